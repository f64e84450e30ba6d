/*
 * Builds a native "any" expression by passing the native handles of the child expressions to
 * nativeCreate. The native object is released by dispose() or by finalization.
 */
package com.obsatro.online.sdk.map.style.expression;

/**
 * Represents Expression operator, which returns true if any of the inputs is true.
 */
public final class AnyExpression implements Expression {
    private long nativeHandle;
    /**
     * Keeps the children reachable, so their finalize() cannot dispose the handles passed to
     * nativeCreate while this expression is alive.
     */
    private Expression[] expressions;

    /**
     * @param expressions - an array of Expression representation of boolean values.
     *
     * @return AnyExpression
     */
    public static AnyExpression any(Expression... expressions) {
        // Handles are collected in argument order. A call with no arguments passes an empty array.
        long[] expressionsHandles = new long[expressions.length];
        for (int i = 0; i < expressions.length; i++) {
            expressionsHandles[i] = expressions[i].getNativeHandle();
        }
        return new AnyExpression(nativeCreate(expressionsHandles), expressions);
    }

    private AnyExpression(long nativeHandle, Expression[] expressions) {
        this.nativeHandle = nativeHandle;
        this.expressions = expressions;
    }

    @Override
    public long getNativeHandle() {
        return nativeHandle;
    }

    @Override
    public void dispose() {
        nativeDispose(nativeHandle);
        // Zeroing the handle means a second dispose(), or the later finalize(), passes 0 instead
        // of the freed handle.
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

    private static native long nativeCreate(long[] expressionsHandles);

    private static native boolean nativeDispose(long nativeHandle);
}
