/*
 * Checks that Sets.map collapses equal results: 1 and 3 both give 1 and 2 gives 0, so three inputs
 * yield two elements.
 */
package com.obsatro.online.sdk.common.functional.collections;

import org.junit.Test;

import java.util.Arrays;
import java.util.HashSet;

import static org.junit.Assert.assertEquals;

public class SetsTest {

    @Test
    public void mapMergesElementsMappedToEqualValues() {
        assertEquals(new HashSet<>(Arrays.asList(0, 1)),
                Sets.map(new HashSet<>(Arrays.asList(1, 2, 3)), n -> n % 2));
    }
}
