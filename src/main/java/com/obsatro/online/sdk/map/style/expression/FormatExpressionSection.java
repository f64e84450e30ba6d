package com.obsatro.online.sdk.map.style.expression;

import com.obsatro.online.sdk.common.jni.JniNativeHandleOwner;

/**
 * A section of formatted text with an optional font scale and text font.
 */
public final class FormatExpressionSection implements JniNativeHandleOwner {
    private long nativeHandle;

    /**
     * Holding the parts keeps them from being finalized, and their handles disposed, while this
     * section is reachable.
     */
    private Expression text;
    private Expression fontScale;
    private Expression textFont;

    /**
     * @param text text of the section
     * @param fontScale font scale of the section, may be null
     * @param textFont font of the section, may be null
     *
     * @return FormatExpressionSection
     */
    public static FormatExpressionSection formatSection(Expression text, Expression fontScale, Expression textFont) {
        return new FormatExpressionSection(text, fontScale, textFont);
    }

    private FormatExpressionSection(Expression text, Expression fontScale, Expression textFont) {
        this.text = text;
        this.fontScale = fontScale;
        this.textFont = textFont;
        // A null fontScale or textFont is sent as handle 0; text is read directly, so a null text
        // throws NullPointerException.
        nativeHandle = nativeCreate(text.getNativeHandle(), fontScale == null ? 0 : fontScale.getNativeHandle(),
                textFont != null ? textFont.getNativeHandle() : 0);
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

    private static native long nativeCreate(long textHandle, long fontScaleHandle, long textFontHandle);

    private static native boolean nativeDispose(long nativeHandle);
}
