package com.obsatro.core.maps;

/**
 * The POI layers the native map draws: the basic ones or the rich ones.
 */
public enum NativePoiLayerSource {
    /**
     * The declaration order of BASIC and RICH fixes their ordinal values.
     */
    BASIC,
    RICH
}
