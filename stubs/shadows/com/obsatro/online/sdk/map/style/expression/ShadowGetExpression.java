package com.obsatro.online.sdk.map.style.expression;

import com.obsatro.core.maps.NativeHandles;

import java.util.Arrays;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * STAND-IN for the native map engine's GetExpression natives: the expression is kept as the
 * structure it was built from ("get", then the property name); disposing frees its handle.
 */
@Implements(value = GetExpression.class, isInAndroidSdk = false)
public class ShadowGetExpression {

    @Implementation
    protected static long nativeCreate(String propertyName) {
        return NativeHandles.put(Arrays.asList("get", propertyName));
    }

    @Implementation
    protected static boolean nativeDispose(long nativeHandle) {
        return NativeHandles.free(nativeHandle);
    }
}
