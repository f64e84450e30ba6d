/*
 * Runs a repeating tick, every 40 ms on the Handler of the looper current when the single instance
 * was first built, that calls updateCustomForTracking on each registered marker and drops those
 * returning false. addMarker starts the tick only when none is pending, and each tick reposts
 * itself only while markers remain, so the loop stops once the list empties and restarts with the
 * next addMarker.
 */
package com.airbnb.android.react.AirTTMaps;

import android.os.Handler;
import android.os.Looper;

import java.util.LinkedList;

public class ViewChangesTracker {
    private static ViewChangesTracker instance = null;
    private LinkedList<AirTTMapMarker> markers = new LinkedList<AirTTMapMarker>();
    private boolean hasScheduledFrame = false;
    /**
     * The delay between ticks, about 25 per second.
     */
    private final long frameIntervalMillis = 40;
    private LinkedList<AirTTMapMarker> markersToRemove = new LinkedList<AirTTMapMarker>();
    private Handler handler = new Handler(Looper.myLooper());
    private Runnable updateRunnable = new Runnable() {

        @Override
        public void run() {
            hasScheduledFrame = false;
            update();
            if (markers.size() > 0) {
                handler.postDelayed(updateRunnable, frameIntervalMillis);
            }
        }
    };

    private ViewChangesTracker() {
    }

    static ViewChangesTracker getInstance() {
        if (instance == null) {
            synchronized (ViewChangesTracker.class) {
                instance = new ViewChangesTracker();
            }
        }

        return instance;
    }

    public void addMarker(AirTTMapMarker marker) {
        markers.add(marker);
        if (!hasScheduledFrame) {
            hasScheduledFrame = true;
            handler.postDelayed(updateRunnable, frameIntervalMillis);
        }
    }

    public void removeMarker(AirTTMapMarker marker) {
        markers.remove(marker);
    }

    public boolean containsMarker(AirTTMapMarker marker) {
        return markers.contains(marker);
    }

    /**
     * Markers to drop are gathered first and removed after the loop, because removing from markers
     * while iterating it would throw ConcurrentModificationException; removeAll also clears
     * duplicate entries of the same marker.
     */
    public void update() {
        for (AirTTMapMarker marker : markers) {
            if (!marker.updateCustomForTracking()) {
                markersToRemove.add(marker);
            }
        }

        if (markersToRemove.size() > 0) {
            markers.removeAll(markersToRemove);
            markersToRemove.clear();
        }
    }

}
