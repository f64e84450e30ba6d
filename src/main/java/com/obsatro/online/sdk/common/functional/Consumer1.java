package com.obsatro.online.sdk.common.functional;

/**
 * Takes one argument and returns nothing; used for side effects.
 */
public interface Consumer1<A> {

    /**
     * Its single abstract method lets a lambda or method reference implement it.
     */
    void accept(A a);
}
