/*
 * Wraps a native text-settings object for map style expressions and builds it through a staged
 * native builder. Builder only collects Expression references in Java; build opens a native
 * builder, forwards the handle of each expression that was set, then finishes with the
 * FormattedText handle and wraps the returned handle. The resulting TextSettings holds that handle
 * until dispose releases it.
 */
package com.obsatro.online.sdk.map.style.expression.textsettings;

import com.obsatro.online.sdk.common.jni.JniNativeHandleOwner;
import com.obsatro.online.sdk.map.style.expression.Expression;
import com.obsatro.online.sdk.map.style.expression.FormattedText;

public class TextSettings implements JniNativeHandleOwner {


    /**
     * Handle returned by nativeBuild; dispose sets it to 0 after releasing it, so getNativeHandle
     * returns 0 from then on.
     */
    private long nativeHandle;

    /**
     * Private, so in this code instances come only from Builder.build.
     */
    private TextSettings(long nativeHandle) {
        this.nativeHandle = nativeHandle;
    }

    @Override
    public long getNativeHandle() {
        return nativeHandle;
    }

    @Override
    public void dispose() {
        // The handle goes to nativeDispose before it is cleared; the boolean result is ignored.
        nativeDispose(nativeHandle);
        nativeHandle = 0L;
    }

    /**
     * Each with method stores its expression and returns this for chaining; passing null clears an
     * earlier value, because build skips null fields.
     */
    public static class Builder {

        private Expression font;
        private Expression size;
        private Expression symbolAnchor;
        private Expression rotationAngle;
        private Expression maxWidth;
        private Expression letterSpacing;
        private Expression textAlignment;
        private Expression letterCaseTransform;
        private Expression offset;
        private Expression color;

        public Builder withFont(Expression font){
            this.font = font;
            return this;
        }

        public Builder withSize(Expression size) {
            this.size = size;
            return this;
        }

        public Builder withSymbolAnchor(Expression symbolAnchor) {
            this.symbolAnchor = symbolAnchor;
            return this;
        }

        public Builder withRotationAngle(Expression rotationAngle) {
            this.rotationAngle = rotationAngle;
            return this;
        }

        public Builder withMaxWidth(Expression maxWidth) {
            this.maxWidth = maxWidth;
            return this;
        }

        public Builder withLetterSpacing(Expression letterSpacing) {
            this.letterSpacing = letterSpacing;
            return this;
        }

        public Builder withTextAlignment(Expression textAlignment) {
            this.textAlignment = textAlignment;
            return this;
        }

        public Builder withLetterCaseTransform(Expression letterCaseTransform) {
            this.letterCaseTransform = letterCaseTransform;
            return this;
        }

        public Builder withOffset(Expression offset) {
            this.offset = offset;
            return this;
        }

        public Builder withColor(Expression color) {
            this.color = color;
            return this;
        }

        /**
         * Each call starts a new native builder, so one Builder can produce several TextSettings
         * from the same fields. formattedText must be non-null, because its handle is read
         * unconditionally at the end.
         */
        public TextSettings build(FormattedText formattedText) {
            // This builder handle is passed to every setter below and finally to nativeBuild.
            long builder = nativeStartCreate();
            // Properties left unset are never sent, so the native builder decides what they
            // become.
            if(font != null) {
                nativeSetFont(builder, font.getNativeHandle());
            }
            if(size != null) {
                nativeSetSize( builder, size.getNativeHandle());
            }
            if(symbolAnchor != null ){
                nativeSetSymbolAnchor(builder, symbolAnchor.getNativeHandle());
            }
            if(rotationAngle != null ){
                nativeSetRotationAngle(builder, rotationAngle.getNativeHandle());
            }
            if(maxWidth != null ){
                nativeSetMaxWidth(builder, maxWidth.getNativeHandle());
            }
            if(letterSpacing != null ){
                nativeSetLetterSpacing(builder, letterSpacing.getNativeHandle());
            }
            if(textAlignment != null ){
                nativeSetTextAlignment(builder, textAlignment.getNativeHandle());
            }
            if(letterCaseTransform != null ){
                nativeLetterCaseTransform(builder, letterCaseTransform.getNativeHandle());
            }
            if(offset != null ){
                nativeSetOffset(builder, offset.getNativeHandle());
            }
            if(color != null) {
                nativeSetColor(builder, color.getNativeHandle());
            }
            // Only raw handles cross to native code; TextSettings keeps no reference to the
            // Expression or FormattedText objects.
            return new TextSettings(nativeBuild(builder, formattedText.getNativeHandle()));
        }
    }

    private static native long nativeStartCreate();

    private static native void nativeSetFont(long id, long fontHandle);

    private static native void nativeSetSize(long id, long sizeHandle);

    private static native void nativeSetSymbolAnchor(long id, long anchorHandle);

    private static native void nativeSetRotationAngle(long id, long rotationAngleHandle);

    private static native void nativeSetMaxWidth(long id, long maxWidthHandle);

    private static native void nativeSetLetterSpacing(long id, long letterSpacingHandle);

    private static native void nativeSetTextAlignment(long id, long textAlignmentHandle);

    private static native void nativeLetterCaseTransform(long id, long caseTextTransformHandle);

    private static native void nativeSetOffset(long id, long offsetHandle);

    private static native void nativeSetColor(long id, long colorHandle);

    private static native long nativeBuild(long id, long formattedTextHandle);

    private static native boolean nativeDispose(long id);

}
