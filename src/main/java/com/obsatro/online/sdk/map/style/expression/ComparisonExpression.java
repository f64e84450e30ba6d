package com.obsatro.online.sdk.map.style.expression;

/**
 * Represents Expression operator, which returns a boolean indicating whether the inputs are
 * (in)equal.
 */
public final class ComparisonExpression implements Expression {
    /**
     * Both arguments are held so they cannot be finalized, and their handles disposed, while this
     * comparison is reachable.
     */
    private Expression argument1;
    private Expression argument2;
    private long nativeHandle;

    /**
     * @param argument1 - an Expression, which should be compared against second argument
     * @param argument2 - an Expression, which should be compared against first argument
     *
     * @return boolean expression, which results in true when argument1 and argument2 both
     * return the same result.
     */
    public static ComparisonExpression eq(Expression argument1, Expression argument2) {
        // Both arguments must be non-null, since their handles are read at once; their order
        // reaches native code unchanged.
        long nativeHandle = nativeCreateEqual(argument1.getNativeHandle(),
                argument2.getNativeHandle());
        return new ComparisonExpression(nativeHandle, argument1, argument2);
    }

    /**
     * @param argument1 - first argument for comparison
     * @param argument2 - second argument for comparison
     *
     * @return boolean expression, which results in true when argument1 and argument2 both
     * return different result.
     */
    public static ComparisonExpression neq(Expression argument1, Expression argument2) {
        long nativeHandle = nativeCreateNotEqual(argument1.getNativeHandle(),
                argument2.getNativeHandle());
        return new ComparisonExpression(nativeHandle, argument1, argument2);
    }

    /**
     * Shared by eq and neq; which operator applies is fixed only by the native create call that
     * made the handle.
     */
    private ComparisonExpression(long nativeHandle, Expression argument1, Expression argument2) {
        this.nativeHandle = nativeHandle;
        this.argument1 = argument1;
        this.argument2 = argument2;
    }

    @Override
    public long getNativeHandle() {
        return nativeHandle;
    }

    @Override
    public void dispose() {
        nativeDispose(nativeHandle);
        // After an explicit dispose, finalize passes this zero handle to nativeDispose.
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

    private static native long nativeCreateEqual(long firstArgumentNativeHandle,
            long secondArgumentNativeHandle);

    private static native long nativeCreateNotEqual(long firstArgumentNativeHandle,
            long secondArgumentNativeHandle);

    private static native boolean nativeDispose(long nativeHandle);
}
