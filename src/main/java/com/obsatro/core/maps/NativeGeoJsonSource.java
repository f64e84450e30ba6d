/*
 * Wraps a GeoJSON style source that lives in native code and is addressed by two handles, one for
 * the source and one for its map. Each getter and setter hands both handles to a static native
 * method. dispose frees the native source, and finalize calls it so that an object collected
 * without an explicit dispose is still released. accept lets a SourceVisitor dispatch on this
 * concrete source type.
 */
package com.obsatro.core.maps;

import com.obsatro.online.sdk.common.geojson.GeoJsonObject;
import com.obsatro.online.sdk.map.style.sources.GeoJsonSource;
import com.obsatro.online.sdk.map.style.sources.SourceVisitor;

import java.io.Serializable;

class NativeGeoJsonSource extends NativeSource implements GeoJsonSource, Serializable {

    NativeGeoJsonSource(long nativeHandle, long nativeMapHandle) {
        super(nativeHandle, nativeMapHandle);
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

    @SuppressWarnings("Regexp")
    @Override
    public void dispose() {
        // The handle is cleared once freed, so a later dispose or finalize frees nothing twice.
        if (nativeHandle != 0) {
            nativeDispose(nativeHandle, nativeMapHandle);
            nativeHandle = 0;
        }
    }

    @Override
    public void accept(SourceVisitor visitor) {
        visitor.visit(this);
    }

    @Override
    public String getId() {
        return nativeId(nativeHandle, nativeMapHandle);
    }

    @Override
    public void setUrl(String url) {
        nativeSetUrl(nativeHandle, nativeMapHandle, url);
    }

    @Override
    public void setGeoJson(String geoJsonString) {
        nativeSetGeoJson(nativeHandle, nativeMapHandle, geoJsonString);
    }

    /**
     * The object is turned into a JSON string and sent through the same native call as the string
     * overload; a null object throws NullPointerException before any native call.
     */
    @Override
    public void setGeoJson(GeoJsonObject geoJsonObject) {
        nativeSetGeoJson(nativeHandle, nativeMapHandle, geoJsonObject.toJson());
    }

    @SuppressWarnings("Regexp")
    public static native void nativeDispose(long nativeHandle, long nativeMapHandle);

    public static native String nativeId(long nativeHandle, long nativeMapHandle);

    public static native void nativeSetUrl(long nativeHandle, long nativeMapHandle, String url);

    public static native void nativeSetGeoJson(long nativeHandle, long nativeMapHandle, String geoJsonString);
}
