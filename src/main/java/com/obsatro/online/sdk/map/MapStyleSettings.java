package com.obsatro.online.sdk.map;

import com.obsatro.online.sdk.map.style.Style;

import lombok.experimental.Delegate;

/**
 * Style settings that act on the style the native map has loaded.
 */
class MapStyleSettings implements StyleSettings {

    /**
     * The controller is kept instead of a Style, so each call reaches the style that is loaded at
     * the time.
     */
    private final MapViewController mapViewController;

    MapStyleSettings(MapViewController mapViewController) {
        this.mapViewController = mapViewController;
    }

    /**
     * Asked again on every call, so a newly loaded style is the one acted on.
     */
    @Delegate(types = Style.class)
    private Style getStyle() {
        return mapViewController.getStyle();
    }
}
