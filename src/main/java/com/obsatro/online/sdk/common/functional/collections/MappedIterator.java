/*
 * Adapts a source iterator lazily: each next call pulls one source element and returns the
 * function's result, while hasNext delegates unchanged.
 */
package com.obsatro.online.sdk.common.functional.collections;

import com.obsatro.online.sdk.common.functional.Function1;

import java.util.Iterator;

final class MappedIterator implements Iterator {
    private final Iterator iterator;
    final Function1 f;

    MappedIterator(Iterator iterator, Function1 f) {
        this.f = f;
        this.iterator = iterator;
    }

    @Override
    public boolean hasNext() {
        return iterator.hasNext();
    }

    @Override
    public Object next() {
        // The function runs again on every call; results are not cached.
        return f.apply(iterator.next());
    }
}
