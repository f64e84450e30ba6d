/*
 * Holds a polyline's points, stroke colour and width as the host sets them, and puts one polyline
 * built from them on a TomtomMap in addToMap, taking it off in removeFromMap; getFeature gives
 * that polyline, or null before addToMap and after removeFromMap.
 */
package com.airbnb.android.react.AirTTMaps;

import android.content.Context;
import android.graphics.Color;

import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.obsatro.online.sdk.common.location.LatLng;
import com.obsatro.online.sdk.map.Polyline;
import com.obsatro.online.sdk.map.PolylineBuilder;
import com.obsatro.online.sdk.map.TomtomMap;

import java.util.ArrayList;
import java.util.List;

/**
 * A polyline through its coordinates, in its stroke colour (ARGB) and width (pixels); both default
 * as in PolylineBuilder.
 */
public class AirTTMapPolyline extends AirTTMapFeature {
    private final List<LatLng> coordinates = new ArrayList<>();
    private int color = Color.WHITE;
    private float width = Polyline.DEFAULT_POLYLINE_WIDTH;
    private Polyline polyline;

    public AirTTMapPolyline(Context context) {
        super(context);
    }

    public void setCoordinates(ReadableArray coordinates) {
        // Each call replaces the whole point list, so an update from JS never appends to the
        // previous points.
        this.coordinates.clear();
        for (int i = 0; i < coordinates.size(); i++) {
            ReadableMap coordinate = coordinates.getMap(i);
            this.coordinates.add(new LatLng(coordinate.getDouble("latitude"), coordinate.getDouble("longitude")));
        }
    }

    public void setStrokeColor(int color) {
        this.color = color;
    }

    public void setStrokeWidth(float width) {
        this.width = width;
    }

    @Override
    public void addToMap(TomtomMap map) {
        // The builder reads the fields at this moment; setters called later change only the stored
        // values, not the polyline already drawn.
        polyline = map.addPolyline(PolylineBuilder.create().coordinates(coordinates).color(color).width(width));
    }

    @Override
    public void removeFromMap(TomtomMap map) {
        map.removePolyline(polyline);
        polyline = null;
    }

    @Override
    public Object getFeature() {
        return polyline;
    }
}
