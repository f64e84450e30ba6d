/*
 * Holds an image for the map as raw bytes, together with width, height, scale and an animated
 * flag. Factory turns drawables, resources, layer drawables and assets into icons. Bitmap
 * drawables are copied pixel by pixel through DrawableHelper, layer drawables are first drawn onto
 * a new ARGB_8888 bitmap, and animated GIF assets keep their file bytes unchanged. The drawable,
 * resource, asset and GIF paths end in the constructor, which rejects null data, so a drawable
 * whose pixels cannot be read fails there with a RuntimeException.
 */
package com.obsatro.online.sdk.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;

import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;

import com.google.common.base.Preconditions;
import com.obsatro.online.sdk.common.util.AssetUtils;
import com.obsatro.online.sdk.common.util.BitmapUtils;

import java.io.IOException;
import java.nio.ByteBuffer;

import javax.annotation.Nonnull;

import lombok.EqualsAndHashCode;
import lombok.ToString;
import pl.droidsonroids.gif.GifAnimationMetaData;

import timber.log.Timber;

@EqualsAndHashCode
@ToString
public class Icon {

    private static final double DEFAULT_SCALE = 1.0;

    private final int width;
    private final int height;
    private final double scale;
    private final boolean isAnimated;
    /**
     * Name and data are transient, so Lombok's equals and hashCode ignore them: two icons with the
     * same size, scale and animated flag compare equal whatever their image.
     */
    private final transient String name;
    private final transient byte[] data;

    public boolean isAnimated() {
        return isAnimated;
    }

    public String getName() {
        return name;
    }

    public Icon(@Nonnull String name,
                int width,
                int height,
                double scale,
                @Nonnull byte[] data,
                boolean isAnimated) {
        // Only data is checked; a null name is stored as given.
        this.name = name;

        if (data == null) {
            throw new RuntimeException("Icon cannot be created for empty image");
        }

        this.width = width;
        this.height = height;
        this.data = data;
        this.scale = scale;
        this.isAnimated = isAnimated;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public byte[] getData() {
        return data;
    }

    public double getScale() {
        return scale;
    }

    public static class Factory {

        public static Icon fromDrawable(@Nonnull String name,
                                        @Nonnull Drawable drawable) {
            // Delegates with scale 1.0.
            return fromDrawable(name, drawable, DEFAULT_SCALE);
        }

        public static Icon fromDrawable(@Nonnull String name,
                                        @Nonnull Drawable drawable,
                                        double scale) {
            // A null drawable fails here with NullPointerException before any pixel reading.
            Preconditions.checkNotNull(drawable);
            return new Icon(name,
                    Icon.DrawableHelper.getDrawableWidth(drawable),
                    Icon.DrawableHelper.getDrawableHeight(drawable),
                    scale,
                    Icon.DrawableHelper.getPixelData(drawable), false);
        }

        public static Icon fromResources(@Nonnull Context context,
                                         @DrawableRes int resourceId) {
            return fromResources(context, resourceId, DEFAULT_SCALE);
        }

        public static Icon fromResources(@Nonnull Context context,
                                         @DrawableRes int resourceId,
                                         double scale) {
            // Resource id 42 gives the name id42, so icons made from the same resource share a
            // name.
            String name = "id" + resourceId;
            // If no drawable comes back, width and height become -1 and getPixelData yields null,
            // so the constructor throws.
            Drawable drawable = ContextCompat.getDrawable(context, resourceId);
            return new Icon(name,
                    Icon.DrawableHelper.getDrawableWidth(drawable),
                    Icon.DrawableHelper.getDrawableHeight(drawable),
                    scale,
                    Icon.DrawableHelper.getPixelData(drawable), false);
        }

        public static Icon fromAssets(@Nonnull Context context,
                                      @Nonnull String assetsPath) {
            return fromAssets(context, assetsPath, DEFAULT_SCALE);
        }

        public static Icon fromAssets(@Nonnull Context context,
                                      @Nonnull String assetsPath,
                                      double scale) {

            // Only an animated GIF takes the raw-bytes path; a single-frame GIF, or any file the
            // GIF reader rejects, is decoded as a drawable.
            if (isAssetGif(context, assetsPath)) {
                return loadGifFromAssets(context, assetsPath, scale);
            }

            return loadImageFromAssets(context, assetsPath, scale);
        }

        /**
         * Creates an icon from a custom made drawable.
         */
        public static Icon fromLayerDrawable(@Nonnull String name,
                                             @Nonnull LayerDrawable drawable) {
            return fromLayerDrawable(name, drawable, DEFAULT_SCALE);
        }

        /**
         * Creates an icon from a custom made drawable.
         */
        public static Icon fromLayerDrawable(@Nonnull String name,
                                             @Nonnull LayerDrawable drawable,
                                             double scale) {
            // The bitmap takes the layer's intrinsic size; a drawable that reports -1 for it is
            // rejected by Bitmap.createBitmap.
            Bitmap bitmap = toBitmap(drawable);
            return new Icon(
                    name,
                    bitmap.getWidth(),
                    bitmap.getHeight(),
                    scale,
                    BitmapUtils.getPixels(bitmap),
                    false
            );
        }

        private static Bitmap toBitmap(LayerDrawable layerDrawable) {
            int width = layerDrawable.getIntrinsicWidth();
            int height = layerDrawable.getIntrinsicHeight();

            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

            // Bounds must be set before draw, because a drawable's bounds start empty and it would
            // draw nothing onto the canvas.
            layerDrawable.setBounds(0, 0, width, height);

            Canvas canvas = new Canvas(bitmap);
            layerDrawable.draw(canvas);

            return bitmap;
        }

        private static boolean isAssetGif(@Nonnull Context context,
                                          @Nonnull String assetPath) {
            try {
                GifAnimationMetaData metaData = new GifAnimationMetaData(context.getAssets(), assetPath);
                return metaData.isAnimated();
            } catch (IOException e) {
                // An IOException here means the file could not be read as a GIF, which sends it to
                // the image loader.
                Timber.d("isAssetFileGif(): not a gif!");
                return false;
            }
        }

        @Nonnull
        private static Icon loadImageFromAssets(@Nonnull Context context,
                                                @Nonnull String assetPath,
                                                double scale) {
            try {
                Drawable drawable = AssetUtils.getDrawable(context, assetPath);
                // The asset path doubles as the icon name.
                return fromDrawable(assetPath, drawable, scale);
            } catch (Exception e) {
                Timber.e(e, "tryToLoadImageFromAssets(): failed to load!");
                // The cause is logged but not attached to the thrown exception.
                throw new RuntimeException("Failed to load image from assets!");
            }
        }

        @Nonnull
        private static Icon loadGifFromAssets(@Nonnull Context context,
                                              @Nonnull String assetPath,
                                              double scale) {
            try {
                GifAnimationMetaData metaData = new GifAnimationMetaData(context.getAssets(), assetPath);
                // The file bytes are kept whole rather than decoded, and the GIF metadata supplies
                // the size.
                byte[] data = AssetUtils.getAssetFileContent(context, assetPath);
                return new Icon(assetPath,
                        metaData.getWidth(),
                        metaData.getHeight(),
                        scale,
                        data,
                        true);
            } catch (Exception e) {
                Timber.e(e, "tryToLoadGifFromAssets(): failed to load!");
                throw new RuntimeException("Failed to load GIF from assets!");
            }
        }
    }

    static class DrawableHelper {

        /**
         * Copies the pixels of a bitmap drawable into a byte array; returns null on failure.
         */
        public static byte[] getPixelData(Drawable drawable) {

            try {
                BitmapDrawable bmd = (BitmapDrawable) drawable;
                Bitmap bitmap = bmd.getBitmap();

                // Sized as row stride times height so that any row padding fits; for example, a 32
                // by 32 ARGB_8888 bitmap with 128 bytes per row needs 4096 bytes.
                ByteBuffer byteBuffer = ByteBuffer.allocate(bitmap.getRowBytes() * bitmap.getHeight());

                bitmap.copyPixelsToBuffer(byteBuffer);

                return byteBuffer.array();
            } catch (Exception e) {
                Timber.w(e, "Failed to getDrawableData");
                return null;
            }
        }

        public static int getDrawableWidth(Drawable drawable) {
            if (drawable instanceof BitmapDrawable) {
                BitmapDrawable bmd = (BitmapDrawable) drawable;
                Bitmap bitmap = bmd.getBitmap();

                return bitmap.getWidth();
            }

            // -1 marks a drawable with no backing bitmap; the callers pass it into the icon
            // unchanged.
            return -1;
        }

        public static int getDrawableHeight(Drawable drawable) {
            if (drawable instanceof BitmapDrawable) {
                BitmapDrawable bmd = (BitmapDrawable) drawable;
                Bitmap bitmap = bmd.getBitmap();

                return bitmap.getHeight();
            }

            return -1;
        }
    }
}
