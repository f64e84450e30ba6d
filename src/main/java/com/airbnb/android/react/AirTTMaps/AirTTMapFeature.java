package com.airbnb.android.react.AirTTMaps;

import android.content.Context;

import com.facebook.react.views.view.ReactViewGroup;
import com.obsatro.online.sdk.map.TomtomMap;

/**
 * A child view of AirTTMapView that stands for something drawn on the map, such as a marker or a
 * polyline. The map view puts it on the map when the host adds it and takes it off when the host
 * removes it.
 */
public abstract class AirTTMapFeature extends ReactViewGroup {

    public AirTTMapFeature(Context context) {
        super(context);
    }

    /**
     * The map the feature goes on. removeFromMap later receives the map to take it off.
     */
    public abstract void addToMap(TomtomMap map);

    public abstract void removeFromMap(TomtomMap map);

    /**
     * The map's own object for this feature, once it is on the map.
     */
    public abstract Object getFeature();
}
