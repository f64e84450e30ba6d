package com.airbnb.android.react.AirTTMaps;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.LocationListener;
import android.location.LocationManager;
import android.location.LocationRequest;

import com.obsatro.online.sdk.map.LocationSource;

/**
 * The location source of the map's position indicator. While the map has it active it asks
 * Android's LocationManager for updates from the fused provider, with the priority (a
 * LocationRequest quality) and the intervals (milliseconds) set here; a change while active
 * renews the request. Needs Android 12 (API 31) or later.
 */
public class FusedLocationSource implements LocationSource {
    /**
     * 5000 ms, that is 5 seconds, used for both the interval and the fastest interval.
     */
    static final int DEFAULT_INTERVAL = 5000;

    private final Context context;
    private final LocationManager locationManager;
    private int priority = LocationRequest.QUALITY_HIGH_ACCURACY;
    private int interval = DEFAULT_INTERVAL;
    private int fastestInterval = DEFAULT_INTERVAL;
    /**
     * Non-null exactly while the map has the source active; requestUpdates treats it as the active
     * flag.
     */
    private LocationListener listener;

    public FusedLocationSource(Context context) {
        this.context = context;
        this.locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    public void setPriority(int priority) {
        this.priority = priority;
        // Before activation this only stores the value; the request made at activation picks it
        // up.
        requestUpdates();
    }

    public void setInterval(int interval) {
        this.interval = interval;
        requestUpdates();
    }

    public void setFastestInterval(int fastestInterval) {
        this.fastestInterval = fastestInterval;
        requestUpdates();
    }

    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) {
        // The method reference makes a new listener object on each activation, and deactivate must
        // remove this same object.
        listener = onLocationChangedListener::onLocationChanged;
        requestUpdates();
    }

    @Override
    public void deactivate() {
        locationManager.removeUpdates(listener);
        listener = null;
    }

    /**
     * The map activates the source only while a location permission is held.
     */
    @SuppressLint("MissingPermission")
    private void requestUpdates() {
        // While inactive there is nothing to renew.
        if (listener == null) {
            return;
        }
        // The builder's interval is the desired rate; setMinUpdateIntervalMillis bounds how often
        // updates may arrive.
        LocationRequest request = new LocationRequest.Builder(interval)
                .setQuality(priority)
                .setMinUpdateIntervalMillis(fastestInterval)
                .build();
        // The same listener is passed each time, so this replaces the earlier request; updates
        // arrive on the main thread.
        locationManager.requestLocationUpdates(LocationManager.FUSED_PROVIDER, request, context.getMainExecutor(), listener);
    }
}
