/*
 * Holds a snapshot of the map camera: focal latitude and longitude, zoom level, perspective ratio
 * and yaw in degrees. Instances have no setters. Code outside this package gets one by calling
 * builder(), chaining setters on MapViewPortBuilder, then calling build(), which copies the
 * builder's current values into a new MapViewPort.
 */
package com.obsatro.online.sdk.map.model;

/**
 * Stores information about the current state of the map including its position, zoom, yaw, etc.
 */
public class MapViewPort {
    private float focalLatitude;
    private float focalLongitude;
    private double zoomLevel;
    private float perspectiveRatio;
    private float yawDegrees;

    /**
     * Package-private, so other packages must go through the builder. Values are stored as given,
     * with no range checks.
     */
    MapViewPort(float focalLatitude, float focalLongitude, double zoomLevel, float perspectiveRatio, float yawDegrees) {
        this.focalLatitude = focalLatitude;
        this.focalLongitude = focalLongitude;
        this.zoomLevel = zoomLevel;
        this.perspectiveRatio = perspectiveRatio;
        this.yawDegrees = yawDegrees;
    }

    public static MapViewPortBuilder builder() {
        return new MapViewPortBuilder();
    }

    public float getFocalLatitude() {
        return focalLatitude;
    }

    public float getFocalLongitude() {
        return focalLongitude;
    }

    public double getZoomLevel() {
        return zoomLevel;
    }

    public float getPerspectiveRatio() {
        return perspectiveRatio;
    }

    public float getYawDegrees() {
        return yawDegrees;
    }

    public static class MapViewPortBuilder {
        /**
         * Fields that are never set keep Java's default of zero. For example, builder().build()
         * gives latitude 0, longitude 0, zoom 0, ratio 0 and yaw 0.
         */
        private float focalLatitude;
        private float focalLongitude;
        private double zoomLevel;
        private float perspectiveRatio;
        private float yawDegrees;

        MapViewPortBuilder() {
        }

        public MapViewPort build() {
            // All five values are primitives and are copied. Changing the builder afterwards does
            // not alter the returned viewport, so one builder can produce several instances.
            return new MapViewPort(focalLatitude, focalLongitude, zoomLevel, perspectiveRatio, yawDegrees);
        }

        public MapViewPortBuilder focalLatitude(float focalLatitude) {
            this.focalLatitude = focalLatitude;
            return this;
        }

        public MapViewPortBuilder focalLongitude(float focalLongitude) {
            this.focalLongitude = focalLongitude;
            return this;
        }

        public MapViewPortBuilder perspectiveRatio(float perspectiveRatio) {
            this.perspectiveRatio = perspectiveRatio;
            return this;
        }

        @Override
        public String toString() {
            return "MapViewPort.MapViewPortBuilder(focalLatitude=" + this.focalLatitude + ", focalLongitude=" + this.focalLongitude + ", zoomLevel=" + this.zoomLevel + ", perspectiveRatio=" + this.perspectiveRatio + ", yawDegrees=" + this.yawDegrees + ")";
        }

        public MapViewPortBuilder yawDegrees(float yawDegrees) {
            this.yawDegrees = yawDegrees;
            return this;
        }

        public MapViewPortBuilder zoomLevel(double zoomLevel) {
            this.zoomLevel = zoomLevel;
            return this;
        }
    }
}
