package com.obsatro.online.sdk.map;

import com.obsatro.online.sdk.common.location.LatLng;

import java.util.List;

/**
 * Polygon is Overlay represented by list of n coordinates.
 * These coordinates forms first closed polyline and this closed area forms polygon.
 * Nth coordinate is automatically connected with first Polygon coordinate to form closed area.
 */
public interface Polygon extends Overlay {

    /**
     * Returns immutable list of Polygon's coordinates
     *
     * @return Immutable List
     */
    List<LatLng> getCoordinates();

    /**
     * Get Outline color.
     * @return ARGB color in integer format
     */
    int getOutlineColor();
}
