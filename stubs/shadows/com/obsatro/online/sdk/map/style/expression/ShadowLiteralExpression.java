package com.obsatro.online.sdk.map.style.expression;

import com.obsatro.core.maps.NativeHandles;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * STAND-IN for the native map engine's LiteralExpression natives: the expression is kept as the
 * structure it was built from ("literal", then the value); disposing frees its handle.
 */
@Implements(value = LiteralExpression.class, isInAndroidSdk = false)
public class ShadowLiteralExpression {

    @Implementation
    protected static long nativeCreate(long valueNativeHandle) {
        return NativeHandles.expression("literal", valueNativeHandle);
    }

    @Implementation
    protected static boolean nativeDispose(long nativeHandle) {
        return NativeHandles.free(nativeHandle);
    }
}
