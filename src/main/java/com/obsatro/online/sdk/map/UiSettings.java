package com.obsatro.online.sdk.map;

import com.obsatro.core.maps.NativeMapView;
import com.obsatro.online.sdk.map.copyrights.CopyrightsViewAdapter;

/**
 * Settings and state of the map as the user sees it.
 */
public class UiSettings {

    private final NativeMapView nativeMapView;
    private CopyrightsViewAdapter copyrightsViewAdapter;

    UiSettings(NativeMapView nativeMapView) {
        this.nativeMapView = nativeMapView;
    }

    /**
     * The current camera: focus, zoom, pitch and bearing.
     */
    public CameraPosition getCameraPosition() {
        return CameraPosition.builder()
                .focusPosition(nativeMapView.getLatLng())
                .zoom(nativeMapView.getZoom())
                .pitch(nativeMapView.getPitch())
                .bearing(nativeMapView.getBearing())
                .build();
    }

    /**
     * Null until one is set; the copyrights dialog then shows in the map's context.
     */
    public CopyrightsViewAdapter getCopyrightsViewAdapter() {
        return copyrightsViewAdapter;
    }

    public void setCopyrightsViewAdapter(CopyrightsViewAdapter copyrightsViewAdapter) {
        this.copyrightsViewAdapter = copyrightsViewAdapter;
    }
}
