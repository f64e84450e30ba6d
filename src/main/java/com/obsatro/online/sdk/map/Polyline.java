package com.obsatro.online.sdk.map;

import com.obsatro.online.sdk.common.location.LatLng;

import java.util.List;

/**
 * Polyline is Overlay represented by list of points coordinates.
 * These coordinates forms polyline and thus shape on the map.
 */
public interface Polyline extends Overlay {

    /**
     * Default polyline width, when it is not set via {@link PolylineBuilder#width(float width)} method.
     */
    float DEFAULT_POLYLINE_WIDTH = 5.0f;

    /**
     * Returns immutable list of Polyline's coordinates
     *
     * @return Immutable list of Polyline's coordinates
     */
    List<LatLng> getCoordinates();

    /**
     * Returns width of this Polyline in pixels. Width cannot be negative number.
     *
     * @return Width in pixels
     */
    float getWidth();
}
