package com.obsatro.core.maps;

import com.obsatro.core.maps.NativeStyleImpl.SourceData;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * STAND-IN for the native map engine's NativeSource natives: the id of the source a handle names
 * (see NativeStyleImpl), and freeing the handle.
 */
@Implements(className = "com.obsatro.core.maps.NativeSource", isInAndroidSdk = false)
public class ShadowNativeSource {

    @Implementation
    protected static String nativeId(long nativeHandle, long nativeMapHandle) {
        return NativeHandles.<SourceData>get(nativeHandle).id;
    }

    @Implementation
    protected static void nativeDispose(long nativeHandle, long nativeMapHandle) {
        NativeHandles.free(nativeHandle);
    }
}
