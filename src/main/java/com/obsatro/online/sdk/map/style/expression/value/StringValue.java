package com.obsatro.online.sdk.map.style.expression.value;

/**
 * A string value held in a native handle.
 */
public final class StringValue extends Value {

    public static StringValue create(String value) {
        return new StringValue(value);
    }

    private StringValue(String value) {
        // Only the returned handle is kept; the Java string is not stored.
        super(nativeCreate(value));
    }

    private static native long nativeCreate(String value);
}
