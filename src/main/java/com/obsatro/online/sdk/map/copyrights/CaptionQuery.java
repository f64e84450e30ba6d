/*
 * Holds the native handle of a caption query: prepare builds the native object and stores its
 * handle, getNativeHandle returns it, and dispose releases it.
 */
package com.obsatro.online.sdk.map.copyrights;

import com.obsatro.core.maps.StaticLibraryLoader;
import com.obsatro.online.sdk.common.jni.BaseRequestQuery;

import java.io.Serializable;

class CaptionQuery extends BaseRequestQuery implements Serializable {

    private static final long serialVersionUID = -8099491689966144926L;

    /**
     * Stays 0 until prepare runs, so dispose before prepare passes 0 to the native side.
     */
    private long nativeHandle = 0;

    static {
        // Loads the native library that the native methods below are bound to.
        StaticLibraryLoader.loadLibraryOnlyForDalvik("mapssdk-android");
    }

    public CaptionQuery() {
    }

    @Override
    public void dispose() {
        nativeDestruct(nativeHandle);
    }

    @Override
    public long prepare() {
        nativeHandle = nativeConstruct();
        return nativeHandle;
    }

    @Override
    public long getNativeHandle() {
        return nativeHandle;
    }

    private static native long nativeConstruct();

    private static native void nativeDestruct(long nativeHandle);

    @Override
    public boolean isAutoDisposable() {
        return false;
    }

}
