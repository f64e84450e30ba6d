/*
 * Static entry points that ask native code to create sources by id and return the Java objects it
 * makes.
 */
package com.obsatro.online.sdk.map.style.sources;

import com.obsatro.online.sdk.common.location.LatLng;

import java.util.List;

/**
 * Provides API for creating Source instances.
 */
public class SourceFactory {

    public static Source createSource(String id) {
        return nativeCreateSource(id);
    }

    public static GeoJsonSource createGeoJsonSource(String id) {
        return nativeCreateGeoJsonSource(id);
    }

    /**
     * Copies the list, in list order, into an exactly sized array for the native call; an empty
     * list yields an empty array.
     */
    public static ImageSource createImageSource(String id, List<LatLng> coordinates) {
        LatLng[] coordinatesArray = new LatLng[coordinates.size()];
        coordinates.toArray(coordinatesArray);
        return nativeCreateImageSource(id, coordinatesArray);
    }

    private static native Source nativeCreateSource(String id);

    private static native GeoJsonSource nativeCreateGeoJsonSource(String id);

    private static native ImageSource nativeCreateImageSource(String id, LatLng[] coordinates);

}
