package com.obsatro.online.sdk.map.style.sources;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.obsatro.online.sdk.common.location.LatLng;

import java.util.List;

/**
 * A source that draws one image at four corner coordinates. The image comes from a bitmap, a
 * drawable or a URL, and the corners are given as left top, right top, right bottom, left bottom.
 */
public interface ImageSource extends Source {

    /**
     * Allows to set image to the ImageSource from the given Bitmap.
     *
     * @param bitmap image as a source.
     */
    void setImage(Bitmap bitmap);

    /**
     * Allows to set image to the ImageSource from the given Drawable.
     *
     * @param drawable image as a source.
     */
    void setImage(Drawable drawable);

    /**
     * Provides url pointing out to the image resource.
     *
     * @param url Http or https url pointing out to the image.
     */
    void setUrl(String url);

    /**
     * Sets coordinates where image should be placed. Order of coordinates - left top, right top, right bottom, left bottom.
     *
     * @param coordinates left top, right top, right bottom, left bottom.
     */
    void setCoordinates(List<LatLng> coordinates);
}
