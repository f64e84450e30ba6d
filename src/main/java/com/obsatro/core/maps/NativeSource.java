/*
 * Wraps a native source as a Source, holding two native handles and passing them to static native
 * methods for id lookup and disposal. dispose zeroes nativeHandle after freeing it, so repeated
 * dispose calls and a later finalize free the native side at most once.
 */
package com.obsatro.core.maps;

import com.obsatro.online.sdk.map.style.sources.Source;
import com.obsatro.online.sdk.map.style.sources.SourceVisitor;

class NativeSource implements Source {

    protected long nativeHandle;
    /**
     * Never cleared; it is only passed along with nativeHandle to each native call.
     */
    protected long nativeMapHandle;

    NativeSource(long nativeHandle, long nativeMapHandle) {
        this.nativeHandle = nativeHandle;
        this.nativeMapHandle = nativeMapHandle;
    }

    /**
     * Frees the native side when the wrapper is collected, unless an explicit dispose already did.
     */
    @Override
    protected void finalize() throws Throwable {
        try {
            dispose();
        } finally {
            super.finalize();
        }
    }

    @Override
    public void accept(SourceVisitor visitor) {
    }

    @Override
    public String getId() {
        return nativeId(nativeHandle, nativeMapHandle);
    }

    @Override
    public long getNativeHandle() {
        return nativeHandle;
    }

    @Override
    public void dispose() {
        if (nativeHandle != 0) {
            nativeDispose(nativeHandle, nativeMapHandle);
            nativeHandle = 0;
        }
    }

    public static native String nativeId(long nativeHandle, long nativeMapHandle);

    public static native void nativeDispose(long nativeHandle, long nativeMapHandle);
}
