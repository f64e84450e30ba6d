package com.obsatro.core.maps;

import com.obsatro.core.maps.NativeStyleImpl.SourceData;
import com.obsatro.online.sdk.common.location.LatLng;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * STAND-IN for the native map engine's NativeImageSource natives: keep the URL, image (size and
 * pixels) and corner coordinates given to the source a handle names (see NativeStyleImpl).
 */
@Implements(className = "com.obsatro.core.maps.NativeImageSource", isInAndroidSdk = false)
public class ShadowNativeImageSource {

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
    protected static void nativeSetImage(long nativeHandle, long nativeMapHandle, int width, int height, byte[] pixels) {
        SourceData source = source(nativeHandle);
        source.width = width;
        source.height = height;
        source.pixels = pixels.clone();
    }

    @Implementation
    protected static void nativeSetCoordinates(long nativeHandle, long nativeMapHandle, LatLng[] coordinates) {
        source(nativeHandle).coordinates = coordinates.clone();
    }
}
