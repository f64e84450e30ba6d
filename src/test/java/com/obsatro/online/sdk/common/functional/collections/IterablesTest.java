/*
 * Pins down the argument order and edge cases of the fold, reduce, getLast and lazyMap helpers.
 * The inputs are small lists whose results would change if an argument order were swapped. Each
 * test builds its own input and shares no state.
 */
package com.obsatro.online.sdk.common.functional.collections;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import static org.junit.Assert.assertEquals;

public class IterablesTest {

    @Test
    public void foldPassesTheElementFirstAndTheAccumulatorSecond() {
        // 0 - 1 = -1, then -1 - 2 = -3; with the arguments swapped it would be 1.
        int result = Iterables.fold(Arrays.asList(1, 2), 0, (element, accumulator) -> accumulator - element);

        assertEquals(-3, result);
    }

    @Test
    public void reducePassesTheNextElementFirstAndTheRunningResultSecond() {
        // f(c, f(b, a)) with f = concatenation.
        String result = Iterables.reduce(Arrays.asList("a", "b", "c"), (next, running) -> next + running);

        // With the running result passed first, the same inputs would give "abc", so this value
        // tells the two orders apart.
        assertEquals("cba", result);
    }

    /**
     * An empty iterable has no first element to start from, so reduce throws
     * IllegalArgumentException instead of returning a default.
     */
    @Test(expected = IllegalArgumentException.class)
    public void reduceOfAnEmptyIterableThrows() {
        Iterables.reduce(Collections.<String>emptyList(), (a, b) -> a + b);
    }

    @Test
    public void reduceOfOneElementReturnsItWithoutCallingTheFunction() {
        // The function throws if called, which proves that a single element comes back as is.
        String result = Iterables.reduce(Collections.singletonList("only"), (a, b) -> {
            throw new AssertionError("function called");
        });

        assertEquals("only", result);
    }

    @Test
    public void getLastReturnsTheLastMatchOrAFailure() {
        List<Integer> numbers = Arrays.asList(1, 2, 3, 4, 5);

        // The last even number is 4, and no number exceeds 5. Without a predicate the last element
        // is 5, and an empty list has none, so the failure makes getOrElse yield the fallback -1.
        assertEquals(Integer.valueOf(4), Iterables.getLast(numbers, n -> n % 2 == 0).getOrElse(-1));
        assertEquals(Integer.valueOf(-1), Iterables.getLast(numbers, n -> n > 5).getOrElse(-1));
        assertEquals(Integer.valueOf(5), Iterables.getLast(numbers).getOrElse(-1));
        assertEquals(Integer.valueOf(-1),
                Iterables.getLast(Collections.<Integer>emptyList()).getOrElse(-1));
    }

    @Test
    public void lazyMapAppliesTheFunctionOnEveryPassOnly() {
        AtomicInteger calls = new AtomicInteger();
        Iterable<Integer> doubled = Iterables.lazyMap(Arrays.asList(1, 2, 3), n -> {
            calls.incrementAndGet();
            return n * 2;
        });
        // Creating the mapped view calls nothing, because the function runs only while it is
        // iterated.
        assertEquals(0, calls.get());

        List<Integer> firstPass = new ArrayList<>();
        doubled.forEach(firstPass::add);
        List<Integer> secondPass = new ArrayList<>();
        doubled.forEach(secondPass::add);

        assertEquals(Arrays.asList(2, 4, 6), firstPass);
        assertEquals(firstPass, secondPass);
        // Three elements over two passes give 6 calls, so results are recomputed on each pass
        // rather than kept.
        assertEquals(6, calls.get());
    }
}
