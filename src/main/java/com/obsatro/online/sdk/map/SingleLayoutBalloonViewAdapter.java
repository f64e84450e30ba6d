package com.obsatro.online.sdk.map;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Balloon view adapter for markers whose balloons all use one layout.
 */
public abstract class SingleLayoutBalloonViewAdapter {

    private final int layoutResId;

    public SingleLayoutBalloonViewAdapter(int layoutResId) {
        this.layoutResId = layoutResId;
    }

    /**
     * Inflates the layout for the parent, not attached to it.
     */
    public View onCreateView(ViewGroup parent, Marker marker, BaseMarkerBalloon markerBalloon) {
        // The parent supplies the layout params of the root element. With false, the view comes
        // back unattached, and whoever shows it adds it.
        return LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false);
    }

    /**
     * Fills a created view with the marker's balloon.
     */
    public abstract void onBindView(View view, Marker marker, BaseMarkerBalloon markerBalloon);
}
