package com.obsatro.online.sdk.map.style.expression.value;

import com.obsatro.core.maps.NativeHandles;

import java.util.LinkedHashMap;
import java.util.Map;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * STAND-IN for the native map engine's MapValue natives: a builder handle collects the keys with
 * their values; committing frees it and puts the map under a new handle.
 */
@Implements(value = MapValue.class, isInAndroidSdk = false)
public class ShadowMapValue {

    @Implementation
    protected static long nativeStartCreate() {
        return NativeHandles.put(new LinkedHashMap<String, Object>());
    }

    @Implementation
    protected static void nativeAddKey(long builderHandle, String key, long valueHandle) {
        NativeHandles.<Map<String, Object>>get(builderHandle).put(key, NativeHandles.get(valueHandle));
    }

    @Implementation
    protected static long nativeCommitCreate(long builderHandle) {
        Map<String, Object> map = NativeHandles.get(builderHandle);
        NativeHandles.free(builderHandle);
        return NativeHandles.put(map);
    }
}
