/*
 * Creates a native property-lookup expression from a property name. Only the returned handle is
 * kept, and it is released by dispose() or by finalization.
 */
package com.obsatro.online.sdk.map.style.expression;

/**
 * Retrieves a property value from the current feature's properties.
 */
public final class GetExpression implements Expression {
    private long nativeHandle;

    /**
     * @param propertyName - expected property name
     *
     * @return GetExpression
     */
    public static GetExpression get(String propertyName) {
        // The name goes straight to native code, with no check in Java for null or empty.
        long nativeHandle = nativeCreate(propertyName);
        return new GetExpression(nativeHandle);
    }

    private GetExpression(long nativeHandle) {
        this.nativeHandle = nativeHandle;
    }

    @Override
    public long getNativeHandle() {
        return nativeHandle;
    }

    @Override
    public void dispose() {
        nativeDispose(nativeHandle);
        // Clearing the handle means finalize(), which calls dispose() again, passes 0 instead of
        // the freed handle.
        nativeHandle = 0L;
    }

    @Override
    protected void finalize() throws Throwable {
        try {
            dispose();
        } finally {
            super.finalize();
        }
    }

    private static native long nativeCreate(String propertyName);

    private static native boolean nativeDispose(long nativeHandle);
}
