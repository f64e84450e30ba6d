/*
 * Exposes promise-based methods to JS. getMapBoundaries finds the view by its React tag on the UI
 * thread and resolves once the map is ready. The route methods convert JS point maps into this
 * package's data LatLng and hand them to Utils. Only updateProcessedData takes no promise, so it
 * returns nothing to JS.
 */
package com.airbnb.android.react.AirTTMaps;

import com.airbnb.android.react.AirTTMaps.data.LatLng;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.UiThreadUtil;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.WritableNativeMap;
import com.facebook.react.uimanager.UIManagerModule;

import java.util.ArrayList;
import java.util.List;

/**
 * Gives JS the map boundaries of a map view and the route-following operations of Utils. Points
 * come from JS as maps with latitude and longitude.
 */
public class AirTTMapModule extends ReactContextBaseJavaModule {

    public AirTTMapModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "AirTTMapModule";
    }

    /**
     * Resolves with northEast and southWest, each with longitude and latitude, of the area the map
     * view with this React tag shows. Views are reached on the UI thread.
     */
    @ReactMethod
    public void getMapBoundaries(final int viewTag, final Promise promise) {
        // UI manager views are looked up on the UI thread, so the lookup is posted there.
        UiThreadUtil.runOnUiThread(() -> {
            AirTTMapView view = (AirTTMapView) getReactApplicationContext()
                    .getNativeModule(UIManagerModule.class).resolveView(viewTag);
            // Waits for the map to be ready, so a call made before then resolves only after
            // onMapReady.
            view.addOnMapReadyCallback(map -> {
                double[][] boundaries = view.getMapBoundaries();
                WritableMap result = new WritableNativeMap();
                // getMapBoundaries gives row 0 as the north-east corner and row 1 as the
                // south-west corner, each as [longitude, latitude].
                result.putMap("northEast", corner(boundaries[0]));
                result.putMap("southWest", corner(boundaries[1]));
                promise.resolve(result);
            });
        });
    }

    /**
     * Reads index 0 as longitude and index 1 as latitude, e.g. {4.93, 52.39} gives longitude 4.93
     * and latitude 52.39.
     */
    private static WritableMap corner(double[] longitudeLatitude) {
        WritableMap corner = new WritableNativeMap();
        corner.putDouble("longitude", longitudeLatitude[0]);
        corner.putDouble("latitude", longitudeLatitude[1]);
        return corner;
    }

    @ReactMethod
    public void searchCorrectProjection(ReadableMap vector, ReadableArray polyline, int startPoint, double maxDistanceToRoute,
                                        double speed, double directionDegree, ReadableMap instruction,
                                        boolean alwaysLookForward, Promise promise) {
        // Converts the polyline points in order, so startPoint indexes the same points JS sent.
        List<LatLng> route = new ArrayList<>();
        for (int i = 0; i < polyline.size(); i++) {
            route.add(toLatLng(polyline.getMap(i)));
        }
        // Resolves synchronously with whatever Utils returns; instruction can be null, as in the
        // example.
        promise.resolve(Utils.searchCorrectProjection(toLatLng(vector), route, startPoint, maxDistanceToRoute, speed,
                directionDegree, instruction, alwaysLookForward));
    }

    private static LatLng toLatLng(ReadableMap point) {
        return new LatLng(point.getDouble("latitude"), point.getDouble("longitude"));
    }

    @ReactMethod
    public void searchClosestInstructionsIndex(double latitude, double longitude, ReadableArray shapes, Promise promise) {
        // The shapes array goes to Utils unconverted.
        promise.resolve(Utils.searchClosestInstructionsIndex(latitude, longitude, shapes));
    }

    @ReactMethod
    public void checkOfftrack(double threshold, double offRouteThreshold, double distanceToRoute, double directionDegree,
                              double bearing, Promise promise) {
        promise.resolve(Utils.checkOfftrack(threshold, offRouteThreshold, distanceToRoute, directionDegree, bearing));
    }

    @ReactMethod
    public void isNoNeedToCalculateNewPolyline(String polylineVersion, boolean isVehicleStationary, Promise promise) {
        promise.resolve(Utils.isNoNeedToCalculateNewPolyline(polylineVersion, isVehicleStationary));
    }

    @ReactMethod
    public void updateProcessedData(String polylineVersion, boolean isVehicleStationary) {
        // Has no promise, so JS gets no result and no confirmation.
        Utils.updateProcessedData(polylineVersion, isVehicleStationary);
    }
}
