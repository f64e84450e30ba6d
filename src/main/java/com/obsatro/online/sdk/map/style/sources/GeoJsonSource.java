package com.obsatro.online.sdk.map.style.sources;

import com.obsatro.online.sdk.common.geojson.GeoJsonObject;

/**
 * A source that renders GeoJSON, supplied as an object, as a serialized string, or as a URL that
 * is fetched. A string that is not valid GeoJSON makes rendering fail.
 */
public interface GeoJsonSource extends Source {

    /**
     * Allows to set GeoJsonObject to the GeoJsonSource for it's future rendering.
     *
     * @param geoJson The instance containing GeoJsonObject to set.
     */
    void setGeoJson(GeoJsonObject geoJson);

    /**
     * Allows to set GeoJsonObject as serialized GeoJson string to the GeoJsonSource for it's future rendering. Take care, that serialization must provide correct GeoJson structure, otherwise
     * rendering will fail.
     *
     * @param geoJsonString GeoJson string to deserialize.
     */
    void setGeoJson(String geoJsonString);

    /**
     * Provides url pointing out to the dataset with proper GeoJson document.
     *
     * @param url Format of the url has to be compatible with URL format.
     */
    void setUrl(String url);
}
