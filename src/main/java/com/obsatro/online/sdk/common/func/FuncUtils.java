package com.obsatro.online.sdk.common.func;

import com.google.common.base.Optional;
import com.obsatro.online.sdk.common.functional.Consumer1;

import java.util.List;

/**
 * Small helpers for optional values.
 */
public final class FuncUtils {

    private FuncUtils() {
        throw new IllegalStateException("FuncUtils should not be instantiated!");
    }

    /**
     * The first element; absent for a null or empty list.
     */
    public static <E> Optional<E> first(List<E> list) {
        // A null first element also gives absent, since Guava's Optional cannot hold null.
        return list == null || list.isEmpty() ? Optional.<E>absent() : Optional.fromNullable(list.get(0));
    }

    /**
     * Runs the action on the value only when there is one.
     */
    public static <E> void apply(Optional<E> value, Consumer1<E> action) {
        // The action runs at most once, and never for an absent value.
        if (value.isPresent()) {
            action.accept(value.get());
        }
    }
}
