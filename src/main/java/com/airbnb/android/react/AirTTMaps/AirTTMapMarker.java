package com.airbnb.android.react.AirTTMaps;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import com.facebook.react.bridge.ReadableMap;
import com.obsatro.online.sdk.common.location.LatLng;
import com.obsatro.online.sdk.map.Icon;
import com.obsatro.online.sdk.map.Marker;
import com.obsatro.online.sdk.map.MarkerBuilder;
import com.obsatro.online.sdk.map.R;
import com.obsatro.online.sdk.map.TomtomMap;

/**
 * A marker at its coordinate. Its icon is the marker view drawn with its child views, once it has
 * any and a size, else a plain placeholder. While tracksViewChanges is on, a marker on the map with
 * child views stays in ViewChangesTracker, which has it redraw its icon so view changes show.
 */
public class AirTTMapMarker extends AirTTMapFeature {
    /**
     * Set by the coordinate prop. addToMap builds the marker from it.
     */
    private LatLng position;
    private String identifier;
    /**
     * Matches the manager's default for tracksViewChanges.
     */
    private boolean tracksViewChanges = true;
    private TomtomMap map;
    private Marker marker;

    public AirTTMapMarker(Context context) {
        super(context);
    }

    public void setCoordinate(ReadableMap coordinate) {
        position = new LatLng(coordinate.getDouble("latitude"), coordinate.getDouble("longitude"));
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    public String getIdentifier() {
        return identifier;
    }

    public void setTracksViewChanges(boolean tracksViewChanges) {
        this.tracksViewChanges = tracksViewChanges;
        // Turning tracking on while on the map with children starts tracking. Turning it off
        // removes nothing here; the tracker drops the marker once updateCustomForTracking returns
        // false.
        track();
    }

    @Override
    public void addView(View child, int index) {
        super.addView(child, index);
        // A child added while the marker is on the map starts tracking.
        track();
    }

    @Override
    public void addToMap(TomtomMap map) {
        this.map = map;
        // The icon reflects the view at this moment. It is the placeholder until the view has
        // children and a size.
        marker = map.addMarker(MarkerBuilder.create(position).icon(icon()));
        track();
    }

    @Override
    public void removeFromMap(TomtomMap map) {
        map.removeMarker(marker);
        // With marker null, updateCustomForTracking returns false and the tracker drops this
        // marker.
        marker = null;
    }

    @Override
    public Object getFeature() {
        return marker;
    }

    /**
     * Redraws the icon on the map; false once the marker is off the map or no longer tracks view
     * changes, and ViewChangesTracker then drops it.
     */
    public boolean updateCustomForTracking() {
        if (marker == null || !tracksViewChanges) {
            return false;
        }
        map.setMarkerIcon(marker, icon());
        return true;
    }

    private void track() {
        ViewChangesTracker tracker = ViewChangesTracker.getInstance();
        // The containsMarker check keeps the marker from being listed twice.
        if (tracksViewChanges && marker != null && getChildCount() > 0 && !tracker.containsMarker(this)) {
            tracker.addMarker(this);
        }
    }

    private Icon icon() {
        // A zero width or height would make Bitmap.createBitmap throw, so the placeholder is used
        // instead.
        if (getChildCount() == 0 || getWidth() == 0 || getHeight() == 0) {
            return Icon.Factory.fromResources(getContext(), R.drawable.air_tt_marker);
        }
        Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        draw(new Canvas(bitmap));
        // The key comes from the view id, for example "marker5" for id 5. Every redraw of this
        // marker uses the same key.
        return Icon.Factory.fromDrawable("marker" + getId(), new BitmapDrawable(getResources(), bitmap));
    }
}
