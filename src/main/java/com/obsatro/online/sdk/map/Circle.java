package com.obsatro.online.sdk.map;

import com.obsatro.online.sdk.common.location.LatLng;

/**
 * A circle is both a map point and an overlay; its position is its center.
 */
public interface Circle extends MapPoint, Overlay {

    /**
     * Returns the geographic center of the circle.
     */
    @Override
    LatLng getPosition();

    /**
     * Returns the radius.
     */
    double getRadius();

    /**
     * Returns the stroke width.
     */
    float getWidth();

    /**
     * Returns whether the circle is filled.
     */
    boolean isFill();

    /**
     * Returns the outline color.
     */
    int getOutlineColor();
}
