package com.obsatro.online.sdk.common.functional;

/**
 * Test on one argument.
 */
public interface Predicate<A> {

    boolean test(A a);

    /**
     * Returns a predicate that holds exactly where this one does not.
     */
    default Predicate<A> not() {
        // Each call evaluates test afresh; no result is cached.
        return a -> !test(a);
    }
}
