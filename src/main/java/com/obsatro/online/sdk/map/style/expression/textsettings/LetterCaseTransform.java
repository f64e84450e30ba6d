/*
 * Three letter-case modes, each tied to a fixed native index; asString asks native code for the
 * matching string.
 */
package com.obsatro.online.sdk.map.style.expression.textsettings;

public enum LetterCaseTransform {
    NONE(0),
    UPPERCASE(1),
    LOWERCASE(2);

    private int nativeIdx;

    LetterCaseTransform(int nativeIdx) {
        this.nativeIdx = nativeIdx;
    }

    public String asString() {
        return nativeToString(nativeIdx);
    }

    private static native String nativeToString(int nativeIdx);

}
