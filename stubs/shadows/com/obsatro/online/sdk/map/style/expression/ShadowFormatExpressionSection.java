package com.obsatro.online.sdk.map.style.expression;

import com.obsatro.core.maps.NativeHandles;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * STAND-IN for the native map engine's FormatExpressionSection natives: the expression is kept as
 * the structure it was built from ("section", then its text, font scale and text font; null for an
 * absent one); disposing frees its handle.
 */
@Implements(value = FormatExpressionSection.class, isInAndroidSdk = false)
public class ShadowFormatExpressionSection {

    @Implementation
    protected static long nativeCreate(long textHandle, long fontScaleHandle, long textFontHandle) {
        return NativeHandles.expression("section", textHandle, fontScaleHandle, textFontHandle);
    }

    @Implementation
    protected static boolean nativeDispose(long nativeHandle) {
        return NativeHandles.free(nativeHandle);
    }
}
