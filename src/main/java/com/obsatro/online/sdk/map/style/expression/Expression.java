package com.obsatro.online.sdk.map.style.expression;

import com.obsatro.online.sdk.common.jni.JniNativeHandleOwner;

/**
 * A style expression backed by a native handle.
 */
public interface Expression extends JniNativeHandleOwner {
}
