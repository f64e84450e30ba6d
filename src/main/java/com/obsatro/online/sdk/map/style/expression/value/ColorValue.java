/*
 * Color literal for style expressions, created natively from separate red, green, blue and alpha
 * channels.
 */
package com.obsatro.online.sdk.map.style.expression.value;

import android.graphics.Color;

public class ColorValue extends Value {

    /**
     * Splits a packed ARGB int with android Color; for example, 0x80FF0000 gives r=255, g=0, b=0,
     * a=128.
     */
    public static ColorValue create(int color) {
        
        int r = Color.red(color);
        int g = Color.green(color);
        int b = Color.blue(color);
        int a = Color.alpha(color);
        
        return new ColorValue(r, g, b, a);
    }
    
    public static ColorValue create(int r, int g, int b, int a) {
        return new ColorValue(r, g, b, a);
    }
    
    private ColorValue(int r, int g, int b, int a) {
        super(nativeCreate(r, g, b, a));
    }

    private static native long nativeCreate(int r, int g, int b, int a);
}
