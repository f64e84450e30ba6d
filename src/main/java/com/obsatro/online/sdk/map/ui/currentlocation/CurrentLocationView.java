/*
 * The contract for the current-location map control. It takes position updates as coordinates or
 * as pixels, an adapter that supplies the context for clicks, and a listener that reports whether
 * location is available.
 */
package com.obsatro.online.sdk.map.ui.currentlocation;

import android.graphics.PointF;
import android.location.Location;

import com.obsatro.online.sdk.map.ui.ClickableMapComponent;
import com.obsatro.online.sdk.map.ui.MapComponentView;

public interface CurrentLocationView extends ClickableMapComponent, MapComponentView{

    void setCurrentLocationViewAdapter(CurrentLocationViewAdapter adapter);

    void updateViewWithLocationInPixels(double currentZoom, PointF userPositionInPixels, PointF mapCenterInPixels);

    void updateViewWithMapLocation(Location location, double lat, double lng);

    void setLocationStatusListener(LocationStatusListener locationStatusListener);

    interface LocationStatusListener {
        boolean isAvailable();
    }
}
