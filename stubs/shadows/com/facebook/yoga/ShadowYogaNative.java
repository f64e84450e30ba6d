package com.facebook.yoga;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;
import org.robolectric.util.ReflectionHelpers;

import java.util.HashMap;
import java.util.Map;

/**
 * STAND-IN for Yoga, React Native's native layout engine (libyoga, which can't load on a JVM), for
 * the calls a shadow node's layout makes: nodes get handles, keep the width and height their style
 * sets, and a layout pass gives the root node its style size (or the size it is offered when its
 * style sets none) in the layout array Yoga fills on the Java node.
 */
@Implements(className = "com.facebook.yoga.YogaNative", isInAndroidSdk = false)
public class ShadowYogaNative {

    private static final float HAS_NEW_LAYOUT = 16;
    private static final Map<Long, float[]> styleSizes = new HashMap<>();
    private static long lastHandle;

    @Implementation
    protected static void __staticInitializer__() {
    }

    @Implementation
    protected static long jni_YGConfigNewJNI() {
        return ++lastHandle;
    }

    @Implementation
    protected static long jni_YGNodeNewWithConfigJNI(long config) {
        styleSizes.put(++lastHandle, new float[]{Float.NaN, Float.NaN});
        return lastHandle;
    }

    @Implementation
    protected static void jni_YGNodeStyleSetWidthJNI(long node, float width) {
        styleSizes.get(node)[0] = width;
    }

    @Implementation
    protected static void jni_YGNodeStyleSetHeightJNI(long node, float height) {
        styleSizes.get(node)[1] = height;
    }

    @Implementation
    protected static void jni_YGNodeCalculateLayoutJNI(long node, float width, float height,
                                                       long[] nodePointers, YogaNodeJNIBase[] nodes) {
        float[] size = styleSizes.get(node);
        // Only the root node gets a layout, at position 0,0; Yoga lays out every node in nodes.
        ReflectionHelpers.setField(nodes[0], "arr", new float[]{HAS_NEW_LAYOUT,
                Float.isNaN(size[0]) ? width : size[0], Float.isNaN(size[1]) ? height : size[1], 0, 0, 0});
    }

    @Resetter
    public static void reset() {
        styleSizes.clear();
    }
}
