package com.obsatro.online.sdk.map;

import com.obsatro.core.maps.NativeMapView;
import com.obsatro.online.sdk.common.location.BoundingBox;
import com.obsatro.online.sdk.common.location.LatLng;
import com.obsatro.online.sdk.map.camera.application.CameraEventsListener;
import com.obsatro.online.sdk.map.camera.domain.CameraChanged;
import com.obsatro.online.sdk.map.gestures.GesturesConfiguration;
import com.obsatro.online.sdk.map.gestures.application.GestureEventsListener;
import com.obsatro.online.sdk.map.gestures.application.GestureEventsService;
import com.obsatro.online.sdk.map.location.UndefinedLatLng;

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
    private final Map<TomtomMapCallback.OnCameraChangedListener, CameraEventsListener> cameraChangedListeners = new HashMap<>();
    private final GestureEventsService gestureEventsService;
    private final EventChannel<GestureEventsListener> gestureEventChannel;

    TomtomMap(MapViewController mapViewController, NativeMapView nativeMapView,
              EventChannel<CameraEventsListener> cameraEventChannel,
              GestureEventsService gestureEventsService, EventChannel<GestureEventsListener> gestureEventChannel) {
        this.mapViewController = mapViewController;
        this.nativeMapView = nativeMapView;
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
        CameraPosition current = uiSettings.getCameraPosition();
        LatLng focus = cameraPosition.getFocusPosition() instanceof UndefinedLatLng
                ? current.getFocusPosition() : cameraPosition.getFocusPosition();
        nativeMapView.flyTo(focus,
                isUnset(cameraPosition.getBearing()) ? current.getBearing() : cameraPosition.getBearing(),
                isUnset(cameraPosition.getPitch()) ? current.getPitch() : cameraPosition.getPitch(),
                isUnset(cameraPosition.getZoom()) ? current.getZoom() : cameraPosition.getZoom(),
                cameraPosition.getAnimationDuration());
    }

    private static boolean isUnset(double value) {
        return value < 0;
    }

    /**
     * The listener hears every camera change with the new position, whatever moved the camera.
     */
    public void addOnCameraChangedListener(TomtomMapCallback.OnCameraChangedListener listener) {
        CameraEventsListener eventsListener = event -> {
            if (event instanceof CameraChanged) {
                listener.onCameraChanged(((CameraChanged) event).getCameraPosition());
            }
        };
        cameraChangedListeners.put(listener, eventsListener);
        cameraEventChannel.register(eventsListener);
    }

    public void removeOnCameraChangedListener(TomtomMapCallback.OnCameraChangedListener listener) {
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
