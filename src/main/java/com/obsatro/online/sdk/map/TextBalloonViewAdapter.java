/*
 * Inflates one fixed balloon layout and, on each bind, writes the balloon's text property into the
 * layout's text view.
 */
package com.obsatro.online.sdk.map;

import android.view.View;
import android.widget.TextView;

import timber.log.Timber;

/**
 * Balloon view adapter showing the balloon's "text" property.
 */
public class TextBalloonViewAdapter extends SingleLayoutBalloonViewAdapter {

    TextView tv;

    public TextBalloonViewAdapter() {
        super(R.layout.balloon_layout);
    }

    @Override
    public void onBindView(View view, Marker marker, BaseMarkerBalloon markerBalloon) {
        Timber.v("onBindView(view = " + view + ", marker = " + marker + ", markerBalloon = " + markerBalloon + ")");

        // Reassigned on every bind, so it holds the most recently bound balloon's text view.
        tv = view.findViewById(R.id.text);
        tv.setText(markerBalloon.getStringProperty(BaseMarkerBalloon.KEY_TEXT));
    }
}
