/*
 * Wraps a native matching-data object created from a map's native handle and exposes that handle
 * as a MatchingDataProvider. It reports itself as not auto-disposable, so release happens through
 * dispose.
 */
package com.obsatro.online.sdk.map;

import com.obsatro.online.sdk.common.jni.NativeObject;
import com.obsatro.online.sdk.matching.MatchingDataProvider;

/**
 * Represents class allows to get matching data from the map.
 */

class NativeMapMatchingDataProvider implements MatchingDataProvider, NativeObject {

    private long nativeHandle;

    public NativeMapMatchingDataProvider(NativeObject nativeMap) {
        // Reads the map's handle once here; the native object exists from construction on.
        nativeHandle = nativeCreate(nativeMap.getNativeHandle());
    }

    @Override
    public long getNativeHandle() {
        return nativeHandle;
    }

    @Override
    public void dispose() {
        nativeDestroy(nativeHandle);
    }

    @Override
    public boolean isAutoDisposable() {
        return false;
    }

    static native long nativeCreate(long nativeMapHandle);

    static native void nativeDestroy(long nativeHandle);
}
