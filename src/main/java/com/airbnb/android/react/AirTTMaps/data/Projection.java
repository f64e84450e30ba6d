package com.airbnb.android.react.AirTTMaps.data;

/**
 * A point projected onto a route segment: the segment factor (below 0 before the segment, above 1
 * past it), the nearest point on the segment and the distance to it in metres. A new Projection
 * has no coordinate yet.
 */
public class Projection {
    private double project;
    private LatLng coordinate;
    private double distance;

    /**
     * Factor and distance start at 0 and the coordinate at null; only the distance can be set
     * later.
     */
    public Projection() {
    }

    public Projection(double project, LatLng coordinate, double distance) {
        this.project = project;
        this.coordinate = coordinate;
        this.distance = distance;
    }

    public double getProject() {
        return project;
    }

    public LatLng getCoordinate() {
        return coordinate;
    }

    public double getDistance() {
        return distance;
    }

    /**
     * Distance is the only field that can change after construction.
     */
    public void setDistance(double distance) {
        this.distance = distance;
    }
}
