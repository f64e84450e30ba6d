package com.obsatro.online.sdk.common.functional;

/**
 * Supplies a value; each call may compute it anew.
 */
public interface Supplier<T> {

    /**
     * Sole abstract method; Try.of calls it exactly once, immediately.
     */
    T get();
}
