package com.airbnb.android.react.AirTTMaps;

import android.content.Context;

import com.facebook.react.views.view.ReactViewGroup;

/**
 * The zero-size parent AirTTMapView gives marker views: attached to a window through it, they keep
 * the layout the host gives them and can be drawn into marker icons, while never showing
 * themselves.
 */
public class ViewAttacherGroup extends ReactViewGroup {

    public ViewAttacherGroup(Context context) {
        // Behaves exactly as a ReactViewGroup; only its type is distinct.
        super(context);
    }
}
