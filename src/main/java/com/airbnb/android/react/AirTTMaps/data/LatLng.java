package com.airbnb.android.react.AirTTMaps.data;

/**
 * A point of a route as Utils works with it, in degrees.
 */
public class LatLng {
    /**
     * Not the SDK's LatLng of the same simple name; values are stored unchecked.
     */
    private final double latitude;
    private final double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
