/*
 * Checks that roundUp to a number of decimals widens a bounding box outward in both hemispheres.
 * It also checks that values already at that precision stay as they are.
 */
package com.obsatro.online.sdk.common.location;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class BoundingBoxTest {

    @Test
    public void roundUpRoundsEveryEdgeOutward() {
        BoundingBox north = new BoundingBox(new LatLng(52.37412, 4.81234), new LatLng(52.31118, 4.98765));
        BoundingBox south = new BoundingBox(new LatLng(-33.861, -70.679), new LatLng(-33.949, -70.601));

        // Top-left latitude 52.37412 goes up to 52.38 and its longitude 4.81234 down to 4.81.
        // Bottom-right latitude goes down to 52.31 and its longitude up to 4.99. In the south box,
        // -33.861 becomes -33.86 and -70.679 becomes -70.68, so each box only grows.
        assertEquals(new BoundingBox(new LatLng(52.38, 4.81), new LatLng(52.31, 4.99)), north.roundUp(2));
        assertEquals(new BoundingBox(new LatLng(-33.86, -70.68), new LatLng(-33.95, -70.60)), south.roundUp(2));
    }

    @Test
    public void roundUpKeepsValuesAlreadyAtThePrecision() {
        // Each of these times 100 is not a whole number in double arithmetic, e.g. 2.2 * 100 gives
        // 220.00000000000003.
        BoundingBox box = new BoundingBox(new LatLng(2.2, 1.13), new LatLng(2.01, 2.22));

        assertEquals(box, box.roundUp(2));
    }
}
