package com.obsatro.core.maps;

import android.location.Location;

import com.obsatro.online.sdk.common.jni.NativeObject;
import com.obsatro.online.sdk.common.location.LatLng;

import java.util.concurrent.atomic.AtomicLong;

/**
 * STAND-IN for the native position indicator of the map engine (a JNI binding that is not part of
 * this project and can't be had here). It draws nothing: it keeps what it is told (the map and the
 * icon names it was created with, visibility, dimmed state, location, accuracy, bearing and the
 * color of the inaccuracy area) and reports it.
 */
public class NativeGpsIndicatorWrapper implements NativeObject {

    private static final AtomicLong HANDLES = new AtomicLong(1);
    private static NativeGpsIndicatorWrapper lastCreated;

    private final long nativeHandle = HANDLES.getAndIncrement();
    private final NativeObject nativeMapView;
    private final String positionIconName;
    private final String dimmedIconName;
    private final boolean chevron;
    private boolean visible;
    private boolean dimmed;
    private boolean disposed;
    private LatLng location;
    private double horizontalAccuracy;
    private double bearing;
    private int gpsRadiusAreaColor;

    public NativeGpsIndicatorWrapper(NativeObject nativeMapView, String positionIconName, String dimmedIconName,
                                     boolean isChevron) {
        this.nativeMapView = nativeMapView;
        this.positionIconName = positionIconName;
        this.dimmedIconName = dimmedIconName;
        this.chevron = isChevron;
        lastCreated = this;
    }

    /**
     * The indicator that was created last (for checks of what it was told).
     */
    public static NativeGpsIndicatorWrapper getLastCreated() {
        return lastCreated;
    }

    public void show() {
        visible = true;
    }

    public void hide() {
        visible = false;
    }

    public boolean isVisible() {
        return visible;
    }

    public boolean isDimmed() {
        return dimmed;
    }

    public void setDimmed(boolean dimmed) {
        this.dimmed = dimmed;
    }

    public void setGpsRadiusAreaColor(int argb) {
        this.gpsRadiusAreaColor = argb;
    }

    public void setBearing(double bearing) {
        this.bearing = bearing;
    }

    public void setLocation(Location location) {
        setLocation(new LatLng(location.getLatitude(), location.getLongitude()), location.getAltitude(),
                location.getAccuracy(), location.getTime());
    }

    public void setLocation(LatLng latLng, double altitude, double horizontalAccuracy, long timestamp) {
        this.location = latLng;
        this.horizontalAccuracy = horizontalAccuracy;
    }

    /**
     * Ready to draw while it was not disposed.
     */
    public boolean isPrepared() {
        return !disposed;
    }

    @Override
    public boolean isAutoDisposable() {
        return false;
    }

    @Override
    public long getNativeHandle() {
        return nativeHandle;
    }

    @Override
    public void dispose() {
        disposed = true;
    }

    public NativeObject getNativeMapView() {
        return nativeMapView;
    }

    public String getPositionIconName() {
        return positionIconName;
    }

    public String getDimmedIconName() {
        return dimmedIconName;
    }

    public boolean isChevron() {
        return chevron;
    }

    public LatLng getLocation() {
        return location;
    }

    public double getHorizontalAccuracy() {
        return horizontalAccuracy;
    }

    public double getBearing() {
        return bearing;
    }

    public int getGpsRadiusAreaColor() {
        return gpsRadiusAreaColor;
    }
}
