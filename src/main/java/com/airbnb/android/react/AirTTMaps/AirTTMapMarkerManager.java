/*
 * Creates AirTTMapMarker views and passes the coordinate, identifier and tracking props to them.
 * The marker's children become its custom view, which its icon is drawn from.
 */
package com.airbnb.android.react.AirTTMaps;

import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.ViewGroupManager;
import com.facebook.react.uimanager.annotations.ReactProp;

/**
 * Creates AirTTMapMarker for the host and passes on its props; its children are its custom view.
 */
public class AirTTMapMarkerManager extends ViewGroupManager<AirTTMapMarker> {

    @Override
    public String getName() {
        // The component name JS uses for markers.
        return "AIRTTMapMarker";
    }

    @Override
    protected AirTTMapMarker createViewInstance(ThemedReactContext context) {
        return new AirTTMapMarker(context);
    }

    @ReactProp(name = "coordinate")
    public void setCoordinate(AirTTMapMarker view, ReadableMap coordinate) {
        view.setCoordinate(coordinate);
    }

    @ReactProp(name = "identifier")
    public void setIdentifier(AirTTMapMarker view, String identifier) {
        view.setIdentifier(identifier);
    }

    /**
     * A reset prop falls back to true, which turns tracking back on and may register the marker
     * with ViewChangesTracker again.
     */
    @ReactProp(name = "tracksViewChanges", defaultBoolean = true)
    public void setTracksViewChanges(AirTTMapMarker view, boolean tracksViewChanges) {
        view.setTracksViewChanges(tracksViewChanges);
    }
}
