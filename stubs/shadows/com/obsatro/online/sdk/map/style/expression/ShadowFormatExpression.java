package com.obsatro.online.sdk.map.style.expression;

import com.obsatro.core.maps.NativeHandles;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * STAND-IN for the native map engine's FormatExpression natives: the expression is kept as the
 * structure it was built from ("format", then its sections); disposing frees its handle.
 */
@Implements(value = FormatExpression.class, isInAndroidSdk = false)
public class ShadowFormatExpression {

    @Implementation
    protected static long nativeCreate(long[] sectionsHandles) {
        return NativeHandles.expression("format", sectionsHandles);
    }

    @Implementation
    protected static boolean nativeDispose(long nativeHandle) {
        return NativeHandles.free(nativeHandle);
    }
}
