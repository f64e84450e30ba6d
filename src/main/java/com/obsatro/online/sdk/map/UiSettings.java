package com.obsatro.online.sdk.map;

import com.obsatro.core.maps.NativeMapView;

/**
 * Settings and state of the map as the user sees it.
 */
public class UiSettings {

    private final NativeMapView nativeMapView;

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
}
