package com.obsatro.online.sdk.map.style.expression;

import com.obsatro.online.sdk.map.style.expression.value.ColorValue;
import com.obsatro.online.sdk.map.style.expression.value.DoubleValue;
import com.obsatro.online.sdk.map.style.expression.value.StringValue;
import com.obsatro.online.sdk.map.style.expression.value.Value;

/**
 * Provides a literal value.
 */
public final class LiteralExpression implements Expression {
    /**
     * Every factory wraps its input in the matching Value subclass and then goes through the one
     * private constructor.
     */
    private long nativeHandle;

    /**
     * @param value - representation of expression value. Use {@link ColorValue ColorValue},
     *                {@link DoubleValue DoubleValue} or {@link StringValue StringValue}
     *                subclass to choose from possible option.
     *
     * @return LiteralExpression
     */
    public static LiteralExpression value(Value value) {
        return new LiteralExpression(value);
    }

    /**
     * @param string A string.
     *
     * @return LiteralExpression
     */
    public static LiteralExpression string(String string) {
        return new LiteralExpression(StringValue.create(string));
    }

    /**
     * @param number A number.
     *
     * @return LiteralExpression
     */
    public static LiteralExpression number(double number) {
        return new LiteralExpression(DoubleValue.create(number));
    }

    /**
     * @param red RED-color component
     * @param green GREEN-color component
     * @param blue BLUE-color component
     * @param alpha ALPHA-color component
     *
     * @return LiteralExpression
     */
    public static LiteralExpression color(int red, int green, int blue, int alpha) {
        // Components go to ColorValue.create as passed; no range is checked here.
        return new LiteralExpression(ColorValue.create(red, green, blue, alpha));
    }

    /**
     * @param colorARGB Integer-based Color shape created from Java.
     *                  Where A-lpha, R-ed, G-reen, B-lue int-based components
     *
     * @return LiteralExpression
     */
    public static LiteralExpression color(int colorARGB) {
        // Packed as alpha in the top byte, then red, green and blue, so 0xFF0000FF is opaque blue.
        return new LiteralExpression(ColorValue.create(colorARGB));
    }

    /**
     * Only the value's handle is read; the Value object is not kept, so nothing here keeps it
     * reachable after construction.
     */
    private LiteralExpression(Value value) {
        this.nativeHandle = nativeCreate(value.getNativeHandle());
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

    private static native long nativeCreate(long valueNativeHandle);

    private static native boolean nativeDispose(long nativeHandle);
}
