package com.obsatro.online.sdk.map;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Creates the balloon view of a map point from the layout getLayout gives, and fills it in
 * onBindView.
 */
public abstract class MapBalloonViewAdapter<T extends MarkerBalloon> {

    /**
     * A layout resource id; it may differ for each map point and balloon.
     */
    protected abstract int getLayout(MapPoint mapPoint, T balloon);

    /**
     * Inflates the balloon's layout for the parent, not attached to it.
     */
    public View onCreateView(ViewGroup parent, MapPoint mapPoint, T balloon) {
        // Passing the parent with attachToRoot false gives the view the parent's layout params,
        // but the caller still has to add the view itself.
        return LayoutInflater.from(parent.getContext()).inflate(getLayout(mapPoint, balloon), parent, false);
    }

    /**
     * Fills a created view with the balloon; does nothing here.
     */
    public void onBindView(View view, MapPoint mapPoint, T balloon) {
    }
}
