package com.obsatro.online.sdk.map.model;

/**
 * Describes how the map should be displayed (2D or 3D).
 */
public enum MapModeType {
    /**
     * 2D mode
     */
    MODE_2D,
    /**
     * 3D mode
     */
    MODE_3D
}
