package com.airbnb.android.react.AirTTMaps;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The package a React Native app loads: the map view, marker and polyline managers and the map
 * module.
 */
public class AirTTMapPackage implements ReactPackage {

    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        // Each call builds a new AirTTMapModule for the given context; the list has exactly one
        // module.
        return Collections.singletonList(new AirTTMapModule(reactContext));
    }

    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        // Only the map manager takes the application context; the marker and polyline managers are
        // made without one.
        return Arrays.asList(
                new AirTTMapManager(reactContext),
                new AirTTMapMarkerManager(),
                new AirTTMapPolylineManager());
    }
}
