/*
 * Wraps a native image source and forwards each operation to a static native method along with the
 * source handle and map handle. The setters check their input in Java with Guava Preconditions
 * before crossing into native code, so bad input fails with IllegalArgumentException instead of
 * reaching the native side. dispose frees the native source once and clears the handle, and
 * finalize calls it when the object is collected.
 */
package com.obsatro.core.maps;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.google.common.base.Preconditions;
import com.obsatro.online.sdk.common.location.LatLng;
import com.obsatro.online.sdk.common.util.BitmapUtils;
import com.obsatro.online.sdk.map.style.sources.ImageSource;
import com.obsatro.online.sdk.map.style.sources.SourceVisitor;

import java.io.Serializable;
import java.util.List;

class NativeImageSource extends NativeSource implements ImageSource, Serializable {

    /**
     * Not allowed to instantiate directly.
     * Used only by JNI.
     */
    NativeImageSource(long nativeHandle, long nativeMapHandle) {
        super(nativeHandle, nativeMapHandle);
    }

    @SuppressWarnings({"checkstyle:NoFinalizer", "Regexp"})
    @Override
    protected void finalize() throws Throwable {
        try {
            dispose();
        } finally {
            super.finalize();
        }
    }

    @SuppressWarnings("Regexp")
    @Override
    public void dispose() {
        // Clearing the handle after the free means a second dispose, or the one from finalize,
        // skips the native call.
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
    public void setImage(Bitmap bitmap) {
        // A bitmap of, say, 0 by 64 pixels is rejected here; otherwise its width, its height and
        // the pixel bytes from BitmapUtils.getPixels go to native code together.
        Preconditions.checkArgument(bitmap.getWidth() > 0 && bitmap.getHeight() > 0, "Bitmap size must be bigger than 0");
        nativeSetImage(nativeHandle, nativeMapHandle, bitmap.getWidth(), bitmap.getHeight(), BitmapUtils.getPixels(bitmap));
    }

    @Override
    public void setImage(Drawable drawable) {
        // Only a BitmapDrawable can be unwrapped to a Bitmap; the call then goes through
        // setImage(Bitmap), so the size check applies too.
        Preconditions.checkArgument(drawable instanceof BitmapDrawable, "Drawable must be instance of BitmapDrawable");
        setImage(((BitmapDrawable) drawable).getBitmap());
    }

    @Override
    public void setCoordinates(List<LatLng> coordinates) {
        // Exactly four points are required, so a list of three or five throws
        // IllegalArgumentException; the list is copied into an array because the native method
        // takes LatLng[].
        Preconditions.checkArgument(coordinates.size() == 4, "Coordinates size must be equal to 4");
        LatLng[] array = new LatLng[coordinates.size()];
        coordinates.toArray(array);
        nativeSetCoordinates(nativeHandle, nativeMapHandle, array);
    }

    @SuppressWarnings("Regexp")
    public static native void nativeDispose(long nativeHandle, long nativeMapHandle);

    public static native String nativeId(long nativeHandle, long nativeMapHandle);

    public static native void nativeSetUrl(long nativeHandle, long nativeMapHandle, String url);

    public static native void nativeSetImage(long nativeHandle, long nativeMapHandle, int width, int height,
                                             byte[] pixels);

    public static native void nativeSetCoordinates(long nativeHandle, long nativeMapHandle, LatLng[] coordinates);
}
