package com.obsatro.online.sdk.map.style.expression.value;

import com.obsatro.core.maps.NativeHandles;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * STAND-IN for the native map engine's StringValue native: the string under a new handle.
 */
@Implements(value = StringValue.class, isInAndroidSdk = false)
public class ShadowStringValue {

    @Implementation
    protected static long nativeCreate(String value) {
        return NativeHandles.put(value);
    }
}
