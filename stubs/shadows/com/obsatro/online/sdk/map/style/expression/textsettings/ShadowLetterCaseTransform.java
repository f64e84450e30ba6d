package com.obsatro.online.sdk.map.style.expression.textsettings;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * STAND-IN for the native map engine's LetterCaseTransform native: the style's name of each case
 * transform, by its index.
 */
@Implements(value = LetterCaseTransform.class, isInAndroidSdk = false)
public class ShadowLetterCaseTransform {

    private static final String[] NAMES = {"none", "uppercase", "lowercase"};

    @Implementation
    protected static String nativeToString(int nativeIdx) {
        return NAMES[nativeIdx];
    }
}
