/*
 * Exposes a style image held in native code through the Image interface, keeping only the image
 * handle and its map handle. Id, height, width and channel count are read from native code on
 * every call, each time passing both handles. finalize runs dispose before the superclass
 * finalizer, so the native image is released when the object is collected.
 */
package com.obsatro.core.maps;

import com.obsatro.online.sdk.map.style.images.Image;

/**
 * This class is native implementation of Image.
 */
class NativeImage implements Image {

    /**
     * Both handles are set once in the constructor and passed to every native call below.
     */
    protected long nativeHandle;
    protected long nativeMapHandle;

    /**
     * Not allowed to instantiate directly.
     * Used only by JNI.
     */
    NativeImage(long nativeHandle, long nativeMapHandle) {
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
    public String getId() {
        return nativeId(nativeHandle, nativeMapHandle);
    }

    @Override
    public int getHeight() {
        return nativeHeight(nativeHandle, nativeMapHandle);
    }

    @Override
    public int getWidth() {
        return nativeWidth(nativeHandle, nativeMapHandle);
    }

    /**
     * The channel count comes from native code together with width and height.
     */
    @Override
    public int getChannels() {
        return nativeChannels(nativeHandle, nativeMapHandle);
    }

    @Override
    public long getNativeHandle() {
        return nativeHandle;
    }

    /**
     * Disposes the underlying resources.
     * Method should be called to indicate that the image instance should not be reused.
     */
    @SuppressWarnings("Regexp")
    @Override
    public void dispose() {
        nativeDispose(nativeHandle, nativeMapHandle);
    }

    @SuppressWarnings("Regexp")
    public static native void nativeDispose(long nativeHandle, long nativeMapHandle);

    public static native String nativeId(long nativeHandle, long nativeMapHandle);

    public static native int nativeHeight(long nativeHandle, long nativeMapHandle);

    public static native int nativeWidth(long nativeHandle, long nativeMapHandle);

    public static native int nativeChannels(long nativeHandle, long nativeMapHandle);
}
