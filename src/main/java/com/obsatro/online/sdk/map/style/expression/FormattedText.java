/*
 * Wraps a list of formatted text sections in a native object. Unlike the expression classes, it
 * hands the section objects themselves, not their handles, to nativeCreate as an array. The native
 * object is released by dispose() or by finalization.
 */
package com.obsatro.online.sdk.map.style.expression;

import com.obsatro.online.sdk.common.jni.JniNativeHandleOwner;

import java.util.List;

/**
 * Represents a text built from formatted sections.
 */
public final class FormattedText implements JniNativeHandleOwner {
    private long nativeHandle;
    /**
     * The caller's list object is stored and returned as is. Later changes to it show up in the
     * getter but not in the native object, which was built from an array copied at construction.
     */
    private final List<FormattedTextSection> formattedTextSections;

    public List<FormattedTextSection> getFormattedTextSections() {
        return formattedTextSections;
    }

    /**
     * @param formattedSections - elements of a text that would build the formatted text
     *
     * @return FormattedText
     */
    public static FormattedText format(List<FormattedTextSection> formattedSections) {
        return new FormattedText(formattedSections);
    }

    private FormattedText(List<FormattedTextSection> formattedTextSections) {
        this.formattedTextSections = formattedTextSections;
        // Copies the sections in list order. A null list throws NullPointerException before any
        // native call.
        this.nativeHandle = nativeCreate(
                formattedTextSections.toArray(new FormattedTextSection[formattedTextSections.size()]));
    }

    @Override
    public long getNativeHandle() {
        return nativeHandle;
    }

    @Override
    public void dispose() {
        nativeDispose(nativeHandle);
        // Reset to 0, so a repeated dispose() or the finalizer passes 0 rather than the released
        // handle.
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

    private static native long nativeCreate(FormattedTextSection[] sections);

    private static native boolean nativeDispose(long nativeHandle);
}
