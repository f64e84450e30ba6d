/*
 * Builds a native map value by opening a builder, adding each string key with its value's handle,
 * then committing it.
 */
package com.obsatro.online.sdk.map.style.expression.value;

import java.util.Map;

public final class MapValue extends Value {

    /**
     * The same map instance passed to create, not a copy; entries changed later are not sent to
     * the native map.
     */
    private Map<String, Value> values;

    public static MapValue create(Map<String, Value> values) {
        long handle = nativeStartCreate();
        for(Map.Entry<String, Value> entry : values.entrySet()) {
            // An entry with a null value throws NullPointerException when its handle is read.
            nativeAddKey(handle, entry.getKey(), entry.getValue().getNativeHandle());
        }
        long mapHandle = nativeCommitCreate(handle);
        return new MapValue(mapHandle, values);
    }

    private MapValue(long nativeHandle, Map<String, Value> values) {
        super(nativeHandle);
        this.values = values;
    }

    private static native long nativeStartCreate();

    private static native void nativeAddKey(long builderHandle, String key, long valueHandle);

    private static native long nativeCommitCreate(long builderHandle);
}
