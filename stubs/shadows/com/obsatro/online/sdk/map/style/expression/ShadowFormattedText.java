package com.obsatro.online.sdk.map.style.expression;

import com.obsatro.core.maps.NativeHandles;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * STAND-IN for the native map engine's FormattedText natives: the text is kept as the structure it
 * was built from ("format", then each section's text, font scale and text font, read from the
 * sections as native code reads them); disposing frees its handle.
 */
@Implements(value = FormattedText.class, isInAndroidSdk = false)
public class ShadowFormattedText {

    @Implementation
    protected static long nativeCreate(FormattedTextSection[] sections) {
        List<Object> text = new ArrayList<>();
        text.add("format");
        for (FormattedTextSection section : sections) {
            text.add(Arrays.asList("section", section.getText(), section.getFontScale(), section.getTextFont()));
        }
        return NativeHandles.put(text);
    }

    @Implementation
    protected static boolean nativeDispose(long nativeHandle) {
        return NativeHandles.free(nativeHandle);
    }
}
