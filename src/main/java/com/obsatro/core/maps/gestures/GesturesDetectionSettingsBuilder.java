/*
 * Builds GesturesDetectionSettings fluently. create() returns a fresh builder preloaded with the
 * same defaults that createDefault uses. Each setter overwrites one field and returns this for
 * chaining, and build() copies the current values into a new settings object. The builder stays
 * mutable after build, so it can be reused to make more instances, and later setter calls do not
 * affect settings already built. Nothing checks the values, so setter order does not matter and
 * the last call for a field wins.
 */
package com.obsatro.core.maps.gestures;

import com.obsatro.online.sdk.common.location.BoundingBox;

public class GesturesDetectionSettingsBuilder {

    private boolean rotationEnabled;
    private boolean zoomEnabled;
    private boolean panningEnabled;
    private double minZoom;
    private double maxZoom;
    private boolean forceMinMaxZoom;
    private boolean tiltEnabled;
    private BoundingBox maxBounds;
    private boolean enableEventsIntercepting;

    /**
     * Private, so instances come only from create(). It starts with rotation, zoom, panning and
     * tilt enabled, both limits at the unset sentinel, no forcing, no bounds and no interception.
     */
    private GesturesDetectionSettingsBuilder() {
        rotationEnabled = true;
        zoomEnabled = true;
        panningEnabled = true;
        minZoom = GesturesDetectionSettings.UNSPECIFIED_ZOOM_LEVEL;
        maxZoom = GesturesDetectionSettings.UNSPECIFIED_ZOOM_LEVEL;
        forceMinMaxZoom = false;
        tiltEnabled = true;
        maxBounds = null;
        enableEventsIntercepting = false;
    }

    public GesturesDetectionSettingsBuilder rotationEnabled(boolean rotationEnabled) {
        this.rotationEnabled = rotationEnabled;
        return this;
    }

    public GesturesDetectionSettingsBuilder zoomEnabled(boolean zoomEnabled) {
        this.zoomEnabled = zoomEnabled;
        return this;
    }

    public GesturesDetectionSettingsBuilder panningEnabled(boolean panningEnabled) {
        this.panningEnabled = panningEnabled;
        return this;
    }

    /**
     * Not checked against maxZoom, so, for example, minZoom(5).maxZoom(3) builds without error and
     * keeps the minimum above the maximum.
     */
    public GesturesDetectionSettingsBuilder minZoom(double minZoom) {
        this.minZoom = minZoom;
        return this;
    }

    public GesturesDetectionSettingsBuilder maxZoom(double maxZoom) {
        this.maxZoom = maxZoom;
        return this;
    }

    public GesturesDetectionSettingsBuilder forceMinMaxZoom(boolean forceMinMaxZoom) {
        this.forceMinMaxZoom = forceMinMaxZoom;
        return this;
    }

    public GesturesDetectionSettingsBuilder tiltEnabled(boolean tiltEnabled) {
        this.tiltEnabled = tiltEnabled;
        return this;
    }

    public GesturesDetectionSettingsBuilder maxBounds(BoundingBox maxBounds) {
        this.maxBounds = maxBounds;
        return this;
    }

    public GesturesDetectionSettingsBuilder enableEventsIntercepting(boolean enableEventsIntercepting) {
        this.enableEventsIntercepting = enableEventsIntercepting;
        return this;
    }

    public static GesturesDetectionSettingsBuilder create() {
        return new GesturesDetectionSettingsBuilder();
    }

    /**
     * Argument order must follow the constructor. Swapping the two zoom doubles or any of the
     * adjacent booleans would still compile and silently mix the settings.
     */
    public GesturesDetectionSettings build() {
        return new GesturesDetectionSettings(rotationEnabled, zoomEnabled, panningEnabled, minZoom, maxZoom, forceMinMaxZoom, tiltEnabled, maxBounds, enableEventsIntercepting);
    }
}
