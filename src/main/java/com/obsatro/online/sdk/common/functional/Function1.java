package com.obsatro.online.sdk.common.functional;

/**
 * Function of one argument.
 */
public interface Function1<A, B> {

    /**
     * Sole abstract method; Maybe.map turns a null result into nothing().
     */
    B apply(A a);
}
