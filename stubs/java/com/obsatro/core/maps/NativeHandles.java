package com.obsatro.core.maps;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * STAND-IN for the native map engine's memory (not part of this project). A handle names the
 * object the engine made until the handle is freed; the shadows of the style natives (layers,
 * sources, images, expressions, values, text settings) keep their objects here.
 */
public final class NativeHandles {

    private static final AtomicLong NEXT = new AtomicLong(1);
    private static final Map<Long, Object> OBJECTS = new ConcurrentHashMap<>();

    private NativeHandles() {
    }

    public static long put(Object object) {
        long handle = NEXT.getAndIncrement();
        OBJECTS.put(handle, object);
        return handle;
    }

    /**
     * The object of a handle; null once it is freed (and for handle 0).
     */
    @SuppressWarnings("unchecked")
    public static <T> T get(long handle) {
        return (T) OBJECTS.get(handle);
    }

    /**
     * False when the handle named nothing (already freed, or 0).
     */
    public static boolean free(long handle) {
        return OBJECTS.remove(handle) != null;
    }

    /**
     * An expression kept as the structure it was built from: the operator, then its operands.
     */
    public static long expression(String operator, long... operandHandles) {
        List<Object> expression = new ArrayList<>();
        expression.add(operator);
        for (long operand : operandHandles) {
            expression.add(get(operand));
        }
        return put(expression);
    }
}
