package com.obsatro.online.sdk.map;

import android.content.Context;

import com.google.common.base.Optional;
import com.obsatro.core.maps.NativeMapView;
import com.obsatro.online.sdk.common.location.BoundingBox;
import com.obsatro.online.sdk.common.location.LatLng;
import com.obsatro.online.sdk.map.camera.application.CameraEventsListener;
import com.obsatro.online.sdk.map.camera.domain.CameraChanged;
import com.obsatro.online.sdk.map.gestures.GesturesConfiguration;
import com.obsatro.online.sdk.map.gestures.application.GestureEventsListener;
import com.obsatro.online.sdk.map.gestures.application.GestureEventsService;
import com.obsatro.online.sdk.map.location.UndefinedLatLng;
import com.obsatro.online.sdk.map.settings.poi.PoiSettings;
import com.obsatro.online.sdk.map.settings.poi.PoiSettingsImpl;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * The map shown by a MapView: its camera, listeners and settings. Given to OnMapReadyCallback once
 * the map is ready.
 */
public class TomtomMap {

    private final MapViewController mapViewController;
    private final NativeMapView nativeMapView;
    private final UiSettings uiSettings;
    private final EventChannel<CameraEventsListener> cameraEventChannel;
    /**
     * Keyed by the caller's listener. The value is the wrapper actually registered on the channel,
     * which removal needs in order to unregister it.
     */
    private final Map<TomtomMapCallback.OnCameraChangedListener, CameraEventsListener> cameraChangedListeners = new HashMap<>();
    private final Context context;
    private BaseGpsPositionIndicator gpsIndicator;
    private LocationSource locationSource;
    private boolean myLocationEnabled;
    private final GestureEventsService gestureEventsService;
    private final EventChannel<GestureEventsListener> gestureEventChannel;

    TomtomMap(MapViewController mapViewController, NativeMapView nativeMapView,
              EventChannel<CameraEventsListener> cameraEventChannel, Context context,
              GestureEventsService gestureEventsService, EventChannel<GestureEventsListener> gestureEventChannel) {
        this.context = context;
        this.mapViewController = mapViewController;
        this.nativeMapView = nativeMapView;
        // Built on the same native view, so the camera position centerOn reads is the live one.
        this.uiSettings = new UiSettings(nativeMapView);
        this.cameraEventChannel = cameraEventChannel;
        this.gestureEventsService = gestureEventsService;
        this.gestureEventChannel = gestureEventChannel;
    }

    /**
     * Moves the camera; a property the position leaves unset (UndefinedLatLng, or -1 for zoom,
     * pitch and bearing) keeps its current value.
     */
    public void centerOn(CameraPosition cameraPosition) {
        // Read before flying, so every unset part of the position falls back to the live value.
        CameraPosition current = uiSettings.getCameraPosition();
        LatLng focus = cameraPosition.getFocusPosition() instanceof UndefinedLatLng
                ? current.getFocusPosition() : cameraPosition.getFocusPosition();
        // Example: with current zoom 12, a position with zoom -1 and bearing 45 flies to zoom 12
        // and bearing 45.
        nativeMapView.flyTo(focus,
                isUnset(cameraPosition.getBearing()) ? current.getBearing() : cameraPosition.getBearing(),
                isUnset(cameraPosition.getPitch()) ? current.getPitch() : cameraPosition.getPitch(),
                isUnset(cameraPosition.getZoom()) ? current.getZoom() : cameraPosition.getZoom(),
                cameraPosition.getAnimationDuration());
    }

    /**
     * Any negative counts as unset, not only -1. A bearing of -90 is therefore ignored rather than
     * taken as 270.
     */
    private static boolean isUnset(double value) {
        return value < 0;
    }

    /**
     * The listener hears every camera change with the new position, whatever moved the camera.
     */
    public void addOnCameraChangedListener(TomtomMapCallback.OnCameraChangedListener listener) {
        // CameraMoved and CameraMoveFinished reach the wrapper too and are dropped, so the
        // caller's listener hears only CameraChanged.
        CameraEventsListener eventsListener = event -> {
            if (event instanceof CameraChanged) {
                listener.onCameraChanged(((CameraChanged) event).getCameraPosition());
            }
        };
        cameraChangedListeners.put(listener, eventsListener);
        cameraEventChannel.register(eventsListener);
    }

    public void removeOnCameraChangedListener(TomtomMapCallback.OnCameraChangedListener listener) {
        // Removing a listener that was never added, or removing it twice, does nothing.
        CameraEventsListener eventsListener = cameraChangedListeners.remove(listener);
        if (eventsListener != null) {
            cameraEventChannel.unregister(eventsListener);
        }
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    /**
     * Padding in pixels around the part of the view the camera centres on.
     */
    public void setPadding(double top, double left, double bottom, double right) {
        mapViewController.setPadding(top, left, bottom, right);
    }

    /**
     * The area the view shows.
     */
    public BoundingBox getCurrentBounds() {
        return mapViewController.getCurrentBounds();
    }

    /**
     * Puts the built marker on the map; the returned marker carries the id the map gave it.
     */
    public Marker addMarker(MarkerBuilder markerBuilder) {
        MarkerImpl marker = markerBuilder.build();
        LatLng position = marker.getPosition();
        // The anchor crosses to the map as its enum ordinal. Reordering the anchor constants
        // changes what the map receives.
        long id = mapViewController.addMarker(position.getLatitude(), position.getLongitude(), marker.getIcon(),
                marker.getRotation(), marker.getAnchor().ordinal(), marker.isDecal(), marker.shouldCluster());
        // setId changes the marker the builder returned. That same instance is what carries the
        // map id.
        marker.setId(id);
        return marker;
    }

    public void removeMarker(Marker marker) {
        mapViewController.removeMarkers(Collections.singletonList(marker));
    }

    /**
     * Shows the marker, one that addMarker returned, with another still icon.
     */
    public void setMarkerIcon(Marker marker, Icon icon) {
        ((MarkerImpl) marker).setIcon(icon);
        // The cast before this line throws ClassCastException for markers of another type.
        // Otherwise the marker reports the new icon before the map shows it.
        mapViewController.setMarkerImage(marker.getId(), icon.getName(), icon.getWidth(), icon.getHeight(),
                (float) icon.getScale(), icon.getData(), 0);
    }

    /**
     * Puts the built polyline on the map; the returned polyline carries the id the map gave it.
     */
    public Polyline addPolyline(PolylineBuilder polylineBuilder) {
        AbstractOverlay polyline = (AbstractOverlay) polylineBuilder.build();
        // The polyline returned here carries the map's id, not the builder's. removePolyline needs
        // that id.
        return (Polyline) polyline.build(mapViewController);
    }

    public void removePolyline(Polyline polyline) {
        // Removal goes by id only, so the polyline must be one that addPolyline returned.
        mapViewController.removeOverlay(polyline.getId());
    }

    /**
     * Shows or hides the position indicator. While it is shown, the location source given to
     * setLocationSource moves it.
     */
    public void setMyLocationEnabled(boolean enabled) {
        // Repeating the current state does nothing, so a source is never activated or deactivated
        // twice in a row.
        if (enabled == myLocationEnabled) {
            return;
        }
        if (enabled) {
            // Created once, on the first enabling, and kept while hidden. Later enablings only
            // show it again.
            if (gpsIndicator == null) {
                gpsIndicator = new BaseGpsPositionIndicator();
                gpsIndicator.confIcons(context, mapViewController);
                gpsIndicator.createNative(nativeMapView);
            }
            gpsIndicator.show();
            // The flag must be true before activateLocationSource, which checks it. The indicator
            // must already exist before the source can send it locations.
            myLocationEnabled = true;
            activateLocationSource();
        } else {
            // Deactivate while the flag is still true, because deactivateLocationSource checks it.
            // gpsIndicator is non-null here: the flag only became true after the indicator was
            // created.
            deactivateLocationSource();
            myLocationEnabled = false;
            gpsIndicator.hide();
        }
    }

    /**
     * The source of the locations that move the position indicator; it is active only while the
     * indicator is shown.
     */
    public void setLocationSource(LocationSource locationSource) {
        // The old source is deactivated before it is replaced. The new one is activated only while
        // the indicator is shown. Passing null leaves no source.
        deactivateLocationSource();
        this.locationSource = locationSource;
        activateLocationSource();
    }

    private void activateLocationSource() {
        if (myLocationEnabled && locationSource != null) {
            // Each location the source delivers goes straight to the indicator.
            locationSource.activate(gpsIndicator::setLocation);
        }
    }

    private void deactivateLocationSource() {
        if (myLocationEnabled && locationSource != null) {
            locationSource.deactivate();
        }
    }

    /**
     * Absent until setMyLocationEnabled(true) first ran.
     */
    public Optional<GpsIndicator> getGpsPositionIndicator() {
        // Stays present after setMyLocationEnabled(false), because the indicator is hidden, not
        // dropped.
        return Optional.fromNullable(gpsIndicator);
    }

    /**
     * The style the map has loaded: its layers, sources and images.
     */
    public StyleSettings getStyleSettings() {
        // A new object each call, over the same map controller.
        return new MapStyleSettings(mapViewController);
    }

    /**
     * POI settings, acting on the map's POIs.
     */
    public PoiSettings getPoiSettings() {
        return new PoiSettingsImpl(nativeMapView);
    }

    /**
     * Switches the map's gestures on and off.
     */
    public void updateGesturesConfiguration(GesturesConfiguration gesturesConfiguration) {
        gestureEventsService.updateGesturesConfiguration(gesturesConfiguration);
    }

    public GesturesConfiguration getGesturesConfiguration() {
        return gestureEventsService.getGesturesConfiguration();
    }

    /**
     * Listeners registered here hear the map's gesture events: clicks, long clicks and rotation.
     */
    public EventChannel<GestureEventsListener> getGestureEventChannel() {
        return gestureEventChannel;
    }
}
