package com.airbnb.android.react.AirTTMaps;

import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.WritableNativeMap;
import com.facebook.react.uimanager.events.Event;

/**
 * Tells JS the region the map shows: its centre and spans in degrees, and whether the camera is
 * still moving (continuous).
 */
public class RegionChangeEvent extends Event<RegionChangeEvent> {
    private final TTLatLngBounds bounds;
    /**
     * True while the camera is still moving, false for the region it settles on.
     */
    private final boolean continuous;

    public RegionChangeEvent(int viewId, TTLatLngBounds bounds, boolean continuous) {
        super(viewId);
        this.bounds = bounds;
        this.continuous = continuous;
    }

    @Override
    public String getEventName() {
        // JS receives the event under this name.
        return "onRegionChange";
    }

    /**
     * A box across the antimeridian has its east edge west of its west edge; its longitude span
     * goes the short way round, as in TTLatLngBounds.getZoomLevel.
     */
    @Override
    protected WritableMap getEventData() {
        // Example: west edge 170, east edge -170 gives -340; adding 360 gives a span of 20
        // degrees.
        double longitudeDelta = bounds.northeast.getLongitude() - bounds.southwest.getLongitude();
        WritableMap region = new WritableNativeMap();
        region.putDouble("latitude", bounds.center.getLatitude());
        region.putDouble("longitude", bounds.center.getLongitude());
        // Latitudes never wrap, so north minus south is the span.
        region.putDouble("latitudeDelta", bounds.northeast.getLatitude() - bounds.southwest.getLatitude());
        region.putDouble("longitudeDelta", longitudeDelta < 0 ? longitudeDelta + 360 : longitudeDelta);

        WritableMap event = new WritableNativeMap();
        event.putMap("region", region);
        event.putBoolean("continuous", continuous);
        return event;
    }
}
