package com.obsatro.online.sdk.map.style.expression.value;

/**
 * A number value held in a native handle.
 */
public final class DoubleValue extends Value {

    public static DoubleValue create(double value) {
        return new DoubleValue(value);
    }

    private DoubleValue(double value) {
        // The native value is made first and its handle is all this object keeps.
        super(nativeCreate(value));
    }

    private static native long nativeCreate(double value);
}
