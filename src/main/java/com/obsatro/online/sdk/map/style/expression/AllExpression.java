package com.obsatro.online.sdk.map.style.expression;

/**
 * Represents Expression operator, which returns true if all the inputs are true.
 */
public final class AllExpression implements Expression
{
    /**
     * Holding the children keeps them from being finalized, and their handles disposed, while this
     * expression is reachable.
     */
    private Expression[] expressions;
    private long nativeHandle;

    /**
     * @param expressions - an array of Expression representation of boolean values.
     *                    Each value is taken into account and finally result of "all" is returned
     *
     * @return AllExpression
     */
    public static AllExpression all(Expression... expressions) {
        // Handles are copied in argument order; an empty call passes an empty array, and a null
        // element throws NullPointerException.
        long[] expressionsHandles = new long[expressions.length];
        for (int i = 0; i < expressions.length; i++) {
            expressionsHandles[i] = expressions[i].getNativeHandle();
        }
        return new AllExpression(nativeCreate(expressionsHandles), expressions);
    }

    private AllExpression(long nativeHandle, Expression[] expressions) {
        this.expressions = expressions;
        this.nativeHandle = nativeHandle;
    }

    @Override
    public long getNativeHandle() {
        return nativeHandle;
    }

    @Override
    public void dispose() {
        nativeDispose(nativeHandle);
        // After an explicit dispose, finalize passes this zero handle to nativeDispose.
        nativeHandle = 0l;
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
