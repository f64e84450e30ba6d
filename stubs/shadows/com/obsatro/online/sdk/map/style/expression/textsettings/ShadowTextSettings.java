package com.obsatro.online.sdk.map.style.expression.textsettings;

import com.obsatro.core.maps.NativeHandles;

import java.util.LinkedHashMap;
import java.util.Map;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * STAND-IN for the native map engine's TextSettings natives: a builder handle collects each
 * expression under its style property name; building frees it and puts the settings, with the
 * formatted text as "text-field", under a new handle; disposing frees that.
 */
@Implements(value = TextSettings.class, isInAndroidSdk = false)
public class ShadowTextSettings {

    private static void set(long id, String property, long expressionHandle) {
        NativeHandles.<Map<String, Object>>get(id).put(property, NativeHandles.get(expressionHandle));
    }

    @Implementation
    protected static long nativeStartCreate() {
        return NativeHandles.put(new LinkedHashMap<String, Object>());
    }

    @Implementation
    protected static void nativeSetFont(long id, long fontHandle) {
        set(id, "text-font", fontHandle);
    }

    @Implementation
    protected static void nativeSetSize(long id, long sizeHandle) {
        set(id, "text-size", sizeHandle);
    }

    @Implementation
    protected static void nativeSetSymbolAnchor(long id, long anchorHandle) {
        set(id, "text-anchor", anchorHandle);
    }

    @Implementation
    protected static void nativeSetRotationAngle(long id, long rotationAngleHandle) {
        set(id, "text-rotate", rotationAngleHandle);
    }

    @Implementation
    protected static void nativeSetMaxWidth(long id, long maxWidthHandle) {
        set(id, "text-max-width", maxWidthHandle);
    }

    @Implementation
    protected static void nativeSetLetterSpacing(long id, long letterSpacingHandle) {
        set(id, "text-letter-spacing", letterSpacingHandle);
    }

    @Implementation
    protected static void nativeSetTextAlignment(long id, long textAlignmentHandle) {
        set(id, "text-justify", textAlignmentHandle);
    }

    @Implementation
    protected static void nativeLetterCaseTransform(long id, long caseTextTransformHandle) {
        set(id, "text-transform", caseTextTransformHandle);
    }

    @Implementation
    protected static void nativeSetOffset(long id, long offsetHandle) {
        set(id, "text-offset", offsetHandle);
    }

    @Implementation
    protected static void nativeSetColor(long id, long colorHandle) {
        set(id, "text-color", colorHandle);
    }

    @Implementation
    protected static long nativeBuild(long id, long formattedTextHandle) {
        set(id, "text-field", formattedTextHandle);
        Map<String, Object> settings = NativeHandles.get(id);
        NativeHandles.free(id);
        return NativeHandles.put(settings);
    }

    @Implementation
    protected static boolean nativeDispose(long id) {
        return NativeHandles.free(id);
    }
}
