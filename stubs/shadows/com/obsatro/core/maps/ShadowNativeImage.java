package com.obsatro.core.maps;

import com.obsatro.core.maps.NativeStyleImpl.ImageData;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * STAND-IN for the native map engine's NativeImage natives: id, size and channels of the image a
 * handle names (see NativeStyleImpl), and freeing the handle.
 */
@Implements(className = "com.obsatro.core.maps.NativeImage", isInAndroidSdk = false)
public class ShadowNativeImage {

    private static ImageData image(long nativeHandle) {
        return NativeHandles.get(nativeHandle);
    }

    @Implementation
    protected static void nativeDispose(long nativeHandle, long nativeMapHandle) {
        NativeHandles.free(nativeHandle);
    }

    @Implementation
    protected static String nativeId(long nativeHandle, long nativeMapHandle) {
        return image(nativeHandle).id;
    }

    @Implementation
    protected static int nativeHeight(long nativeHandle, long nativeMapHandle) {
        return image(nativeHandle).height;
    }

    @Implementation
    protected static int nativeWidth(long nativeHandle, long nativeMapHandle) {
        return image(nativeHandle).width;
    }

    @Implementation
    protected static int nativeChannels(long nativeHandle, long nativeMapHandle) {
        return image(nativeHandle).channels;
    }
}
