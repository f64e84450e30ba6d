package com.facebook.react.bridge;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * STAND-IN for React Native's bridge start-up (ReactBridge.staticInit loads libreactnativejni,
 * which can't load on a JVM). Native maps call it from their static initializer; here it loads
 * nothing.
 */
@Implements(className = "com.facebook.react.bridge.ReactBridge", isInAndroidSdk = false)
public class ShadowReactBridge {

    @Implementation
    public static void staticInit() {
    }
}
