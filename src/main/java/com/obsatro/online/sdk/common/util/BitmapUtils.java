package com.obsatro.online.sdk.common.util;

import android.graphics.Bitmap;

import java.nio.ByteBuffer;

/**
 * Bitmap helpers.
 */
public final class BitmapUtils {

    private BitmapUtils() {
        throw new IllegalStateException("BitmapUtils should not be instantiated!");
    }

    /**
     * Copies the pixels as stored in the bitmap's own config, row after row, into a new array of
     * getByteCount() bytes.
     */
    public static byte[] getPixels(Bitmap bitmap) {
        // Sized exactly to the pixel data; for example, 100 × 50 in ARGB_8888 is 20000 bytes.
        ByteBuffer buffer = ByteBuffer.allocate(bitmap.getByteCount());
        bitmap.copyPixelsToBuffer(buffer);
        // A buffer from allocate is array-backed, so the pixels are returned without another copy.
        return buffer.array();
    }
}
