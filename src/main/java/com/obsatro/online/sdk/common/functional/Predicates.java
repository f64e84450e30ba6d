package com.obsatro.online.sdk.common.functional;

/**
 * Ready-made predicates.
 */
public final class Predicates {

    private Predicates() {
        throw new IllegalStateException("Predicates should not be instantiated!");
    }

    /**
     * Accepts every element, null included.
     */
    public static <T> Predicate<T> alwaysTrue() {
        // Returns true without looking at the argument at all.
        return t -> true;
    }
}
