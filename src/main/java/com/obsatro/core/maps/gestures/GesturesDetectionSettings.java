/*
 * Holds gesture options as a snapshot: rotation, zoom, panning and tilt switches, minimum and
 * maximum zoom, a flag to force those limits, optional maximum bounds and an event-interception
 * flag. The constructor is package-private, so code outside the package gets instances through the
 * builder or createDefault. Every field is private and has a getter but no setter. The class is
 * Serializable with a fixed serialVersionUID, so writing an instance whose maxBounds holds a
 * non-serializable BoundingBox fails.
 */
package com.obsatro.core.maps.gestures;

import com.obsatro.online.sdk.common.location.BoundingBox;

import java.io.Serializable;

@Deprecated
public final class GesturesDetectionSettings implements Serializable {

    private static final long serialVersionUID = 4906827568976708238L;

    /**
     * This -1.0 sentinel marks a zoom limit left unset, and both limits start at it in
     * createDefault and in the builder. Code reading a limit can compare against it to tell that
     * none was chosen.
     */
    public static final double UNSPECIFIED_ZOOM_LEVEL = -1.0;

    private boolean rotationEnabled;
    private boolean zoomEnabled;
    private boolean panningEnabled;
    private double minZoom;
    private double maxZoom;
    private boolean forceMinMaxZoom;
    private boolean tiltEnabled;
    /**
     * Null when no bounds are set, as in the defaults.
     */
    private BoundingBox maxBounds;
    private boolean enableEventsIntercepting;

    public boolean isRotationEnabled() {
        return rotationEnabled;
    }

    public boolean isZoomEnabled() {
        return zoomEnabled;
    }

    public boolean isPanningEnabled() {
        return panningEnabled;
    }

    public double getMinZoom() {
        return minZoom;
    }

    public double getMaxZoom() {
        return maxZoom;
    }

    public boolean isForceMinMaxZoom() {
        return forceMinMaxZoom;
    }

    public boolean isTiltEnabled() {
        return tiltEnabled;
    }

    public boolean isEventsInterceptingEnabled() {
        return enableEventsIntercepting;
    }

    public BoundingBox getMaxBounds() {
        return maxBounds;
    }

    /**
     * Stores values exactly as given without checks, so minZoom may exceed maxZoom and either may
     * still be the sentinel.
     */
    GesturesDetectionSettings(boolean rotationEnabled, boolean zoomEnabled,
                              boolean panningEnabled, double minZoom, double maxZoom,
                              boolean forceMinMaxZoom,
                              boolean tiltEnabled, BoundingBox maxBounds,
                              boolean enableEventsIntercepting) {
        this.rotationEnabled = rotationEnabled;
        this.zoomEnabled = zoomEnabled;
        this.panningEnabled = panningEnabled;
        this.minZoom = minZoom;
        this.maxZoom = maxZoom;
        this.forceMinMaxZoom = forceMinMaxZoom;
        this.tiltEnabled = tiltEnabled;
        this.maxBounds = maxBounds;
        this.enableEventsIntercepting = enableEventsIntercepting;
    }

    public static GesturesDetectionSettings createDefault() {
        // Argument order must match the constructor: rotation, zoom and panning on, zoom limits
        // unset, no forcing, tilt on, no bounds, no event intercepting. It matches the builder
        // defaults.
        return new GesturesDetectionSettings(true, true, true, UNSPECIFIED_ZOOM_LEVEL, UNSPECIFIED_ZOOM_LEVEL, false, true, null, false);
    }
}
