package com.obsatro.online.sdk.map.style.expression.value;

/**
 * A value of a style expression, held in a native handle.
 */
public abstract class Value {

    private final long nativeHandle;

    /**
     * Package-private, so only subclasses in this package can supply handles.
     */
    Value(long nativeHandle) {
        this.nativeHandle = nativeHandle;
    }

    public long getNativeHandle() {
        return nativeHandle;
    }
}
