/*
 * Checks the list helpers reversed, partition, distinct and limit on small literal lists,
 * including the argument checks of partition and limit.
 */
package com.obsatro.online.sdk.common.functional.collections;

import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class ListsTest {

    @Test
    public void reversedReturnsANewListInReverseOrder() {
        List<Integer> original = Arrays.asList(1, 2, 3);

        assertEquals(Arrays.asList(3, 2, 1), Lists.reversed(original));
        // The source list is unchanged, so reversed returns a new list instead of reversing in
        // place.
        assertEquals(Arrays.asList(1, 2, 3), original);
    }

    @Test
    public void partitionCutsIntoChunksOfNWithAShorterLastOne() {
        // Five elements in chunks of 2 give sizes 2, 2 and 1, and an empty list gives no chunks at
        // all.
        assertEquals(Arrays.asList(Arrays.asList(0, 1), Arrays.asList(2, 3), Collections.singletonList(4)),
                Lists.partition(Arrays.asList(0, 1, 2, 3, 4), 2));
        assertTrue(Lists.partition(Collections.emptyList(), 2).isEmpty());
    }

    @Test(expected = IllegalArgumentException.class)
    public void partitionRejectsChunkSizeBelowOne() {
        Lists.partition(Arrays.asList(1, 2), 0);
    }

    @Test
    public void distinctKeepsFirstOccurrencesInOrder() {
        // From 3, 1, 3, 2, 1 the repeats of 3 and 1 are dropped, and the first positions give the
        // order 3, 1, 2.
        assertEquals(Arrays.asList(3, 1, 2), Lists.distinct(Arrays.asList(3, 1, 3, 2, 1)));
    }

    @Test(expected = IllegalArgumentException.class)
    public void limitRejectsANegativeMax() {
        // A negative max is refused with IllegalArgumentException.
        Lists.limit(Arrays.asList(1, 2), -1);
    }
}
