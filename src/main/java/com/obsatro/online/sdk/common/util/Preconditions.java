package com.obsatro.online.sdk.common.util;

/**
 * Argument checks that fail fast with an exception.
 */
public final class Preconditions {

    private Preconditions() {
        // Throws even when invoked by reflection, so no instance can exist.
        throw new IllegalStateException("Preconditions should not be instantiated!");
    }

    /**
     * Throws IllegalArgumentException with the given message when the condition is false.
     */
    public static void requireTrue(boolean condition, String message) {
        if (!condition) {
            // The message is passed on as given.
            throw new IllegalArgumentException(message);
        }
    }
}
