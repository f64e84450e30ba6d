/*
 * Puts a React Native map component on top of the SDK MapView. Props and commands from the view
 * manager become camera moves, gesture settings, user-location settings and map features. The SDK
 * hands over its map later through onMapReady, so region, camera and location requests that arrive
 * earlier are held in fields and applied there. updateExtraData applies them again when a width
 * and height arrive. Child views go through addFeature: markers and polylines are attached to the
 * map and kept in the features list, which the index accessors and fit methods read, and other
 * views become ordinary children. Camera changes go to JavaScript as region change events, and
 * host lifecycle callbacks drive resume, pause and a single destroy.
 */
package com.airbnb.android.react.AirTTMaps;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Build;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.core.content.PermissionChecker;
import androidx.core.view.GestureDetectorCompat;

import com.facebook.react.bridge.LifecycleEventListener;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.WritableNativeMap;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.UIManagerModule;
import com.facebook.react.uimanager.events.EventDispatcher;
import com.obsatro.online.sdk.common.location.LatLng;
import com.obsatro.online.sdk.map.CameraPosition;
import com.obsatro.online.sdk.map.MapView;
import com.obsatro.online.sdk.map.Marker;
import com.obsatro.online.sdk.map.OnMapReadyCallback;
import com.obsatro.online.sdk.map.Polyline;
import com.obsatro.online.sdk.map.TomtomMap;
import com.obsatro.online.sdk.map.TomtomMapCallback;
import com.obsatro.online.sdk.map.gestures.GesturesConfiguration;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements OnMapReadyCallback so the SDK hands its map to this view directly. The map field
 * stays null until then, and most commands check it before doing anything.
 */
public class AirTTMapView extends MapView implements OnMapReadyCallback {
    /**
     * Location permissions read by hasPermissions; holding either one is enough to turn on the
     * location indicator.
     */
    private static final String[] PERMISSIONS = new String[]{
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
    };
    private static final String TAG = AirTTMapView.class.getName();

    private final int baseMapPadding = 50;
    /**
     * Assigned only in onMapReady. While it is null, commands either return early or store their
     * request in boundsToMove or cameraToSet.
     */
    public TomtomMap map;
    /**
     * Becomes true in onMapReady; enableMapLoading shows the overlay only while it is still false.
     */
    private Boolean isMapLoaded = false;
    /**
     * Stored so the lazily built overlay and spinner can be colored when they are created; null
     * selects the defaults chosen in setLoadingBackgroundColor and setLoadingIndicatorColor.
     */
    private Integer loadingBackgroundColor = null;
    private Integer loadingIndicatorColor = null;
    /**
     * Zero-sized child that holds the marker views, so they have a parent while the map draws the
     * markers themselves.
     */
    private ViewAttacherGroup attacherGroup;
    /**
     * Requested state of the location indicator. It is kept even while the map or a permission is
     * missing, so onMapReady can apply it later.
     */
    private boolean showUserLocation = false;
    private boolean handlePanDrag = false;
    private boolean moveOnMarkerPress = true;
    private boolean cacheEnabled = false;
    /**
     * Together with initialCameraSet, makes setInitialRegion and setInitialCamera act only on the
     * first non-null value they receive.
     */
    private boolean initialRegionSet = false;
    private boolean initialCameraSet = false;
    private boolean stationaryVehicle = true;
    private int cameraMoveReason = 0;
    private double minZoom = 0;
    private double maxZoom = 20;
    private double defaultZoom = 16.7;
    /**
     * Created in the constructor, so the priority and interval setters work before the map exists;
     * it is handed to the map in onMapReady.
     */
    private FusedLocationSource fusedLocationSource;
    /**
     * Markers and polylines in the order set by the index passed to addFeature; getFeatureAt,
     * removeFeatureAt and the fit methods all read this list.
     */
    private final List<AirTTMapFeature> features = new ArrayList<>();
    /**
     * Maps each SDK marker back to the view that created it; filled in addFeature and emptied per
     * marker in removeFeatureAt.
     */
    private final Map<Marker, AirTTMapMarker> markerMap = new HashMap<>();
    private final Map<Polyline, AirTTMapPolyline> polylineMap = new HashMap<>();
    private final ThemedReactContext context;
    private final EventDispatcher eventDispatcher;
    /**
     * The camera listener last registered with the map, kept so onResume and doDestroy can remove
     * it again.
     */
    private TomtomMapCallback.OnCameraChangedListener mOnCameraChanged;
    private LifecycleEventListener lifecycleListener;
    private boolean paused = false;
    /**
     * Makes doDestroy run only once, and makes a late onMapReady ignore the map.
     */
    private boolean destroyed = false;
    private final GestureDetectorCompat gestureDetector;
    private final AirTTMapManager manager;
    /**
     * Region not yet applied, set while the map is missing or the view has no size. onMapReady or
     * updateExtraData consumes it and clears it.
     */
    private TTLatLngBounds boundsToMove;
    private TTLatLngBounds cameraLastIdleBounds;
    /**
     * Duration used when a stored region is applied. Only animateToRegion writes it, so a region
     * stored by setRegion or fitToCoordinates uses whatever value was last written, zero at first.
     */
    private int boundsToAnimateDuration;
    /**
     * Camera not yet applied. A stored region takes priority over it and clears it when applied.
     */
    private CameraPosition cameraToSet;

    private ProgressBar mapLoadingProgressBar;
    private RelativeLayout mapLoadingLayout;
    private ImageView cacheImageView;

    /**
     * Builds the SDK view, resumes it, subscribes to the host lifecycle and registers for the map.
     * It then adds the attacher group so marker views have a parent.
     */
    public AirTTMapView(final ThemedReactContext context, ReactApplicationContext appContext, AirTTMapManager manager) {
        // The base view is built from the first context that getNonBuggyContext finds with
        // resources and a configuration.
        super(getNonBuggyContext(context, appContext));
        this.manager = manager;
        this.context = context;
        // Calls the base resume directly. The override would add nothing here, because map is
        // still null.
        super.onResume();
        this.setLifecycleListeners();
        fusedLocationSource = new FusedLocationSource(this.context);
        // onMapReady runs later, so anything that needs the map before then is kept pending in
        // boundsToMove, cameraToSet or showUserLocation.
        super.addOnMapReadyCallback(this);

        // Both callbacks return false, so the detector reports these gestures as not handled.
        this.gestureDetector = new GestureDetectorCompat(context, new GestureDetector.SimpleOnGestureListener() {

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (handlePanDrag) {
                    onPanDrag(e2);
                }
                return false;
            }

            @Override
            public boolean onDoubleTap(MotionEvent event) {
                onDoublePress(event);
                return false;
            }
        });

        this.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                if (!paused) {
                    cacheView();
                }
            }
        });


        // The camera listener sends region change events through this dispatcher, tagged with this
        // view's id.
        this.eventDispatcher = context.getNativeModule(UIManagerModule.class).getEventDispatcher();
        this.attacherGroup = new ViewAttacherGroup(this.context);

        // Zero-sized host for marker views, placed far outside the visible area
        FrameLayout.LayoutParams attacherLayout = new FrameLayout.LayoutParams(0, 0);
        attacherLayout.width = 0;
        attacherLayout.height = 0;
        attacherLayout.leftMargin = 99999999;
        attacherLayout.topMargin = 99999999;
        this.attacherGroup.setLayoutParams(attacherLayout);
        this.addView(this.attacherGroup);
    }

    /**
     * A context is broken when it, its resources or their configuration is null. The checks stop
     * at the first null, so getResources is never called on a null context.
     */
    private static boolean contextHasBug(Context context) {
        return context == null ||
                context.getResources() == null ||
                context.getResources().getConfiguration() == null;
    }

    // Picks the first context that has resources and a configuration: the application's current activity,
    // the react context, its current activity, then its application context.
    private static Context getNonBuggyContext(ThemedReactContext reactContext, ReactApplicationContext appContext) {
        // Example: if the current activity is null but the react context has a configuration, the
        // react context is kept. If the react context also fails, its activity and then its
        // application context are tried. If none passes, the react context is returned anyway.
        Context superContext = reactContext;
        if (!contextHasBug(appContext.getCurrentActivity())) {
            superContext = appContext.getCurrentActivity();
        } else if (contextHasBug(superContext)) {
            if (!contextHasBug(reactContext.getCurrentActivity())) {
                superContext = reactContext.getCurrentActivity();
            } else if (!contextHasBug(reactContext.getApplicationContext())) {
                superContext = reactContext.getApplicationContext();
            }
        }
        return superContext;
    }

    private void setLifecycleListeners() {
        // Follow the host's lifecycle so the map is resumed, paused and destroyed along with it.
        final ReactContext reactContext = this.context;

        this.lifecycleListener = new LifecycleEventListener() {
            @Override
            public void onHostResume() {
                onResume();
            }

            @Override
            public void onHostPause() {
                onPause();
            }

            @Override
            public void onHostDestroy() {
                // Host destroy goes through doDestroy, so the listener is removed and the view
                // paused before the base onDestroy runs.
                doDestroy();
            }
        };

        reactContext.addLifecycleEventListener(this.lifecycleListener);
    }

    @Override
    public void onMapReady(@NonNull TomtomMap tomtomMap) {
        // Once the view is destroyed, map stays null and no event is sent.
        if (destroyed) {
            return;
        }
        this.map = tomtomMap;
        // JavaScript receives onMapReady, with an empty payload, before any stored camera work is
        // applied.
        manager.pushEvent(context, this, "onMapReady", new WritableNativeMap());
        // The map is loaded once it is ready, so the loading overlay goes.
        isMapLoaded = true;
        removeMapLoadingLayoutView();
        // Must follow the assignment above, because addListeners registers on map.
        addListeners();
        // A region or camera asked for before the map existed is applied here, once, the region
        // with the duration stored alongside it and in priority over the camera.
        if (boundsToMove != null) {
            tomtomMap.centerOn(boundsToMove.cameraPositionBuilder()
                    .animationDuration(this.boundsToAnimateDuration)
                    .build());
            this.boundsToMove = null;
            this.cameraToSet = null;
        } else if (cameraToSet != null) {
            tomtomMap.centerOn(cameraToSet);
            cameraToSet = null;
        }
        // The position indicator takes its locations from this source, and is shown now when the
        // user location was asked for before.
        tomtomMap.setLocationSource(fusedLocationSource);
        if (showUserLocation) {
            // Goes through the setter so the permission check applies. Without a permission the
            // flag stays stored and the indicator is not enabled.
            setShowsUserLocation(true);
        }
    }

    /**
     * Each call creates and registers a new listener. onResume removes the previous one first, so
     * only one stays registered.
     */
    private void addListeners() {
        mOnCameraChanged = new TomtomMapCallback.OnCameraChangedListener() {
            @Override
            public void onCameraChanged(@NonNull CameraPosition cameraPosition) {
                // Each camera change is turned into bounds and dispatched with this view's id, so
                // JavaScript gets the region after every change.
                TTLatLngBounds cameraBounds = new TTLatLngBounds(cameraPosition);
                eventDispatcher.dispatchEvent(new RegionChangeEvent(getId(), cameraBounds, true));
            }
        };
        map.addOnCameraChangedListener(mOnCameraChanged);
    }

    /**
     * Removes only the last registered listener. mOnCameraChanged is set only after map is
     * assigned, so map is never null here when there is a listener to remove.
     */
    private void removeListeners() {
        if (mOnCameraChanged != null) {
            map.removeOnCameraChangedListener(mOnCameraChanged);
        }
    }

    /**
     * True when fine or coarse location is granted for the view's context; either one is enough.
     */
    private boolean hasPermissions() {
        return PermissionChecker.checkSelfPermission(getContext(), PERMISSIONS[0]) == PackageManager.PERMISSION_GRANTED || PermissionChecker.checkSelfPermission(
                getContext(), PERMISSIONS[1]) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * The synchronized modifier plus the destroyed flag make teardown run once, whichever path
     * calls it first. The order is: unsubscribe from the host, pause, drop the camera listener,
     * then destroy the base view.
     */
    public synchronized void doDestroy() {
        if (destroyed) {
            return;
        }
        destroyed = true;

        if (this.lifecycleListener != null) {
            final ReactContext reactContext = this.context;
            if (reactContext != null) {
                // Unsubscribed first, so a later host resume or pause cannot reach a destroyed
                // view.
                reactContext.removeLifecycleEventListener(this.lifecycleListener);
                this.lifecycleListener = null;
            }
        }

        if (!paused) {
            // The base view is paused before onDestroy, following the usual resume, pause, destroy
            // order.
            onPause();
            paused = true;
        }
        // If the map never arrived, mOnCameraChanged is still null and nothing is removed.
        this.removeListeners();
        onDestroy();
    }

    /**
     * Re-registers the camera listener after the base resume. Removing it first keeps exactly one
     * listener across repeated resumes.
     */
    @Override
    public void onResume() {
        super.onResume();

        if (map != null) {
            removeListeners();
            addListeners();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }


    /**
     * Only the first non-null region is applied; later values are ignored, so prop updates do not
     * move the camera back.
     */
    public void setInitialRegion(ReadableMap region) {
        if (!initialRegionSet && region != null) {
            setRegion(region);
            initialRegionSet = true;
        }
    }

    /**
     * Like setInitialRegion: only the first non-null camera reaches setCamera.
     */
    public void setInitialCamera(ReadableMap camera) {
        if (!initialCameraSet && camera != null) {
            setCamera(camera);
            initialCameraSet = true;
        }
    }

    /**
     * Reads the region, chooses span-based or zoom-based bounds, then applies them now or stores
     * them in boundsToMove.
     */
    public void setRegion(ReadableMap region) {
        if (region == null) return;

        // Defaults: missing deltas stay 0 and a missing zoomLevel stays -1, which selects the
        // span-based bounds below.
        Double longitudeDelta = 0.0;
        Double latitudeDelta = 0.0;
        Double zoomLevel = -1.0;

        // Each optional key is read in its own try, so a missing one is only logged and the other
        // keys are still read.
        try {
            longitudeDelta = region.getDouble("longitudeDelta");
        } catch (Exception e) {
            Log.e(TAG, e.getLocalizedMessage());
        } catch (Error e) {
            Log.e(TAG, e.getLocalizedMessage());
        }
        try {
            latitudeDelta = region.getDouble("latitudeDelta");
        } catch (Exception e) {
            Log.d(TAG, "There is no latitudeDelta");
        } catch (Error e) {
            Log.d(TAG, "Error: There is no latitudeDelta");
        }
        try {
            zoomLevel = region.getDouble("zoomLevel");
        } catch (Exception e) {
            Log.d(TAG, "There is no zoomLevel");
        } catch (Error e) {
            Log.d(TAG, "Error: There is no zoomLevel");
        }

        // latitude and longitude have no guard, so a region without either one throws out of
        // setRegion.
        Double longitude = region.getDouble("longitude");
        Double latitude = region.getDouble("latitude");

        TTLatLngBounds bounds;
        // A zoomLevel from 0 to 20 takes priority over the deltas. Example: 14 builds zoom-based
        // bounds, while -1 (absent) or 25 fall back to latitudeDelta and longitudeDelta.
        if (zoomLevel < 0 || zoomLevel > 20) {
            bounds = new TTLatLngBounds(latitude, longitude, latitudeDelta, longitudeDelta);
        } else {
            bounds = new TTLatLngBounds(latitude, longitude, zoomLevel);
        }
        // Before the map is ready the region waits in boundsToMove for onMapReady.
        if (map == null) {
            boundsToMove = bounds;
            return;
        }
        // Before the first layout the view has no size. In that case center on the region with a fixed zoom
        // and keep it pending in boundsToMove, so it is applied once the size is known.
        if (this.getHeight() > 0 && this.getWidth() > 0) {
            map.centerOn(bounds.cameraPositionBuilder().build());
            boundsToMove = null;
        } else {
            map.centerOn(bounds.cameraPositionBuilderWithZoom(10).build());
            boundsToMove = bounds;
        }
    }

    // Approximate zoom level that fits the given latitude and longitude spans into the view
    private Double getZoom(double latitude, double longitudeDelta, double latitudeDelta, double longitude) {
        double lngPerPixel = longitudeDelta / getWidth();
        double southMercator = Math.log10(Math.tan((latitude / 360.0 + 0.25) * Math.PI));
        double northMercator = Math.log10(Math.tan(((latitude + latitudeDelta) / 360.0 + 0.25) * Math.PI));
        double latPerPixel = 360.0 / (getHeight() / 2f / ((northMercator - southMercator) * 40.7436654315252) * 256.0);

        return Math.log(360.0 / (Math.max(lngPerPixel, latPerPixel) * 1.2 * 256.0));
    }

    /**
     * center is optional, but pitch, heading and zoom are read without a guard, so a camera
     * without all three throws.
     */
    public void setCamera(ReadableMap camera) {
        if (camera == null) {
            return;
        }
        CameraPosition.CameraPositionBuilder builder = CameraPosition.builder();
        ReadableMap center;
        // The assignment inside the condition reads center once; with no center, no focus position
        // is set on the builder.
        if ((center = camera.getMap("center")) != null) {
            Double longitude = center.getDouble("longitude");
            Double latitude = center.getDouble("latitude");
            LatLng latLng = new LatLng(latitude, longitude);
            builder.focusPosition(latLng);
        }
        builder.pitch(camera.getDouble("pitch"));
        // The JavaScript heading becomes the SDK bearing.
        builder.bearing(camera.getDouble("heading"));
        builder.zoom(camera.getDouble("zoom"));
        CameraPosition position = builder.build();

        // Before the first layout the view has no size, and before onMapReady there is no map. In
        // either case keep the camera pending in cameraToSet, so it is applied once both are there.
        if (map != null && this.getHeight() > 0 && this.getWidth() > 0) {
            map.centerOn(position);
            cameraToSet = null;
        } else {
            cameraToSet = position;
        }
    }

    public void setSimulatorMode(boolean val) {}

    public void setShowsUserLocation(boolean showUserLocation) {
        this.showUserLocation = showUserLocation;
        // Only reaches the map when it is ready and a location permission is held. Otherwise the
        // flag is just stored, and onMapReady applies it.
        if (map != null && hasPermissions()) {
            this.map.setMyLocationEnabled(showUserLocation);
        }
    }

    /**
     * These three setters go straight to the location source, which exists from construction, so
     * they work before the map is ready.
     */
    public void setUserLocationPriority(int priority) {
        this.fusedLocationSource.setPriority(priority);
    }

    public void setUserLocationUpdateInterval(int interval) {
        this.fusedLocationSource.setInterval(interval);
    }

    public void setUserLocationFastestInterval(int fastestInterval) {
        this.fusedLocationSource.setFastestInterval(fastestInterval);
    }

    public void setHandlePanDrag(boolean handlePanDrag) {}

    public void setMoveOnMarkerPress(boolean moveOnMarkerPress) {}

    public void setShowsMyLocationButton(boolean showMyLocationButton) {}

    public void setToolbarEnabled(boolean toolbarEnabled) {}

    public void setEnableOfftrackCalculationFlag(boolean flag) {}

    public void setNavigationDisplay(ReadableMap navigationDisplay) {}

    public void setCacheEnabled(boolean cacheEnabled) {}

    /**
     * Only shows the overlay, creating it on first use; passing false does not hide it. After
     * onMapReady, isMapLoaded is true and the call does nothing.
     */
    public void enableMapLoading(boolean loadingEnabled) {
        if (loadingEnabled && !this.isMapLoaded) {
            this.getMapLoadingLayoutView().setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds a whole new configuration from four flags. The enable methods below read the current
     * configuration, so only their own flag changes.
     */
    private void updateGesturesConfiguration(boolean panning, boolean rotation, boolean tilt, boolean zoom) {
        if (this.map == null) {
            return;
        }

        GesturesConfiguration gesturesConfiguration = new GesturesConfiguration.Builder()
                .panningEnabled(panning)
                .rotationEnabled(rotation)
                .tiltEnabled(tilt)
                .zoomEnabled(zoom)
                .build();

        this.map.updateGesturesConfiguration(gesturesConfiguration);
    }

    public void enablePanning(boolean enablePanning) {
        if (this.map == null) {
            return;
        }
        GesturesConfiguration gesturesConfiguration = this.map.getGesturesConfiguration();
        // Example: with rotation, tilt and zoom on, enablePanning(false) sends panning false and
        // the other three as read, all true.
        updateGesturesConfiguration(
                enablePanning,
                gesturesConfiguration.getRotationEnabled(),
                gesturesConfiguration.getTiltEnabled(),
                gesturesConfiguration.getZoomEnabled());
    }

    public void enableRotation(boolean enableRotation) {
        if (this.map == null) {
            return;
        }
        GesturesConfiguration gesturesConfiguration = this.map.getGesturesConfiguration();
        updateGesturesConfiguration(
                gesturesConfiguration.getPanningEnabled(),
                enableRotation,
                gesturesConfiguration.getTiltEnabled(),
                gesturesConfiguration.getZoomEnabled());
    }

    public void enableTilt(boolean enableTilt) {
        if (this.map == null) {
            return;
        }
        GesturesConfiguration gesturesConfiguration = this.map.getGesturesConfiguration();
        updateGesturesConfiguration(
                gesturesConfiguration.getPanningEnabled(),
                gesturesConfiguration.getRotationEnabled(),
                enableTilt,
                gesturesConfiguration.getZoomEnabled());
    }

    public void enableZoom(boolean enableZoom) {
        if (this.map == null) {
            return;
        }
        GesturesConfiguration gesturesConfiguration = this.map.getGesturesConfiguration();
        updateGesturesConfiguration(
                gesturesConfiguration.getPanningEnabled(),
                gesturesConfiguration.getRotationEnabled(),
                gesturesConfiguration.getTiltEnabled(),
                enableZoom);
    }

    /**
     * Stores the color even before the overlay exists; getMapLoadingLayoutView calls this again
     * after creating it. A null color gives white, replacing the light gray set at creation.
     */
    public void setLoadingBackgroundColor(Integer loadingBackgroundColor) {
        this.loadingBackgroundColor = loadingBackgroundColor;
        if (this.mapLoadingLayout != null) {
            if (loadingBackgroundColor == null) {
                this.mapLoadingLayout.setBackgroundColor(Color.WHITE);
            } else {
                this.mapLoadingLayout.setBackgroundColor(this.loadingBackgroundColor);
            }
        }
    }

    /**
     * A null color falls back to a mid gray. API 21 and later tint the progress, secondary and
     * indeterminate parts; older versions put a color filter on the drawables instead.
     */
    public void setLoadingIndicatorColor(Integer loadingIndicatorColor) {
        this.loadingIndicatorColor = loadingIndicatorColor;
        if (this.mapLoadingProgressBar != null) {
            Integer indicatorColor = loadingIndicatorColor;
            if (loadingIndicatorColor == null) {
                indicatorColor = Color.parseColor("#606060");
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                this.mapLoadingProgressBar.setProgressTintList(ColorStateList.valueOf(indicatorColor));
                this.mapLoadingProgressBar.setSecondaryProgressTintList(ColorStateList.valueOf(indicatorColor));
                this.mapLoadingProgressBar.setIndeterminateTintList(ColorStateList.valueOf(indicatorColor));
            } else {
                PorterDuff.Mode mode = PorterDuff.Mode.SRC_IN;
                // Gives MULTIPLY on API 10 and below, and SRC_IN from 11 to 20.
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.GINGERBREAD_MR1) {
                    // Pre honeycomb
                    mode = PorterDuff.Mode.MULTIPLY;
                }
                // Each drawable is checked separately, because either one may be null.
                if (this.mapLoadingProgressBar.getIndeterminateDrawable() != null) {
                    this.mapLoadingProgressBar.getIndeterminateDrawable().setColorFilter(indicatorColor, mode);
                }
                if (this.mapLoadingProgressBar.getProgressDrawable() != null) {
                    this.mapLoadingProgressBar.getProgressDrawable().setColorFilter(indicatorColor, mode);
                }
            }
        }
    }

    /**
     * Builds bounds from the two corners and centers the camera on them. Both maps need latitude
     * and longitude. Calls made before onMapReady are dropped, not stored.
     */
    public void setMapBoundaries(ReadableMap northEast, ReadableMap southWest) {
        if (this.map == null) {
            return;
        }
        TTLatLngBounds.Builder boundingBuilder = new TTLatLngBounds.Builder();

        Double lat = northEast.getDouble("latitude");
        Double lng = northEast.getDouble("longitude");
        boundingBuilder.include(new LatLng(lat, lng));

        lat = southWest.getDouble("latitude");
        lng = southWest.getDouble("longitude");
        boundingBuilder.include(new LatLng(lat, lng));

        TTLatLngBounds bounds = boundingBuilder.build();
        this.map.centerOn(bounds.cameraPositionBuilder().build());
    }

    public void addFeature(View child, int index) {
        // Our desired API is to pass up annotations/overlays as children to the mapview component.
        // This is where we intercept them and do the appropriate underlying mapview action.
        try {
            if (child instanceof AirTTMapMarker) {
                AirTTMapMarker annotation = (AirTTMapMarker) child;
                annotation.addToMap(this.map);
                // features.add throws when index is larger than the list size. The catch at the
                // end only logs it, and the remaining steps for this child are skipped.
                features.add(index, annotation);

                // Allow visibility of the marker's view to be altered after instantiation, but prior to
                // adding it to a parent.
                int visibility = annotation.getVisibility();
                annotation.setVisibility(View.INVISIBLE);

                // A view can have only one parent, so it is detached from any earlier parent
                // before joining the attacher group.
                ViewGroup parent = (ViewGroup) annotation.getParent();
                if (parent != null) {
                    parent.removeView(annotation);
                }

                this.attacherGroup.addView(annotation);
                annotation.setVisibility(visibility);

                Marker marker = (Marker) annotation.getFeature();
                // After addToMap, getFeature returns the SDK marker. It is the key that markerMap
                // and removeFeatureAt use to find this view again.
                this.markerMap.put(marker, annotation);
            } else if (child instanceof AirTTMapPolyline) {
                AirTTMapPolyline polylineView = (AirTTMapPolyline) child;
                polylineView.addToMap(this.map);
                features.add(index, polylineView);
                Polyline polyline = (Polyline) polylineView.getFeature();
                this.polylineMap.put(polyline, polylineView);
            } else if (child instanceof ViewGroup) {
                // Dig for an inner marker
                ViewGroup parent = (ViewGroup) child;
                for (int i = 0; i < parent.getChildCount(); i++) {
                    // Every inner child is inserted at the same index, so they end up reversed.
                    // Example: children A then B at index 2 become B at 2 and A at 3.
                    addFeature(parent.getChildAt(i), index);
                }
            } else {
                // Default - be a view and add the view
                addView(child, index);
            }
        } catch (Exception e) {
            Log.e(TAG, e.getLocalizedMessage());
        } catch (Error e) {
            Log.e(TAG, e.getLocalizedMessage());
        }
    }

    /**
     * Counts only markers and polylines, not plain views added through addView.
     */
    public int getFeatureCount() {
        return features.size();
    }

    public View getFeatureAt(int i) {
        return features.get(i);
    }

    /**
     * The index refers to the features list, not to child views. The marker key is dropped from
     * markerMap before the feature is taken off the map.
     */
    public void removeFeatureAt(int i) {
        AirTTMapFeature feature = features.remove(i);
        if (feature instanceof AirTTMapMarker) {
            markerMap.remove(feature.getFeature());
        }
        feature.removeFromMap(this.map);
    }

    public void onDoublePress(MotionEvent ev) {}

    public void onPanDrag(MotionEvent ev) {}

    /**
     * Builds a payload shaped as {coordinate: {latitude, longitude}} for a point on the map.
     */
    public WritableMap makeClickEventData(LatLng point) {
        WritableMap event = new WritableNativeMap();

        WritableMap coordinate = new WritableNativeMap();
        coordinate.putDouble("latitude", point.getLatitude());
        coordinate.putDouble("longitude", point.getLongitude());
        event.putMap("coordinate", coordinate);

        return event;
    }

    public void updateExtraData(Object extraData) {
        // Before the map is ready a pending region or camera stays for onMapReady.
        if (this.map == null) {
            return;
        }
        if (boundsToMove != null) {
            // extraData must be a HashMap whose width and height, when present, are Float; any
            // other type throws ClassCastException.
            HashMap<Object, Object> extraDataMap = (HashMap<Object, Object>) extraData;

            // Example: width 412.7f becomes 412 through the float cast, and a missing key gives 0.
            // Zero in either dimension applies the region at fixed zoom 10 instead.
            int width = extraDataMap.get("width") == null ? 0 : (int) (float) (Float) extraDataMap.get("width");
            int height = extraDataMap.get("height") == null ? 0 : (int) (float) (Float) extraDataMap.get("height");
            if (width > 0 && height > 0) {
                this.map.centerOn(boundsToMove.cameraPositionBuilder()
                        .animationDuration(this.boundsToAnimateDuration)
                        .build());
            } else {
                this.map.centerOn(boundsToMove.cameraPositionBuilderWithZoom(10)
                        .build());
            }

            this.boundsToMove = null;
            this.cameraToSet = null;
        } else if (cameraToSet != null) {
            this.map.centerOn(cameraToSet);
            cameraToSet = null;
        }
    }

    /**
     * Any of zoom, heading, pitch or center that is left out is copied from the current camera.
     * Example: a camera with only zoom 12 keeps the current bearing, pitch and focus.
     */
    public void animateToCamera(ReadableMap camera, int duration) {
        if (map == null) {
            return;
        }
        CameraPosition currentCameraPosition = map.getUiSettings().getCameraPosition();
        CameraPosition.CameraPositionBuilder builder = new CameraPosition.CameraPositionBuilder();
        if (camera.hasKey("zoom")) {
            builder.zoom(camera.getDouble("zoom"));
        } else {
            builder.zoom(currentCameraPosition.getZoom());
        }

        if (camera.hasKey("heading")) {
            builder.bearing(camera.getDouble("heading"));
        } else {
            builder.bearing(currentCameraPosition.getBearing());
        }

        if (camera.hasKey("pitch")) {
            builder.pitch(camera.getDouble("pitch"));
        } else {
            builder.pitch(currentCameraPosition.getPitch());
        }

        if (camera.hasKey("center")) {
            ReadableMap center = camera.getMap("center");
            builder.focusPosition(new LatLng(center.getDouble("latitude"), center.getDouble("longitude")) );
        } else {
            builder.focusPosition(currentCameraPosition.getFocusPosition());
        }

        // A duration of zero or less sets no animation duration on the builder.
        if (duration > 0) {
            builder.animationDuration(duration);
        }

        CameraPosition updatedCameraPosition = builder.build();
        map.centerOn(updatedCameraPosition);
    }

    /**
     * Keeps only the current zoom; bearing, pitch, center and duration all come from the caller.
     */
    public void animateToNavigation(LatLng center, float bearing, float pitch, int duration) {
        if (map == null) {
            return;
        }
        CameraPosition currentCameraPosition = map.getUiSettings().getCameraPosition();
        CameraPosition updatedCameraPosition = new CameraPosition.CameraPositionBuilder()
                .bearing(bearing)
                .pitch(pitch)
                .focusPosition(center)
                .animationDuration(duration)
                .zoom(currentCameraPosition.getZoom())
                .build();
        this.map.centerOn(updatedCameraPosition);
    }

    /**
     * Before the map exists, the region and its duration are stored for onMapReady. Otherwise the
     * region's camera builder is used with the current bearing and pitch.
     */
    public void animateToRegion(TTLatLngBounds region, int duration) {
        if (this.map == null) {
            this.boundsToMove = region;
            this.boundsToAnimateDuration = duration;
            return;
        }

        CameraPosition currentCameraPosition = this.map.getUiSettings().getCameraPosition();
        CameraPosition updatedCameraPosition = region.cameraPositionBuilder()
                .bearing(currentCameraPosition.getBearing())
                .pitch(currentCameraPosition.getPitch())
                .animationDuration(duration)
                .build();
        this.map.centerOn(updatedCameraPosition);
    }

    /**
     * Changes only the pitch; focus, bearing and zoom are copied from the current camera.
     */
    public void animateToViewingAngle(float angle, int duration) {
        if (map == null) {
            return;
        }
        CameraPosition currentCameraPosition = map.getUiSettings().getCameraPosition();
        CameraPosition updatedCameraPosition = new CameraPosition.CameraPositionBuilder()
                .bearing(currentCameraPosition.getBearing())
                .pitch(angle)
                .focusPosition(currentCameraPosition.getFocusPosition())
                .animationDuration(duration)
                .zoom(currentCameraPosition.getZoom())
                .build();
        this.map.centerOn(updatedCameraPosition);
    }

    /**
     * Changes only the bearing; focus, pitch and zoom are copied from the current camera.
     */
    public void animateToBearing(float bearing, int duration) {
        if (map == null) {
            return;
        }
        CameraPosition currentCameraPosition = this.map.getUiSettings().getCameraPosition();
        CameraPosition updatedCameraPosition = new CameraPosition.CameraPositionBuilder()
                .bearing(bearing)
                .pitch(currentCameraPosition.getPitch())
                .focusPosition(currentCameraPosition.getFocusPosition())
                .animationDuration(duration)
                .zoom(currentCameraPosition.getZoom())
                .build();
        this.map.centerOn(updatedCameraPosition);
    }

    /**
     * Changes only the focus position; bearing, pitch and zoom are copied from the current camera.
     */
    public void animateToCoordinate(LatLng latLng, int duration) {
        if (map == null) {
            return;
        }
        CameraPosition currentCameraPosition = this.map.getUiSettings().getCameraPosition();
        CameraPosition updatedCameraPosition = new CameraPosition.CameraPositionBuilder()
                .bearing(currentCameraPosition.getBearing())
                .pitch(currentCameraPosition.getPitch())
                .focusPosition(latLng)
                .animationDuration(duration)
                .zoom(currentCameraPosition.getZoom())
                .build();
        this.map.centerOn(updatedCameraPosition);
    }

    /**
     * Only markers are included; polylines are skipped. With no markers nothing moves. Otherwise
     * the region move always lasts 100 ms.
     */
    public void fitToElements(boolean animated) {
        if (this.map == null) {
            return;
        }

        TTLatLngBounds.Builder builder = new TTLatLngBounds.Builder();
        boolean hasPoints = false;

        for (AirTTMapFeature feature : this.features) {
            if (!(feature instanceof AirTTMapMarker)) {
                continue;
            }

            Marker marker = (Marker) feature.getFeature();
            builder.include(marker.getPosition());
            hasPoints = true;
        }

        if (hasPoints) {
            TTLatLngBounds bounds = builder.build();
            try {
                this.animateToRegion(bounds, 100);
            } catch (Exception e) {
                Log.e(TAG, e.getLocalizedMessage());
            } catch (Error e) {
                Log.e(TAG, e.getLocalizedMessage());
            }
        }
    }

    /**
     * Fits only markers whose identifier is in the given array. Example: ids a and c among markers
     * a, b and c fit the bounds around a and c. If no marker matches, the camera does not move.
     */
    public void fitToSuppliedMarkers(ReadableArray markers, ReadableMap edgePadding, boolean animated) {
        if (this.map == null) {
            return;
        }

        TTLatLngBounds.Builder builder = new TTLatLngBounds.Builder();
        boolean hasPoints = false;
        String[] markerIDsArray = new String[markers.size()];

        for (int i = 0; i < markers.size(); i++) {
            markerIDsArray[i] = markers.getString(i);
        }
        // Arrays.asList wraps the array for contains, which scans the list for each marker.
        List<String> markerIDList = Arrays.asList(markerIDsArray);

        for (AirTTMapFeature feature : this.features) {
            if (!(feature instanceof AirTTMapMarker)) {
                continue;
            }

            String identifier = ((AirTTMapMarker) feature).getIdentifier();
            Marker marker = (Marker) feature.getFeature();

            if (!markerIDList.contains(identifier)) {
                continue;
            }

            builder.include(marker.getPosition());
            hasPoints = true;
        }

        if (hasPoints) {
            this.animateToRegion(builder.build(), 100);
        }
    }

    /**
     * Bounds are built before the map check, so an early call stores them in boundsToMove for
     * onMapReady. Padding goes to setPadding in top, left, bottom, right order.
     */
    public void fitToCoordinates(ReadableArray coordinatesArray, ReadableMap edgePadding, boolean animated) {
        TTLatLngBounds.Builder builder = new TTLatLngBounds.Builder();

        for (int i = 0; i < coordinatesArray.size(); i++) {
            ReadableMap latLng = coordinatesArray.getMap(i);
            Double lat = latLng.getDouble("latitude");
            Double lng = latLng.getDouble("longitude");
            builder.include(new LatLng(lat, lng));
        }
        TTLatLngBounds bounds = builder.build();
        if (this.map == null) {
            this.boundsToMove = bounds;
            return;
        }
        if (edgePadding != null) {
            this.map.setPadding(edgePadding.getInt("top"), edgePadding.getInt("left"), edgePadding.getInt("bottom"), edgePadding.getInt("right"));
        }
        this.animateToRegion(bounds, 100);
    }

    /**
     * Returns [[neLng, neLat], [swLng, swLat]], longitude first in each pair. It reads map without
     * a null check, so the map must be ready.
     */
    public double[][] getMapBoundaries() {
        TTLatLngBounds bounds = new TTLatLngBounds(this.map.getCurrentBounds());
        LatLng northeast = bounds.northeast;
        LatLng southwest = bounds.southwest;

        double[][] boundaries = {
                {northeast.getLongitude(), northeast.getLatitude()},
                {southwest.getLongitude(), southwest.getLatitude()}
        };

        return boundaries;
    }


    /**
     * Created once, as an indeterminate spinner; any stored indicator color is applied again on
     * each call.
     */
    private ProgressBar getMapLoadingProgressBar() {
        if (this.mapLoadingProgressBar == null) {
            this.mapLoadingProgressBar = new ProgressBar(this.getContext());
            this.mapLoadingProgressBar.setIndeterminate(true);
        }

        if (this.loadingIndicatorColor != null) {
            this.setLoadingIndicatorColor(this.loadingIndicatorColor);
        }

        return this.mapLoadingProgressBar;
    }

    /**
     * Created on first use as a full-size child, with the spinner centered, and starts invisible
     * until enableMapLoading shows it. The stored background color is applied again on every call.
     */
    private RelativeLayout getMapLoadingLayoutView() {
        if (this.mapLoadingLayout == null) {
            this.mapLoadingLayout = new RelativeLayout(this.getContext());
            this.mapLoadingLayout.setBackgroundColor(Color.LTGRAY);
            this.addView(this.mapLoadingLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            );

            params.addRule(RelativeLayout.CENTER_IN_PARENT);
            // Calling getMapLoadingProgressBar here creates the spinner, so it is attached once,
            // together with the overlay.
            this.mapLoadingLayout.addView(this.getMapLoadingProgressBar(), params);

            this.mapLoadingLayout.setVisibility(View.INVISIBLE);
        }

        this.setLoadingBackgroundColor(this.loadingBackgroundColor);

        return this.mapLoadingLayout;
    }

    private ImageView getCacheImageView() {
        if (this.cacheImageView == null) {
            this.cacheImageView = new ImageView(this.getContext());
        }

        return this.cacheImageView;
    }

    public void setMinZoomLevel(float zoomLevel) {
        this.minZoom = zoomLevel;
    }

    public void setMaxZoomLevel(float zoomLevel) {
        this.maxZoom = zoomLevel;
    }

    public void setDefaultZoomLevel(float zoomLevel) {
        this.defaultZoom = zoomLevel;
    }

    private double adjustDefaultZoomLevel(double zoomLevel) {
        return this.defaultZoom;
    }

    private double adjustZoomLevelOnMinMax(double zoomLevel) {
        if (zoomLevel < this.minZoom) {
            zoomLevel = this.minZoom;
        }
        if (zoomLevel > this.maxZoom) {
            zoomLevel = this.maxZoom;
        }
        return zoomLevel;
    }

    private double wrap(double n, double min, double max) {
        double range = max - min;
        return ((n - min) % range + range) % range + min;
    }

    private AirTTMapMarker getAirTTMapMarker(Marker marker) {
        AirTTMapMarker airMarker = this.markerMap.get(marker);
        if (airMarker != null) {
            return airMarker;
        }
        // Fall back to matching by position and id
        for (Map.Entry<Marker, AirTTMapMarker> entry : this.markerMap.entrySet()) {
            if (entry.getKey().getPosition().equals(marker.getPosition()) && entry.getKey().getId() == marker.getId()) {
                airMarker = entry.getValue();
                break;
            }
        }
        return airMarker;
    }

    private void cacheView() {}

    private void removeCacheImageView() {}

    /**
     * Hides the overlay without detaching it; if it was never created, nothing happens.
     */
    private void removeMapLoadingLayoutView() {
        if (this.mapLoadingLayout != null) {
            this.mapLoadingLayout.setVisibility(View.INVISIBLE);
        }
    }

    private void removeMapLoadingProgressBar() {}

}
