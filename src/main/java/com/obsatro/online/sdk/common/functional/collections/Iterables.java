package com.obsatro.online.sdk.common.functional.collections;

import com.obsatro.online.sdk.common.functional.Consumer1;
import com.obsatro.online.sdk.common.functional.Function1;
import com.obsatro.online.sdk.common.functional.Function2;
import com.obsatro.online.sdk.common.functional.Predicate;
import com.obsatro.online.sdk.common.functional.Predicates;
import com.obsatro.online.sdk.common.functional.Supplier;
import com.obsatro.online.sdk.common.functional.Try;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

/**
 * Static helpers over Iterable that evaluate eagerly into new collections, except lazyMap, which
 * transforms each element as it is read.
 */
public final class Iterables {
    private Iterables() {
        // Throwing here also stops reflective instantiation, not only direct calls.
        throw new IllegalStateException("Iterables should not be instantiated!");
    }

    public static <A> void forEach(Iterable<A> iterable, Consumer1<A> action) {
        forEach(iterable, Predicates.alwaysTrue(), action);
    }

    public static <A> void forEach(A[] iterable, Consumer1<A> action) {
        for (A a : iterable) {
            action.accept(a);
        }
    }

    public static <A> void forEach(Iterable<A> iterable, Predicate<A> guard, Consumer1<A> action) {
        for (A a : iterable) {
            if (guard.test(a)) {
                action.accept(a);
            }
        }
    }

    /**
     * Retrieves the last element stored in this {@link Iterable}.
     *
     * @return {@link Try} containing resulting element if it exists, built with
     * {@link Try#ofNullable} otherwise.
     */
    public static <T> Try<T> getLast(Iterable<T> iterable) {
        // This walks the whole iterable, so it takes linear time even for lists, and it never ends
        // on an infinite iterable.
        Iterator<T> it = iterable.iterator();
        T element = null;
        while (it.hasNext()) {
            element = it.next();
        }
        // A null last element and an empty iterable both reach this call with a null element, so
        // they cannot be told apart.
        return Try.ofNullable(element);
    }

    public static <T> Try<T> getLast(Iterable<T> iterable, Predicate<T> predicate) {
        // The elements are copied before reversing, so the caller's iterable is never reordered.
        // The cost is a full copy even when the match is near the end.
        List<T> elements = Lists.fromIterable(iterable);
        Collections.reverse(elements);

        for (T element : elements) {
            if (predicate.test(element)) {
                return Try.success(element);
            }
        }
        return Try.failure(new NoSuchElementException("No matching elements found!"));
    }

    public static <T> Try<T> getFirst(Iterable<T> iterable) {
        return getFirst(iterable, Predicates.alwaysTrue());
    }

    public static <T> Try<T> getFirst(Iterable<T> iterable, Predicate<T> predicate) {
        // The scan stops at the first match, so later elements are never passed to the predicate.
        for (T element : iterable) {
            if (predicate.test(element)) {
                return Try.success(element);
            }
        }
        return Try.failure(new NoSuchElementException("No matching elements found!"));
    }

    /**
     * Returns result of folding elements of type <code>A</code> into accumulator of type
     * <code>B</code> with a given binary folding function over all the elements of provided {@link
     * Iterable}.
     *
     * @param iterable elements to be folded
     * @param identity starting accumulator
     * @param f        folding function
     * @param <A>      input elements type
     * @param <B>      accumulator type
     *
     * @return result of repeatedly applying a provided function to each element
     */
    public static <A, B> B fold(Iterable<A> iterable, B identity, Function2<A, B, B> f) {
        B result = identity;
        for (A a : iterable) {
            // The element comes first and the accumulator second. With f = (a, b) -> b - a over
            // [1, 2] from 0, the steps are 0 - 1 = -1 and then -1 - 2 = -3.
            result = f.apply(a, result);
        }
        return result;
    }

    /**
     * Returns result of reducing elements of {@link Iterable} with a given binary folding
     * function over all the elements. Unlike traditional fold, the first element is used
     * as the folding accumulator.
     * As such, the elements that the function will be applied to must be of the same type.
     *
     * @param iterable to be reduced
     * @param f        folding function
     * @param <A>      elements type
     *
     * @return first element if the {@link Iterable} has only one element or result of
     * repeatedly applying a provided function to each element
     */
    public static <A> A reduce(Iterable<A> iterable, Function2<A, A, A> f) {
        Iterator<A> it = iterable.iterator();
        if (!it.hasNext()) {
            // There is no identity to return for an empty iterable, so an empty input fails
            // instead of yielding null.
            throw new IllegalArgumentException("Cannot reduce an empty Iterable!");
        }
        A result = it.next();
        // With a single element, f is never called and that element is returned as it is.
        if (!it.hasNext()) {
            return result;
        }
        while (it.hasNext()) {
            A next = it.next();
            // As in fold, the new element is the first argument and the running result the second.
            // For [a, b, c] the result is f(c, f(b, a)).
            result = f.apply(next, result);
        }
        return result;
    }

    public static <A, B> Iterable<B> map(Iterable<A> iterable, Function1<A, B> mapper) {
        // An ArrayList keeps source order and any duplicates among the mapped values.
        return map(iterable, ArrayList::new, mapper);
    }

    public static <A, B, C extends Collection<B>> C map(Iterable<A> iterable,
            Supplier<? extends C> collectionFactory, Function1<A, B> mapper) {
        C collection = collectionFactory.get();
        for (A a : iterable) {
            collection.add(mapper.apply(a));
        }
        return collection;
    }

    /**
     * Transforms iterator on elements of type A to iterator on elements of type B, applying any
     * provided operations lazily. Elements of iterator returned from this operation are transformed
     * when you invoke {@link Iterator#next} method.
     * This particular transformation iterator is not thread-safe, so underlying {@link Iterator}
     * operations are simply delegated.
     */
    private static Iterator createMappedIterator(Function1 f, Iterable iterable) {
        // Each call to iterator() starts a fresh pass over the source, so the lazy view can be
        // iterated more than once if the source allows it.
        return new MappedIterator(iterable.iterator(), f);
    }

    public static <A, B> Iterable<B> lazyMap(Iterable<A> iterable, Function1<A, B> f) {
        // No element is transformed here. f runs again on every pass, once per next() call.
        return () -> createMappedIterator(f, iterable);
    }

    public static <A> Iterable<A> filter(Iterable<A> iterable, Predicate<? super A> predicate) {
        return filter(iterable, ArrayList::new, predicate);
    }

    public static <A, C extends Collection<A>> C filter(Iterable<A> iterable,
            Supplier<? extends C> collectionFactory, Predicate<? super A> predicate) {
        // The factory's collection decides ordering and duplicate handling. For example, a Set
        // factory drops equal matches.
        C collection = collectionFactory.get();
        for (A a : iterable) {
            if (predicate.test(a)) {
                collection.add(a);
            }
        }
        return collection;
    }

    public static <A, B> Iterable<B> flatMap(Iterable<A> iterable,
            Function1<A, Iterable<B>> mapper) {
        return flatMap(iterable, ArrayList::new, mapper);
    }

    public static <A, B, C extends Collection<B>> C flatMap(Iterable<A> iterable,
            Supplier<? extends C> collectionFactory, Function1<A, Iterable<B>> mapper) {
        C collection = collectionFactory.get();
        for (Iterator<A> iterator = iterable.iterator(); iterator.hasNext(); ) {
            // The mapper must return a non-null Iterable for every element, because the result is
            // iterated directly.
            Iterable<B> nested = mapper.apply(iterator.next());
            for (B b : nested) {
                collection.add(b);
            }
        }
        return collection;
    }

    /**
     * Checks if all elements of the {@link Iterable} elements pass the predicate.
     *
     * @return true if all pass, false otherwise.
     */
    public static <A> boolean allOf(Iterable<A> list, Predicate<? super A> predicate) {
        // An empty iterable gives true, and the scan stops at the first failing element.
        for (A a : list) {
            if (!predicate.test(a)) {
                return false;
            }
        }
        return true;
    }

    public static <A> boolean anyOf(Iterable<A> list, Predicate<? super A> predicate) {
        // An empty iterable gives false, and the scan stops at the first match.
        for (A a : list) {
            if (predicate.test(a)) {
                return true;
            }
        }
        return false;
    }
}
