package com.obsatro.online.sdk.common.geojson;

/**
 * A GeoJSON feature collection, kept as the text the native map returned.
 */
public class FeatureCollection implements GeoJsonObject {

    private final String json;

    public FeatureCollection(String json) {
        // Stored as given; not parsed or checked as GeoJSON here.
        this.json = json;
    }

    @Override
    public String toJson() {
        return json;
    }
}
