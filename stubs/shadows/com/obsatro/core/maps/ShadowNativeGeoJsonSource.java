package com.obsatro.core.maps;

import com.obsatro.core.maps.NativeStyleImpl.SourceData;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * STAND-IN for the native map engine's NativeGeoJsonSource natives: keep the URL and GeoJSON given
 * to the source a handle names (see NativeStyleImpl).
 */
@Implements(className = "com.obsatro.core.maps.NativeGeoJsonSource", isInAndroidSdk = false)
public class ShadowNativeGeoJsonSource {

    private static SourceData source(long nativeHandle) {
        return NativeHandles.get(nativeHandle);
    }

    @Implementation
    protected static void nativeDispose(long nativeHandle, long nativeMapHandle) {
        NativeHandles.free(nativeHandle);
    }

    @Implementation
    protected static String nativeId(long nativeHandle, long nativeMapHandle) {
        return source(nativeHandle).id;
    }

    @Implementation
    protected static void nativeSetUrl(long nativeHandle, long nativeMapHandle, String url) {
        source(nativeHandle).url = url;
    }

    @Implementation
    protected static void nativeSetGeoJson(long nativeHandle, long nativeMapHandle, String geoJsonString) {
        source(nativeHandle).geoJson = geoJsonString;
    }
}
