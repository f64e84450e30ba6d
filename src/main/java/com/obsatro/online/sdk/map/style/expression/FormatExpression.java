package com.obsatro.online.sdk.map.style.expression;

/**
 * Represents Text-formatting operator which can be used to customize the appearance of individual
 * sections of text within a label.
 * Returns a "formatted" text.
 */
public final class FormatExpression implements Expression {
    /**
     * Holding the sections keeps them from being finalized, and their handles disposed, while this
     * expression is reachable.
     */
    private FormatExpressionSection[] formattedSections;
    private long nativeHandle;

    /**
     * @param formattedSections - elements of a text that would build the formatted text
     *
     * @return FormatExpression
     */
    public static FormatExpression format(FormatExpressionSection... formattedSections) {
        return new FormatExpression(formattedSections);
    }

    private FormatExpression(FormatExpressionSection... formattedSections) {
        // Handles keep argument order; no arguments gives an empty array, and a null section
        // throws NullPointerException.
        long[] sectionsHandles = new long[formattedSections.length];
        for (int i = 0; i < formattedSections.length; i++) {
            sectionsHandles[i] = formattedSections[i].getNativeHandle();
        }
        nativeHandle = nativeCreate(sectionsHandles);
        this.formattedSections = formattedSections;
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

    private static native long nativeCreate(long[] sectionsHandles);

    private static native boolean nativeDispose(long nativeHandle);
}
