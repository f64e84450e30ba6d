package com.obsatro.online.sdk.map.settings.poi;

import java.util.List;

/**
 * POI settings of the map: the rich POI layer, and showing or hiding POIs and POI categories.
 */
public interface PoiSettings {

    /**
     * Categories are named by plain strings, one list entry per category.
     */
    void turnOnRichPoiLayer();

    void turnOffRichPoiLayer();

    void show();

    void hide();

    void showCategories(List<String> categories);

    void hideCategories(List<String> categories);
}
