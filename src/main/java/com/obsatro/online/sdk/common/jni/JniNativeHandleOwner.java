package com.obsatro.online.sdk.common.jni;

/**
 * Java side of a native object, known to native code by its handle.
 */
public interface JniNativeHandleOwner {

    /**
     * Handle of the native object, passed to native calls that take it.
     */
    long getNativeHandle();

    /**
     * Releases the native object; the handle must not be used afterwards.
     */
    void dispose();
}
