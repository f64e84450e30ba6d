package com.obsatro.online.sdk.common.util;

/**
 * Element of a visitor pattern; accept calls back the visitor overload matching the element.
 */
public interface Visitable<V> {

    /**
     * Implementations call the visitor method for their own type.
     */
    void accept(V visitor);
}
