package com.obsatro.online.sdk.map.style.images;

import com.obsatro.online.sdk.common.jni.JniNativeHandleOwner;

/**
 * Image backed by a native handle.
 */
public interface Image extends JniNativeHandleOwner {

    /**
     * Returns id of the image.
     *
     * @return image id.
     */
    String getId();

    /**
     * Returns image height.
     *
     * @return image height.
     */
    int getHeight();

    /**
     * Returns image width.
     *
     * @return image width
     */
    int getWidth();

    /**
     * Returns image channels.
     *
     * @return numbers of image channels.
     */
    int getChannels();
}
