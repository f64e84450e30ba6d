package com.obsatro.online.sdk.map;

/**
 * Where the map takes its style from.
 */
public enum MapStyleSource {
    /**
     * Any value other than LEGACY leaves legacyStylesEnabled false in createMap.
     */
    STYLE_MERGER,
    LEGACY
}
