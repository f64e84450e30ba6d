package com.obsatro.online.sdk.map;

import android.location.Location;

import com.obsatro.online.sdk.common.location.LatLng;

/**
 * The marker of the user's position on the map: its icon, its bearing and the area of the
 * position's inaccuracy around it. A dimmed indicator shows that the position is not current.
 */
public interface GpsIndicator {

    void show();

    void hide();

    /**
     * Shown by show and hidden by hide.
     */
    boolean isVisible();

    /**
     * Reflects the last value given to setDimmed, which also picks which inaccuracy colour
     * applies.
     */
    boolean isDimmed();

    void setDimmed(boolean dimmed);

    /**
     * Degrees clockwise from north.
     */
    void setBearing(double bearing);

    /**
     * Takes the place of the indicator's current position, like the four-argument overload.
     */
    void setLocation(Location location);

    /**
     * The horizontal accuracy in meters is the radius of the inaccuracy area.
     */
    void setLocation(LatLng latLng, double altitude, double horizontalAccuracy, long timestamp);

    /**
     * ARGB color of the inaccuracy area while the indicator is not dimmed.
     */
    void setInaccuracyAreaColor(int color);

    /**
     * ARGB color of the inaccuracy area while the indicator is dimmed.
     */
    void setDimmedInaccuracyAreaColor(int color);
}
