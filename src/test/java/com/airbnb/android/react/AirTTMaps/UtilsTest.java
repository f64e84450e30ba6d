/*
 * Robolectric tests of the route helpers in Utils: the off-track check, projection of a position
 * onto a route, the predicted coordinate ahead along the route, and the closest instruction.
 * Distances are checked in metres against points placed a known number of degrees apart.
 */
package com.airbnb.android.react.AirTTMaps;

import com.airbnb.android.react.AirTTMaps.data.LatLng;
import com.facebook.react.bridge.JavaOnlyArray;
import com.facebook.react.bridge.JavaOnlyMap;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableNativeMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {

    // West to east along 52N, then north.
    private static final List<LatLng> ROUTE = List.of(new LatLng(52.0, 4.0), new LatLng(52.0, 4.01), new LatLng(52.01, 4.01));

    @Test
    public void offTrackWhenTooFarOrTurnedAwayAndPastTheThreshold() {
        // Compared with (10, 30, 20, 40, 0), which is false, raising the third argument to 40 or
        // the fourth to 90 makes the result true. A third argument of 5 keeps it false even at 90.
        // A first argument of 0 is true even with everything else zero.
        assertTrue(Utils.checkOfftrack(0, 30, 0, 0, 0));
        assertTrue(Utils.checkOfftrack(10, 30, 40, 0, 0));
        assertTrue(Utils.checkOfftrack(10, 30, 20, 90, 0));
        assertFalse(Utils.checkOfftrack(10, 30, 20, 40, 0));
        assertFalse(Utils.checkOfftrack(10, 30, 5, 90, 0));
        // Heading and bearing either side of north are 2 degrees apart.
        assertFalse(Utils.checkOfftrack(10, 30, 20, 359, 1));
    }

    @Test
    public void projectionSnapsToTheNextSegmentOnlyWhenItIsWithinReach() {
        // 22 m north of the first segment near its end, and 7 m west of the second.
        WritableNativeMap nearTheTurn = Utils.searchCorrectProjection(new LatLng(52.0002, 4.0099), ROUTE, 10, 50, 0, 90, null, false);
        // Near the turn the result moves on by one index to 11. Meters is the 6.85 m to the second
        // segment rather than the 22 m to the first.
        assertEquals(11, nearTheTurn.getInt("i"));
        assertEquals(6.85, nearTheTurn.getDouble("meters"), 0.01);
        assertFalse(nearTheTurn.getBoolean("offtrack"));

        // Halfway along the first segment the second one is 340 m away.
        WritableNativeMap halfway = Utils.searchCorrectProjection(new LatLng(52.0002, 4.005), ROUTE, 10, 50, 0, 90, null, false);
        // Halfway along, the index stays 10 and meters is the 22.26 m distance to the first
        // segment.
        assertEquals(10, halfway.getInt("i"));
        assertEquals(22.26, halfway.getDouble("meters"), 0.01);
    }

    @Test
    public void predictedCoordinateLiesTheLeadDistanceAlongARouteOfShortSegments() {
        // Points every 0.0002 degrees (13.7 m) east along 52N; 20 m/s leads by 80.06 m.
        List<LatLng> route = new ArrayList<>();
        for (int i = 0; i <= 10; i++) {
            route.add(new LatLng(52.0, 4.0 + i * 0.0002));
        }

        // Only the predicted coordinate under "coord" is read. Its distance from the route start
        // is checked, rather than its index.
        ReadableMap predicted = Utils.searchCorrectProjection(new LatLng(52.0, 4.0), route, 0, 50, 20, 90, null, false).getMap("coord");

        assertEquals(52.0, predicted.getDouble("lat"), 1e-6);
        // 80.06 m spans almost six of the 13.7 m segments. The prediction therefore has to walk
        // across several segments, not just the one the start lies on.
        assertEquals(80.06, Utils.calculateDistance(route.get(0), new LatLng(52.0, predicted.getDouble("lng"))), 0.1);
    }

    @Test
    public void singleInstructionIsItsOwnClosestPoint() {
        WritableNativeMap closest = Utils.searchClosestInstructionsIndex(52.0001, 4.0,
                JavaOnlyArray.of(JavaOnlyMap.of("latitude", 52.0, "longitude", 4.0)));

        // With one instruction, index 0 and its own coordinate are returned. Meters is the 0.0001
        // degree latitude gap, about 11.13 m.
        assertEquals(0, closest.getInt("i"));
        assertEquals(52.0, closest.getMap("coord").getDouble("lat"), 1e-9);
        assertEquals(4.0, closest.getMap("coord").getDouble("lng"), 1e-9);
        assertEquals(11.13, closest.getDouble("meters"), 0.01);
    }
}
