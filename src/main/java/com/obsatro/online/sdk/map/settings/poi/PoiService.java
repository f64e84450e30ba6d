package com.obsatro.online.sdk.map.settings.poi;

import com.obsatro.core.maps.NativePoiLayerSource;

import java.util.List;

/**
 * What shows the map's POIs: the POI layer source and the visibility of POIs and their categories.
 */
public interface PoiService {

    void setPoiLayerSource(NativePoiLayerSource poiLayerSource);

    /**
     * One flag for every POI at once: true shows them, false hides them.
     */
    void changeVisibilityOfPois(boolean isVisible);

    void changeVisibilityOfPoiCategories(List<String> poiCategories, boolean isVisible);
}
