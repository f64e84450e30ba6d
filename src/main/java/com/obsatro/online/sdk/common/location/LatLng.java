package com.obsatro.online.sdk.common.location;

import com.google.common.base.MoreObjects;

import java.io.Serializable;

/**
 * Geographic position in degrees. Native code reads the latitude and longitude fields directly,
 * so they keep these names.
 */
public class LatLng implements Serializable {

    /**
     * Fixed, so serialized positions remain readable after changes to the class.
     */
    private static final long serialVersionUID = -2637411738542960567L;

    /**
     * Final, so a LatLng never changes after construction and can be shared or used as a map key.
     */
    private final double latitude;
    private final double longitude;

    /**
     * Position (0, 0).
     */
    public LatLng() {
        this(0.0, 0.0);
    }

    /**
     * Values are stored as given, without range checks or wrapping.
     */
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

    /**
     * Equal when of the same class with the same coordinates, so a subclass such as
     * UndefinedLatLng never equals a plain LatLng.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        LatLng that = (LatLng) o;
        // Double.compare, unlike ==, makes NaN equal NaN and keeps 0.0 apart from -0.0.
        return Double.compare(latitude, that.latitude) == 0
                && Double.compare(longitude, that.longitude) == 0;
    }

    @Override
    public int hashCode() {
        // Double.hashCode uses the same bits Double.compare treats as equal, so equal positions
        // hash alike.
        return 31 * Double.hashCode(latitude) + Double.hashCode(longitude);
    }

    @Override
    public String toString() {
        return MoreObjects.toStringHelper(this)
                .add("latitude", latitude)
                .add("longitude", longitude)
                .toString();
    }
}
