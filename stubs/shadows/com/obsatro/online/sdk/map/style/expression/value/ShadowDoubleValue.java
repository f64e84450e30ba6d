package com.obsatro.online.sdk.map.style.expression.value;

import com.obsatro.core.maps.NativeHandles;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * STAND-IN for the native map engine's DoubleValue native: the number under a new handle.
 */
@Implements(value = DoubleValue.class, isInAndroidSdk = false)
public class ShadowDoubleValue {

    @Implementation
    protected static long nativeCreate(double value) {
        return NativeHandles.put(value);
    }
}
