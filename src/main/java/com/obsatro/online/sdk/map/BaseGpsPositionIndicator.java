/*
 * Wraps a native GPS position indicator. createNative builds the native wrapper with two icon
 * names, confIcons adds matching drawables under those same names through the map controller, and
 * the GpsIndicator methods forward to the wrapper. The class also keeps an active and a dimmed
 * color for the inaccuracy area. Once a caller has set either color, each setDimmed pushes the
 * color that matches the new state to the native side. The wrapper is null until createNative
 * runs, so isPrepared is the only method that does not assume it exists.
 */
package com.obsatro.online.sdk.map;

import android.content.Context;
import android.graphics.Color;
import android.location.Location;

import androidx.core.content.ContextCompat;

import com.obsatro.core.maps.NativeGpsIndicatorWrapper;
import com.obsatro.online.sdk.common.functional.Try;
import com.obsatro.online.sdk.common.jni.NativeObject;
import com.obsatro.online.sdk.common.location.LatLng;

import timber.log.Timber;

public class BaseGpsPositionIndicator implements GpsIndicator {

    private static final long serialVersionUID = -2616722134416996031L;
    /**
     * The same two names are passed to the native wrapper in createNative and given to the icons
     * added in confIcons, so they must stay in step.
     */
    private static final String POSITION_ICON_NAME = "position_color";
    private static final String POSITION_DIMMED_ICON_NAME = "position_shadow";
    private static final boolean POSITION_IS_CHEVRON = false;
    /**
     * Alpha 76 of 255 gives roughly 30% opacity to both default radius colors; the inactive
     * default is a mid grey of 128 on every channel.
     */
    private static final int GPS_RADIUS_ALPHA = 76;
    private static final int GPS_ACTIVE_RADIUS_CHANNEL_RED = 0;
    private static final int GPS_ACTIVE_RADIUS_CHANNEL_GREEN = 162;
    private static final int GPS_ACTIVE_RADIUS_CHANNEL_BLUE = 189;
    private static final int GPS_INACTIVE_RADIUS_CHANNEL_RED = 128;
    private static final int GPS_INACTIVE_RADIUS_CHANNEL_GREEN = 128;
    private static final int GPS_INACTIVE_RADIUS_CHANNEL_BLUE = 128;


    private NativeGpsIndicatorWrapper gpsIndicator;
    /**
     * Stays false until one of the color setters runs; while it is false, setDimmed leaves the
     * native radius color as the engine has it.
     */
    private boolean isColorSetProgrammatically = false;
    private int gpsActiveRadiusColor = Color.argb(
            GPS_RADIUS_ALPHA,
            GPS_ACTIVE_RADIUS_CHANNEL_RED,
            GPS_ACTIVE_RADIUS_CHANNEL_GREEN,
            GPS_ACTIVE_RADIUS_CHANNEL_BLUE
    );
    private int gpsInactiveRadiusColor = Color.argb(
            GPS_RADIUS_ALPHA,
            GPS_INACTIVE_RADIUS_CHANNEL_RED,
            GPS_INACTIVE_RADIUS_CHANNEL_GREEN,
            GPS_INACTIVE_RADIUS_CHANNEL_BLUE
    );

    void createNative(NativeObject nativeMapView) {
        Timber.v("createNative(%s)", nativeMapView);
        gpsIndicator = new NativeGpsIndicatorWrapper(nativeMapView, POSITION_ICON_NAME, POSITION_DIMMED_ICON_NAME, POSITION_IS_CHEVRON);
    }

    void confIcons(Context context, MapViewController mapViewController) {
        Timber.v("confIcons(context = " + context + ", mapViewController = " + mapViewController + ")");
        Icon gpsAvailableIcon = getGpsAvailableIcon(context);
        Icon gpsUnavailableIcon = getGpsUnavailableIcon(context);
        Timber.d("GPS unavailable and available icons created");

        // Both icons are added at the same scale, MapConstants.POSITION_ICON_SCALE, which is 1.0.
        mapViewController.addIcon(gpsAvailableIcon, MapConstants.POSITION_ICON_SCALE);
        mapViewController.addIcon(gpsUnavailableIcon, MapConstants.POSITION_ICON_SCALE);
    }

    private Icon getGpsUnavailableIcon(Context context) {
        return Icon.Factory.fromDrawable(
                POSITION_DIMMED_ICON_NAME,
                ContextCompat.getDrawable(context, R.drawable.ic_current_position_shadow));
    }

    private Icon getGpsAvailableIcon(Context context) {
        return Icon.Factory.fromDrawable(
                POSITION_ICON_NAME,
                ContextCompat.getDrawable(context, R.drawable.ic_current_position_color));
    }

    @Override
    public void show() {
        gpsIndicator.show();
    }

    @Override
    public void hide() {
        Timber.d("hide()");
        gpsIndicator.hide();
    }

    @Override
    public boolean isVisible() {
        return gpsIndicator.isVisible();
    }

    @Override
    public boolean isDimmed() {
        return gpsIndicator.isDimmed();
    }

    @Override
    public void setDimmed(boolean dimmed) {
        gpsIndicator.setDimmed(dimmed);
        // The color is chosen from the new state, so dimming switches to the inactive color and
        // undimming switches back to the active one.
        if (isColorSetProgrammatically) {
            gpsIndicator.setGpsRadiusAreaColor(dimmed ? gpsInactiveRadiusColor : gpsActiveRadiusColor);
        }
    }

    @Override
    public void setBearing(double bearing) {
        gpsIndicator.setBearing(bearing);
    }

    @Override
    public void setLocation(Location location) {
        gpsIndicator.setLocation(location);
    }

    @Override
    public void setLocation(LatLng latLng, double altitude, double horizontalAccuracy, long timestamp) {
        gpsIndicator.setLocation(latLng, altitude, horizontalAccuracy, timestamp);
    }

    @Override
    public void setInaccuracyAreaColor(int color) {
        gpsActiveRadiusColor = color;
        isColorSetProgrammatically = true;
        // Re-applying the current dimmed state is what sends the stored color to the native side,
        // because setDimmed is the only place that calls setGpsRadiusAreaColor.
        setDimmed(isDimmed());            //make native engine update color
    }

    @Override
    public void setDimmedInaccuracyAreaColor(int color) {
        gpsInactiveRadiusColor = color;
        isColorSetProgrammatically = true;
        // Trace: when the indicator is not dimmed, this call re-sends the active color, so the new
        // dimmed color first shows on the next setDimmed(true).
        setDimmed(isDimmed());              //make native engine update color
    }

    boolean isPrepared() {
        // A failed call, including one made before createNative has created the wrapper, is
        // reported as false instead of throwing.
        return Try.of(() -> gpsIndicator.isPrepared()).getOrElse(false);
    }

    boolean isAutoDisposable() {
        return gpsIndicator.isAutoDisposable();
    }

    long getNativeHandle() {
        return gpsIndicator.getNativeHandle();
    }

    void dispose() {
        gpsIndicator.dispose();
    }

}
