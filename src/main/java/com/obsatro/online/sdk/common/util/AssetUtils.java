package com.obsatro.online.sdk.common.util;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.google.common.io.ByteStreams;

import java.io.IOException;
import java.io.InputStream;

/**
 * Reads files from the application's assets folder; paths are relative to that folder.
 */
public final class AssetUtils {

    private AssetUtils() {
        throw new IllegalStateException("AssetUtils should not be instantiated!");
    }

    /**
     * Decodes an image asset. Never returns null: a missing or undecodable file throws
     * IOException.
     */
    public static Drawable getDrawable(Context context, String assetPath) throws IOException {
        // Try-with-resources closes the stream on return and on exception alike.
        try (InputStream stream = context.getAssets().open(assetPath)) {
            Drawable drawable = Drawable.createFromStream(stream, assetPath);
            // createFromStream gives null when it cannot decode, turned here into the same
            // IOException path as a missing file.
            if (drawable == null) {
                throw new IOException("Cannot decode asset " + assetPath);
            }
            return drawable;
        }
    }

    /**
     * Returns the whole file as raw bytes.
     */
    public static byte[] getAssetFileContent(Context context, String fileName) throws IOException {
        try (InputStream stream = context.getAssets().open(fileName)) {
            // Reads to the end, so the whole file is held in memory.
            return ByteStreams.toByteArray(stream);
        }
    }
}
