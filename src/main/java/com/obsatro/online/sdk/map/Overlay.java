package com.obsatro.online.sdk.map;

/**
 * Base interface for representing geometries on Map.
 * This interface should be represented polygons,
 * polylines, circles, route any other geometries which can be represented on the Map.
 */
public interface Overlay extends Annotation {

    /**
     * Get Overlay's color.
     * @return ARGB color in integer format
     */
    int getColor();

    /**
     * Get Overlay's opacity.
     * @return Overlay's opacity from interval [0.0f, 1.0f]
     */
    float getOpacity();
}
