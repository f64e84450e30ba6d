package com.obsatro.online.sdk.map;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.obsatro.core.maps.NativeMapViewImpl;
import com.obsatro.online.sdk.map.camera.application.CameraEventsChannel;
import com.obsatro.online.sdk.map.camera.domain.CameraChanged;
import com.obsatro.online.sdk.map.copyrights.CopyrightsExtension;
import com.obsatro.online.sdk.map.gestures.application.DefaultGestureEventsService;
import com.obsatro.online.sdk.map.gestures.application.GestureEventsPublisher;
import com.obsatro.online.sdk.map.gestures.application.GestureEventsService;
import com.obsatro.online.sdk.map.ui.logo.LogoView;
import com.obsatro.online.sdk.utils.config.loader.ConfigFileLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * A view that shows a map. The map is created with the view and is ready once its style has
 * loaded; get it through addOnMapReadyCallback. The hosting activity passes on onResume, onPause
 * and onDestroy.
 */
public class MapView extends FrameLayout {

    private final NativeMapViewImpl nativeMapView;
    private final MapViewController mapViewController;
    private final CameraEventsChannel cameraEventsChannel = new CameraEventsChannel();
    private final GestureEventsPublisher gestureEventsPublisher = new GestureEventsPublisher();
    private final GestureEventsService gestureEventsService;
    private final TomtomMap tomtomMap;
    /**
     * Callbacks added before the map is ready; run and emptied once it is.
     */
    private final List<OnMapReadyCallback> onMapReadyCallbacks = new ArrayList<>();
    /**
     * Set on the first finished style load and never reset.
     */
    private boolean mapReady;
    private final CopyrightsExtension copyrightsExtension;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        nativeMapView = new NativeMapViewImpl();
        mapViewController = new NativeMapViewController(nativeMapView);
        gestureEventsService = new DefaultGestureEventsService(context, nativeMapView, gestureEventsPublisher,
                cameraEventsChannel);
        tomtomMap = new TomtomMap(mapViewController, nativeMapView, cameraEventsChannel, context, gestureEventsService,
                gestureEventsPublisher);
        // Registered before createMap, so even the first style load is heard.
        mapViewController.addMapChangedListener(new DefaultOnMapChangedListener() {
            @Override
            public void onDidFinishLoadingStyle() {
                onMapReady();
            }

            @Override
            public void onCameraDidChange() {
                // Every camera change is published with the position read at that moment.
                cameraEventsChannel.publish(new CameraChanged(tomtomMap.getUiSettings().getCameraPosition()));
            }
        });
        MapConfiguration mapConfiguration = new MapConfiguration.Builder().build();
        inflate(context, R.layout.map_view, this);
        // The logo, at its default place, shown when the config enables it; the map's UiSettings
        // switch and place it.
        View logoView = findViewById(R.id.logo_view);
        logoView.setVisibility(ConfigFileLoader.INSTANCE.getDisplayConfig(context).enableLogo() ? VISIBLE : GONE);
        tomtomMap.getUiSettings().setLogoView((LogoView) logoView);
        // The copyrights caption: filled once the map is ready, a tap shows the shown area's copyrights.
        TextView copyrightsCaption = findViewById(R.id.copyrights_caption);
        // Assigned before createMap, because onMapReady uses it and can run as soon as a style
        // loads.
        copyrightsExtension = new CopyrightsExtension(tomtomMap.getUiSettings(), copyrightsCaption,
                mapConfiguration.getMapsApiKey());
        // The bounds are read when the caption is tapped, not when the listener is set.
        copyrightsCaption.setOnClickListener(
                view -> copyrightsExtension.showCopyrights(tomtomMap.getCurrentBounds()));
        mapViewController.createMap(null, context.getAssets(), mapConfiguration);
    }

    private void onMapReady() {
        // A style can finish loading more than once, but the callbacks run only for the first
        // load.
        if (mapReady) {
            return;
        }
        mapReady = true;
        copyrightsExtension.setupCopyrightsCaption();
        for (OnMapReadyCallback callback : onMapReadyCallbacks) {
            callback.onMapReady(tomtomMap);
        }
        // Cleared so that callbacks already run are not kept or run again.
        onMapReadyCallbacks.clear();
    }

    /**
     * Called at once when the map is ready, otherwise once it becomes ready.
     */
    public void addOnMapReadyCallback(OnMapReadyCallback onMapReadyCallback) {
        // Expects the UI thread; the list and the flag have no locking.
        if (mapReady) {
            onMapReadyCallback.onMapReady(tomtomMap);
        } else {
            onMapReadyCallbacks.add(onMapReadyCallback);
        }
    }

    @Override
    protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        // The native map draws at the view's size in pixels.
        nativeMapView.resize(width, height);
    }

    public void onResume() {
        mapViewController.onResume();
        copyrightsExtension.onResume();
    }

    public void onPause() {
        mapViewController.onPause();
        copyrightsExtension.onPause();
    }

    public void onDestroy() {
        // The native map is destroyed first, then gesture handling is released.
        mapViewController.onDestroy();
        gestureEventsService.dispose();
    }

    /**
     * Touches that no child view takes pan, zoom, rotate and tilt the map.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The return value tells Android whether the gesture service took the touch.
        return gestureEventsService.handleGestureEvent(event);
    }
}
