/*
 * Connects the host to AirTTMapView. @ReactProp setters hand each prop straight to the view, and
 * receiveCommand unpacks string commands from the JS argument array. Children become map features
 * through the feature list, not the view's own children. The laid-out size reaches the view
 * through SizeReportingShadowNode, which queues it for updateExtraData. Events go back through
 * pushEvent, and dropping the view destroys it before the base class cleans up.
 */
package com.airbnb.android.react.AirTTMaps;

import android.location.LocationRequest;
import android.view.View;

import androidx.annotation.Nullable;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.UiThreadUtil;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.common.MapBuilder;
import com.facebook.react.uimanager.LayoutShadowNode;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.UIViewOperationQueue;
import com.facebook.react.uimanager.ViewGroupManager;
import com.facebook.react.uimanager.annotations.ReactProp;
import com.facebook.react.uimanager.events.RCTEventEmitter;
import com.obsatro.online.sdk.common.location.LatLng;

import java.util.HashMap;
import java.util.Map;

/**
 * Creates AirTTMapView for the host and passes on its props, commands, children and layout size.
 */
public class AirTTMapManager extends ViewGroupManager<AirTTMapView> {
    /**
     * Passed to every map view this manager creates.
     */
    private final ReactApplicationContext appContext;

    public AirTTMapManager(ReactApplicationContext appContext) {
        this.appContext = appContext;
    }

    @Override
    public String getName() {
        // The component name JS uses for this native view.
        return "AIRTTMap";
    }

    @Override
    protected AirTTMapView createViewInstance(ThemedReactContext context) {
        // Each view gets this manager as well, so it can send events back through pushEvent.
        return new AirTTMapView(context, appContext, this);
    }

    @ReactProp(name = "region")
    public void setRegion(AirTTMapView view, ReadableMap region) {
        view.setRegion(region);
    }

    @ReactProp(name = "initialRegion")
    public void setInitialRegion(AirTTMapView view, ReadableMap region) {
        view.setInitialRegion(region);
    }

    @ReactProp(name = "camera")
    public void setCamera(AirTTMapView view, ReadableMap camera) {
        view.setCamera(camera);
    }

    @ReactProp(name = "initialCamera")
    public void setInitialCamera(AirTTMapView view, ReadableMap camera) {
        view.setInitialCamera(camera);
    }

    @ReactProp(name = "showsUserLocation")
    public void setShowsUserLocation(AirTTMapView view, boolean showsUserLocation) {
        view.setShowsUserLocation(showsUserLocation);
    }

    /**
     * A LocationRequest quality: 100 high accuracy, 102 balanced power, 104 low power.
     */
    @ReactProp(name = "userLocationPriority", defaultInt = LocationRequest.QUALITY_HIGH_ACCURACY)
    public void setUserLocationPriority(AirTTMapView view, int priority) {
        // A reset prop falls back to QUALITY_HIGH_ACCURACY, the defaultInt above.
        view.setUserLocationPriority(priority);
    }

    /**
     * Both intervals default to the same FusedLocationSource.DEFAULT_INTERVAL, so leaving the
     * fastest interval unset makes it equal to the default interval.
     */
    @ReactProp(name = "userLocationUpdateInterval", defaultInt = FusedLocationSource.DEFAULT_INTERVAL)
    public void setUserLocationUpdateInterval(AirTTMapView view, int interval) {
        view.setUserLocationUpdateInterval(interval);
    }

    @ReactProp(name = "userLocationFastestInterval", defaultInt = FusedLocationSource.DEFAULT_INTERVAL)
    public void setUserLocationFastestInterval(AirTTMapView view, int fastestInterval) {
        view.setUserLocationFastestInterval(fastestInterval);
    }

    @ReactProp(name = "loadingEnabled")
    public void setLoadingEnabled(AirTTMapView view, boolean loadingEnabled) {
        view.enableMapLoading(loadingEnabled);
    }

    /**
     * The Color custom type has the bridge convert JS colors to Integer; the value is null when
     * the prop is cleared.
     */
    @ReactProp(name = "loadingBackgroundColor", customType = "Color")
    public void setLoadingBackgroundColor(AirTTMapView view, @Nullable Integer color) {
        view.setLoadingBackgroundColor(color);
    }

    @ReactProp(name = "loadingIndicatorColor", customType = "Color")
    public void setLoadingIndicatorColor(AirTTMapView view, @Nullable Integer color) {
        view.setLoadingIndicatorColor(color);
    }

    /**
     * All four gesture props default to true, so resetting any of them turns that gesture back on.
     */
    @ReactProp(name = "scrollEnabled", defaultBoolean = true)
    public void setScrollEnabled(AirTTMapView view, boolean enabled) {
        view.enablePanning(enabled);
    }

    @ReactProp(name = "zoomEnabled", defaultBoolean = true)
    public void setZoomEnabled(AirTTMapView view, boolean enabled) {
        view.enableZoom(enabled);
    }

    @ReactProp(name = "rotateEnabled", defaultBoolean = true)
    public void setRotateEnabled(AirTTMapView view, boolean enabled) {
        view.enableRotation(enabled);
    }

    @ReactProp(name = "pitchEnabled", defaultBoolean = true)
    public void setPitchEnabled(AirTTMapView view, boolean enabled) {
        view.enableTilt(enabled);
    }

    /**
     * Arguments in the order JS gives them; durations in milliseconds, regions with latitude,
     * longitude and their deltas, coordinates with latitude and longitude.
     */
    @Override
    public void receiveCommand(AirTTMapView view, String commandId, @Nullable ReadableArray args) {
        // The command id selects a case, and ids that match no case do nothing. args.getInt(1) in
        // the animate cases is a duration in milliseconds.
        switch (commandId) {
            case "animateToRegion":
                ReadableMap region = args.getMap(0);
                // Builds bounds from a center and deltas, e.g. latitude 52.37, longitude 4.89 and
                // deltas 0.05 from an animateToRegion argument.
                view.animateToRegion(new TTLatLngBounds(region.getDouble("latitude"), region.getDouble("longitude"),
                        region.getDouble("latitudeDelta"), region.getDouble("longitudeDelta")), args.getInt(1));
                break;
            case "animateToCamera":
                view.animateToCamera(args.getMap(0), args.getInt(1));
                break;
            case "animateToCoordinate":
                view.animateToCoordinate(toLatLng(args.getMap(0)), args.getInt(1));
                break;
            case "animateToBearing":
                // JS numbers arrive as doubles and are narrowed to float for the view.
                view.animateToBearing((float) args.getDouble(0), args.getInt(1));
                break;
            case "animateToViewingAngle":
                view.animateToViewingAngle((float) args.getDouble(0), args.getInt(1));
                break;
            case "animateToNavigation":
                // Arguments: a coordinate, two numbers narrowed to float, then the duration.
                view.animateToNavigation(toLatLng(args.getMap(0)), (float) args.getDouble(1),
                        (float) args.getDouble(2), args.getInt(3));
                break;
            case "fitToElements":
                view.fitToElements(args.getBoolean(0));
                break;
            case "fitToSuppliedMarkers":
                // Arguments: an array of marker identifiers, a padding map that may be null, and
                // an animated flag.
                view.fitToSuppliedMarkers(args.getArray(0), args.getMap(1), args.getBoolean(2));
                break;
            case "fitToCoordinates":
                // The padding map holds top, left, bottom and right, e.g. 20 each in the example.
                view.fitToCoordinates(args.getArray(0), args.getMap(1), args.getBoolean(2));
                break;
            case "setMapBoundaries":
                view.setMapBoundaries(args.getMap(0), args.getMap(1));
                break;
        }
    }

    private static LatLng toLatLng(ReadableMap coordinate) {
        return new LatLng(coordinate.getDouble("latitude"), coordinate.getDouble("longitude"));
    }

    /**
     * Sends the event to JS under the view's React tag. It is posted to the UI thread, so an event
     * the view sends while it is being created (onMapReady) leaves only once the host has given
     * the view its tag.
     */
    void pushEvent(ThemedReactContext context, View view, String name, WritableMap data) {
        // view.getId() is read inside the posted runnable, so the event carries the tag the view
        // has when it runs, not when it was posted.
        UiThreadUtil.runOnUiThread(() ->
                context.getJSModule(RCTEventEmitter.class).receiveEvent(view.getId(), name, data));
    }

    @Override
    public Map<String, Object> getExportedCustomDirectEventTypeConstants() {
        // Both events are direct events; JS receives them under the same registration names.
        return MapBuilder.<String, Object>of(
                "onMapReady", MapBuilder.of("registrationName", "onMapReady"),
                "onRegionChange", MapBuilder.of("registrationName", "onRegionChange"));
    }

    @Override
    public LayoutShadowNode createShadowNodeInstance() {
        // This must return the same class as getShadowNodeClass, so that the host's layout pass
        // reports sizes.
        return new SizeReportingShadowNode();
    }

    @Override
    public Class<? extends LayoutShadowNode> getShadowNodeClass() {
        return SizeReportingShadowNode.class;
    }

    @Override
    public void updateExtraData(AirTTMapView view, Object extraData) {
        view.updateExtraData(extraData);
    }

    @Override
    public void addView(AirTTMapView parent, View child, int index) {
        // The host's child index becomes the feature index, e.g. marker at 0 and polyline at 1.
        parent.addFeature(child, index);
    }

    @Override
    public int getChildCount(AirTTMapView view) {
        // Child count and lookups come from the view's feature list, so the host's index-based
        // removals (removeViewAt, removeAllViews) act on features.
        return view.getFeatureCount();
    }

    @Override
    public View getChildAt(AirTTMapView view, int index) {
        return view.getFeatureAt(index);
    }

    @Override
    public void removeViewAt(AirTTMapView parent, int index) {
        parent.removeFeatureAt(index);
    }

    @Override
    public void onDropViewInstance(AirTTMapView view) {
        // The view is destroyed before the base class drops the instance.
        view.doDestroy();
        super.onDropViewInstance(view);
    }

    /**
     * Reports the map view's laid-out size (Floats under "width" and "height"), which the host
     * hands to updateExtraData before it lays the view out.
     */
    public static class SizeReportingShadowNode extends LayoutShadowNode {

        @Override
        public void onCollectExtraUpdates(UIViewOperationQueue uiViewOperationQueue) {
            // The base updates are queued first, then the size, keyed by this node's React tag.
            // For example, a 400x600 layout queues {width=400.0, height=600.0}.
            super.onCollectExtraUpdates(uiViewOperationQueue);
            HashMap<String, Float> size = new HashMap<>();
            size.put("width", getLayoutWidth());
            size.put("height", getLayoutHeight());
            uiViewOperationQueue.enqueueUpdateExtraData(getReactTag(), size);
        }
    }
}
