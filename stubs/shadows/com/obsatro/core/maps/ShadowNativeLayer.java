package com.obsatro.core.maps;

import com.obsatro.core.maps.NativeStyleImpl.LayerData;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * STAND-IN for the native map engine's NativeLayer natives: read and set the layer a handle names
 * (see NativeStyleImpl); the filter is kept as the expression's structure.
 */
@Implements(className = "com.obsatro.core.maps.NativeLayer", isInAndroidSdk = false)
public class ShadowNativeLayer {

    private static LayerData layer(long nativeHandle) {
        return NativeHandles.get(nativeHandle);
    }

    @Implementation
    protected static void nativeDispose(long nativeHandle, long nativeMapHandle) {
        NativeHandles.free(nativeHandle);
    }

    @Implementation
    protected static String nativeId(long nativeHandle, long nativeMapHandle) {
        return layer(nativeHandle).id;
    }

    @Implementation
    protected static String nativeSourceId(long nativeHandle, long nativeMapHandle) {
        return layer(nativeHandle).sourceId;
    }

    @Implementation
    protected static String nativeSourceLayer(long nativeHandle, long nativeMapHandle) {
        return layer(nativeHandle).sourceLayer;
    }

    @Implementation
    protected static void nativeSetSourceLayer(long nativeHandle, long nativeMapHandle, String sourceLayer) {
        layer(nativeHandle).sourceLayer = sourceLayer;
    }

    @Implementation
    protected static int nativeVisibility(long nativeHandle, long nativeMapHandle) {
        return layer(nativeHandle).visibility;
    }

    @Implementation
    protected static void nativeSetVisibility(long nativeHandle, long nativeMapHandle, int visibility) {
        layer(nativeHandle).visibility = visibility;
    }

    @Implementation
    protected static float nativeMinZoom(long nativeHandle, long nativeMapHandle) {
        return layer(nativeHandle).minZoom;
    }

    @Implementation
    protected static float nativeMaxZoom(long nativeHandle, long nativeMapHandle) {
        return layer(nativeHandle).maxZoom;
    }

    @Implementation
    protected static void nativeSetMinZoom(long nativeHandle, long nativeMapHandle, float minZoom) {
        layer(nativeHandle).minZoom = minZoom;
    }

    @Implementation
    protected static void nativeSetMaxZoom(long nativeHandle, long nativeMapHandle, float maxZoom) {
        layer(nativeHandle).maxZoom = maxZoom;
    }

    @Implementation
    protected static void nativeSetFilter(long nativeHandle, long nativeMapHandle, long expressionNativeHandle) {
        layer(nativeHandle).filter = NativeHandles.get(expressionNativeHandle);
    }

    @Implementation
    protected static void nativeResetFilter(long nativeHandle, long nativeMapHandle) {
        layer(nativeHandle).filter = null;
    }
}
