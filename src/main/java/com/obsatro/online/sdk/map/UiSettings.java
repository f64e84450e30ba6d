package com.obsatro.online.sdk.map;

import com.obsatro.core.maps.NativeMapView;
import com.obsatro.online.sdk.map.copyrights.CopyrightsViewAdapter;
import com.obsatro.online.sdk.map.ui.logo.LogoView;

/**
 * Settings and state of the map as the user sees it.
 */
public class UiSettings implements LogoSettings {

    private final NativeMapView nativeMapView;
    private CopyrightsViewAdapter copyrightsViewAdapter;
    private LogoView logoView;

    UiSettings(NativeMapView nativeMapView) {
        this.nativeMapView = nativeMapView;
    }

    /**
     * The current camera: focus, zoom, pitch and bearing.
     */
    public CameraPosition getCameraPosition() {
        // A fresh snapshot on every call. It does not follow later camera moves and sets no
        // animation duration.
        return CameraPosition.builder()
                .focusPosition(nativeMapView.getLatLng())
                .zoom(nativeMapView.getZoom())
                .pitch(nativeMapView.getPitch())
                .bearing(nativeMapView.getBearing())
                .build();
    }

    /**
     * Must run before applyDefaultLogo or applyInvertedLogo. With no logo view, both throw
     * NullPointerException.
     */
    void setLogoView(LogoView logoView) {
        this.logoView = logoView;
    }

    /**
     * The map's logo: its image, gravity and margins.
     */
    public LogoView getLogoView() {
        return logoView;
    }

    @Override
    public void applyDefaultLogo() {
        logoView.applyDefaultLogo();
    }

    @Override
    public void applyInvertedLogo() {
        logoView.applyInvertedLogo();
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
