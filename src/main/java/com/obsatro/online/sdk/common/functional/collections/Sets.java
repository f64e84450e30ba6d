/*
 * Maps each element of a set through a function into a new collection, a HashSet unless a factory
 * supplies another.
 */
package com.obsatro.online.sdk.common.functional.collections;

import com.obsatro.online.sdk.common.functional.Function1;
import com.obsatro.online.sdk.common.functional.Supplier;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

public final class Sets {
    public static <A, B> Set<B> map(Set<A> set, Function1<A, B> f) {
        return map(set, HashSet::new, f);
    }

    public static <A, B, C extends Collection<B>> C map(Set<A> set,
            Supplier<? extends C> collectionFactory, Function1<A, B> f) {
        C newSet = collectionFactory.get();
        for (A a : set) {
            // With a set factory, equal results collapse into one: mapping {1, -1} by absolute
            // value yields {1}.
            newSet.add(f.apply(a));
        }
        return newSet;
    }
}
