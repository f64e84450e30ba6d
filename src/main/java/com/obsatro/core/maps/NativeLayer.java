/*
 * Presents a native style layer through the Layer interface, holding only the layer handle and its
 * map handle. Each property read or write, from id and source to visibility, zoom range and
 * filter, is one static native call taking both handles. Visibility travels to and from native
 * code as an int and is turned back into the Visibility enum on read. The constructor is private,
 * so Java code outside this class cannot create instances, and finalize calls dispose when the
 * object is collected.
 */
package com.obsatro.core.maps;

import com.obsatro.online.sdk.map.style.expression.Expression;
import com.obsatro.online.sdk.map.style.layers.Layer;
import com.obsatro.online.sdk.map.style.layers.Visibility;

/**
 * Style Layer.
 */
class NativeLayer implements Layer {

    protected long nativeHandle;
    protected long nativeMapHandle;

    private NativeLayer(long nativeHandle, long nativeMapHandle) {
        this.nativeHandle = nativeHandle;
        this.nativeMapHandle = nativeMapHandle;
    }

    @SuppressWarnings({"checkstyle:NoFinalizer", "Regexp"})
    @Override
    protected void finalize() throws Throwable {
        // The superclass finalizer sits in finally, so it still runs if dispose throws.
        try {
            dispose();
        } finally {
            super.finalize();
        }
    }

    @Override
    public long getNativeHandle() {
        return nativeHandle;
    }

    @SuppressWarnings("Regexp")
    @Override
    public void dispose() {
        nativeDispose(nativeHandle, nativeMapHandle);
    }

    @Override
    public String getId() {
        return nativeId(nativeHandle, nativeMapHandle);
    }

    @Override
    public String getSourceId() {
        return nativeSourceId(nativeHandle, nativeMapHandle);
    }

    @Override
    public String getSourceLayer() {
        return nativeSourceLayer(nativeHandle, nativeMapHandle);
    }

    @Override
    public void setSourceLayer(String sourceLayer) {
        nativeSetSourceLayer(nativeHandle, nativeMapHandle, sourceLayer);
    }

    @Override
    public Visibility getVisibility() {
        // The int from native code becomes an enum through Visibility.fromInt, the reverse of the
        // getValue call in setVisibility.
        return Visibility.fromInt(nativeVisibility(nativeHandle, nativeMapHandle));
    }

    @Override
    public void setVisibility(Visibility visibility) {
        nativeSetVisibility(nativeHandle, nativeMapHandle, visibility.getValue());
    }

    @Override
    public float getMinZoom() {
        // Min and max zoom are read and written separately, and this class checks no order between
        // the two values.
        return nativeMinZoom(nativeHandle, nativeMapHandle);
    }

    @Override
    public float getMaxZoom() {
        return nativeMaxZoom(nativeHandle, nativeMapHandle);
    }

    @Override
    public void setMinZoom(float minZoom) {
        nativeSetMinZoom(nativeHandle, nativeMapHandle, minZoom);
    }

    @Override
    public void setMaxZoom(float maxZoom) {
        nativeSetMaxZoom(nativeHandle, nativeMapHandle, maxZoom);
    }

    @Override
    public void setFilter(Expression expression) {
        // Only the expression's native handle crosses to native code, so the expression must still
        // hold a live handle; a null expression throws NullPointerException before the call.
        nativeSetFilter(nativeHandle, nativeMapHandle, expression.getNativeHandle());
    }

    @Override
    public void resetFilter() {
        // Removes the filter set by setFilter without needing an expression.
        nativeResetFilter(nativeHandle, nativeMapHandle);
    }

    @SuppressWarnings("Regexp")
    public static native void nativeDispose(long nativeHandle, long nativeMapHandle);

    public static native String nativeId(long nativeHandle, long nativeMapHandle);

    public static native String nativeSourceId(long nativeHandle, long nativeMapHandle);

    public static native String nativeSourceLayer(long nativeHandle, long nativeMapHandle);

    public static native void nativeSetSourceLayer(long nativeHandle, long nativeMapHandle, String sourceLayer);

    public static native int nativeVisibility(long nativeHandle, long nativeMapHandle);

    public static native void nativeSetVisibility(long nativeHandle, long nativeMapHandle, int visibility);

    public static native float nativeMinZoom(long nativeHandle, long nativeMapHandle);

    public static native float nativeMaxZoom(long nativeHandle, long nativeMapHandle);

    public static native void nativeSetMinZoom(long nativeHandle, long nativeMapHandle, float minZoom);

    public static native void nativeSetMaxZoom(long nativeHandle, long nativeMapHandle, float maxZoom);

    public static native void nativeSetFilter(long nativeHandle, long nativeMapHandle, long expressionNativeHandle);

    public static native void nativeResetFilter(long nativeHandle, long nativeMapHandle);
}
