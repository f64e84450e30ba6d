package com.obsatro.online.sdk.map.style.expression;

import com.obsatro.core.maps.NativeHandles;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * STAND-IN for the native map engine's ComparisonExpression natives: the expression is kept as the
 * structure it was built from ("==" or "!=", then both arguments); disposing frees its handle.
 */
@Implements(value = ComparisonExpression.class, isInAndroidSdk = false)
public class ShadowComparisonExpression {

    @Implementation
    protected static long nativeCreateEqual(long firstArgumentNativeHandle, long secondArgumentNativeHandle) {
        return NativeHandles.expression("==", firstArgumentNativeHandle, secondArgumentNativeHandle);
    }

    @Implementation
    protected static long nativeCreateNotEqual(long firstArgumentNativeHandle, long secondArgumentNativeHandle) {
        return NativeHandles.expression("!=", firstArgumentNativeHandle, secondArgumentNativeHandle);
    }

    @Implementation
    protected static boolean nativeDispose(long nativeHandle) {
        return NativeHandles.free(nativeHandle);
    }
}
