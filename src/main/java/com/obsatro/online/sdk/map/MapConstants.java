package com.obsatro.online.sdk.map;

/**
 * Shared map constants; orientations are in degrees.
 */
public class MapConstants {

    public static final String CACHE_FILE = "tomtom-cache.db";

    /**
     * A path prefix for assets.
     */
    public static final String ASSET_PATH = "asset://";

    /**
     * North direction.
     */
    public static final int ORIENTATION_NORTH = 0;

    /**
     * South direction.
     */
    public static final int ORIENTATION_SOUTH = 180;

    /**
     * North-west direction.
     */
    public static final int ORIENTATION_NORTH_WEST = 45;

    /**
     * Default zoom level.
     */
    public static final double DEFAULT_ZOOM_LEVEL = 14;

    /**
     * Minimum zoom level for markers.
     */
    public static final double MARKERS_MIN_ZOOM_LEVEL = 4;

    /**
     * Icon scale for the current position icon.
     */
    public static final float POSITION_ICON_SCALE = 1.0f;

}
