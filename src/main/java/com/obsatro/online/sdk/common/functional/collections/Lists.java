package com.obsatro.online.sdk.common.functional.collections;

import com.obsatro.online.sdk.common.functional.Function1;
import com.obsatro.online.sdk.common.functional.Predicate;
import com.obsatro.online.sdk.common.functional.Try;
import com.obsatro.online.sdk.common.util.Preconditions;

import java.util.ArrayList;
import java.util.List;
import java.util.NoSuchElementException;

/**
 * Helpers that always return new ArrayList instances and never modify the input list.
 */
public final class Lists {
    private Lists() {
        throw new IllegalStateException("Lists should not be instantiated.");
    }

    public static <A> List<A> conditionalMap(List<A> list, Predicate<A> pred, Function1<A, A> f) {
        List<A> newList = new ArrayList<>(list.size());
        for (A a : list) {
            if (pred.test(a)) {
                // Only matching elements are transformed. Others are copied unchanged, so the
                // result has the same size and order as the input.
                a = f.apply(a);
            }
            newList.add(a);
        }
        return newList;
    }

    public static <A, B> List<B> map(List<A> list, Function1<A, B> f) {
        List<B> mapped = new ArrayList<>(list.size());
        for (A a : list) {
            mapped.add(f.apply(a));
        }
        return mapped;
    }

    public static <A, B> List<B> flatMap(List<A> list,
            Function1<? super A, ? extends Iterable<? extends B>> mapper) {
        // The presized capacity is only a hint, since each element may expand to any number of
        // results.
        List<B> mapped = new ArrayList<>(list.size());
        for (A a : list) {
            mapped.addAll(fromIterable(mapper.apply(a)));
        }
        return mapped;
    }

    /**
     * Copies all elements of the given {@link Iterable} into a new {@link List}.
     *
     * @param iterable elements to be copied
     * @param <B>      elements type
     *
     * @return new list containing the elements in iteration order
     */
    public static <B> List<B> fromIterable(Iterable<? extends B> iterable) {
        List<B> result = new ArrayList<>();
        for (B b : iterable) {
            result.add(b);
        }
        return result;
    }

    public static <A> List<A> filter(List<A> list, Predicate<? super A> predicate) {
        return Iterables.filter(list, ArrayList::new, predicate);
    }

    public static <A> List<A> reject(List<A> list, Predicate<? super A> predicate) {
        // This is the complement of filter. Elements matching the predicate are the ones removed.
        return filter(list, predicate.not());
    }

    public static <A> boolean anyOf(List<A> list, Predicate<? super A> predicate) {
        for (A a : list) {
            if (predicate.test(a)) {
                return true;
            }
        }
        return false;
    }

    public static <A> boolean allOf(List<A> list, Predicate<? super A> predicate) {
        for (A a : list) {
            if (!predicate.test(a)) {
                return false;
            }
        }
        return true;
    }

    public static <A> Try<A> findFirst(List<A> list, Predicate<? super A> predicate) {
        for (A a : list) {
            if (predicate.test(a)) {
                return Try.success(a);
            }
        }
        return Try.failure(new NoSuchElementException("No element satisfies the given predicate!"));
    }

    public static <A> List<A> limit(List<A> list, int max) {
        // Zero is allowed and gives an empty list. A max larger than the size returns a copy of
        // the whole list.
        Preconditions.requireTrue(max >= 0, "negative max list size supplied");
        int resultingListSize = Math.min(max, list.size());

        List<A> result = new ArrayList<>(resultingListSize);
        for (int i = 0; i < resultingListSize; i++) {
            // This uses indexed access, which is cheap for ArrayList but costs linear time per
            // call on a LinkedList.
            result.add(list.get(i));
        }
        return result;
    }

    public static <A> List<A> reversed(List<A> list) {
        // Each element is inserted at index 0 of one shared ArrayList, so reversing n elements
        // does about n squared over 2 element shifts.
        return Iterables.fold(list, new ArrayList<>(), (a, b) -> prepend(a, b));
    }

    private static <A> ArrayList<A> prepend(A a, ArrayList<A> b) {
        b.add(0, a);
        return b;
    }

    /**
     * Partitions elements in fixed size Lists.
     *
     * @param originalList the original List
     * @param n            the size of each subset
     * @param <A>          the type of elements
     *
     * @return a List A of Lists with size n. The last list may be smaller if the elements
     * in the original List weren't a multiple of n.
     *
     * @throws IllegalArgumentException if n is < 1.
     */
    public static <A> List<List<A>> partition(List<A> originalList, int n) {
        if (n < 1) {
            throw new IllegalArgumentException("n must be greater than 0");
        }
        List<List<A>> subSets = new ArrayList<>();
        List<A> subSet = new ArrayList<>();

        for (int i = 0; i < originalList.size(); i++) {
            // A new chunk is started at every multiple of n after index 0. For 5 elements with n =
            // 2, the chunks are [0, 1], [2, 3] and [4].
            if ((i > 0) && (i % n == 0)) {
                subSets.add(subSet);
                subSet = new ArrayList<>();
            }
            subSet.add(originalList.get(i));
        }

        // This adds the trailing chunk. An empty input gives an empty result rather than one empty
        // chunk.
        if (!subSet.isEmpty()) {
            subSets.add(subSet);
        }

        return subSets;
    }

    public static <A> List<A> concat(List<A> a, List<A> b) {
        List<A> c = new ArrayList<>(a.size() + b.size());
        c.addAll(a);
        c.addAll(b);
        return c;
    }

    public static <A> List<A> distinct(List<A> list) {
        List<A> distinctList = new ArrayList<>(list.size());
        for (A a : list) {
            // contains uses equals and scans linearly, so the whole method is quadratic. The first
            // occurrence of each value is kept, in its original position.
            if (!distinctList.contains(a)) {
                distinctList.add(a);
            }
        }
        return distinctList;
    }

    /**
     * Returns a copy of specified list, with all elements matching the given selector replace with
     * the replacement.
     *
     * @param list        original list.
     * @param selector    predicate to select which element should be replaced.
     * @param replacement substitute of matched elements.
     * @param <A>         type of the elements in original list and replacement.
     *
     * @return the new list with replaced elements.
     */
    public static <A> List<A> replaceAll(List<A> list, Predicate<A> selector, A replacement) {
        return map(list, a -> replaceIfMatching(selector, replacement, a));
    }

    private static <A> A replaceIfMatching(Predicate<A> selector, A replacement, A a) {
        // Every matching element becomes the same replacement reference, not a copy of it.
        return selector.test(a) ? replacement : a;
    }
}
