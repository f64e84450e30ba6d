/*
 * Registers the polyline view under the name JS uses and passes its three props to
 * AirTTMapPolyline setters; React Native calls each setter with the prop's value, or with the
 * annotation's default once the prop is removed.
 */
package com.airbnb.android.react.AirTTMaps;

import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.annotations.ReactProp;
import com.obsatro.online.sdk.map.Polyline;

/**
 * Creates AirTTMapPolyline for the host and passes on its props.
 */
public class AirTTMapPolylineManager extends SimpleViewManager<AirTTMapPolyline> {

    @Override
    public String getName() {
        return "AIRTTMapPolyline";
    }

    @Override
    protected AirTTMapPolyline createViewInstance(ThemedReactContext context) {
        return new AirTTMapPolyline(context);
    }

    @ReactProp(name = "coordinates")
    public void setCoordinates(AirTTMapPolyline view, ReadableArray coordinates) {
        view.setCoordinates(coordinates);
    }

    /**
     * customType Color makes the bridge pass the JS colour as an ARGB int; the default -1 is
     * 0xFFFFFFFF, opaque white, the same as AirTTMapPolyline's initial Color.WHITE.
     */
    @ReactProp(name = "strokeColor", customType = "Color", defaultInt = -1)
    public void setStrokeColor(AirTTMapPolyline view, int color) {
        view.setStrokeColor(color);
    }

    @ReactProp(name = "strokeWidth", defaultFloat = Polyline.DEFAULT_POLYLINE_WIDTH)
    public void setStrokeWidth(AirTTMapPolyline view, float width) {
        view.setStrokeWidth(width);
    }
}
