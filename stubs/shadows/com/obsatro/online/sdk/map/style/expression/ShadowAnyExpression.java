package com.obsatro.online.sdk.map.style.expression;

import com.obsatro.core.maps.NativeHandles;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * STAND-IN for the native map engine's AnyExpression natives: the expression is kept as the
 * structure it was built from ("any", then its expressions); disposing frees its handle.
 */
@Implements(value = AnyExpression.class, isInAndroidSdk = false)
public class ShadowAnyExpression {

    @Implementation
    protected static long nativeCreate(long[] expressionsHandles) {
        return NativeHandles.expression("any", expressionsHandles);
    }

    @Implementation
    protected static boolean nativeDispose(long nativeHandle) {
        return NativeHandles.free(nativeHandle);
    }
}
