package com.obsatro.online.sdk.common.functional;

/**
 * Function of two arguments.
 */
public interface Function2<A, B, C> {

    /**
     * Sole abstract method, so two-argument lambdas implement it directly.
     */
    C apply(A a, B b);
}
