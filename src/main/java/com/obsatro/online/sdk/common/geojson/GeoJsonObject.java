package com.obsatro.online.sdk.common.geojson;

/**
 * An object that can be written as GeoJSON text.
 */
public interface GeoJsonObject {

    /**
     * Returns this object in GeoJSON text form.
     */
    String toJson();
}
