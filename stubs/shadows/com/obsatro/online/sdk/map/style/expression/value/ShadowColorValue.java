package com.obsatro.online.sdk.map.style.expression.value;

import com.obsatro.core.maps.NativeHandles;

import java.util.Arrays;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * STAND-IN for the native map engine's ColorValue native: the colour as ("rgba", r, g, b, a) under
 * a new handle.
 */
@Implements(value = ColorValue.class, isInAndroidSdk = false)
public class ShadowColorValue {

    @Implementation
    protected static long nativeCreate(int r, int g, int b, int a) {
        return NativeHandles.put(Arrays.asList("rgba", r, g, b, a));
    }
}
