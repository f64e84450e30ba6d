package com.airbnb.android.react.AirTTMaps;

import com.airbnb.android.react.AirTTMaps.data.LatLng;
import com.facebook.react.bridge.WritableNativeMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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
        assertTrue(Utils.checkOfftrack(0, 30, 0, 0, 0));
        assertTrue(Utils.checkOfftrack(10, 30, 40, 0, 0));
        assertTrue(Utils.checkOfftrack(10, 30, 20, 90, 0));
        assertFalse(Utils.checkOfftrack(10, 30, 20, 40, 0));
        assertFalse(Utils.checkOfftrack(10, 30, 5, 90, 0));
    }

    @Test
    public void projectionSnapsToTheNextSegmentOnlyWhenItIsWithinReach() {
        // 22 m north of the first segment near its end, and 7 m west of the second.
        WritableNativeMap nearTheTurn = Utils.searchCorrectProjection(new LatLng(52.0002, 4.0099), ROUTE, 10, 50, 0, 90, null, false);
        assertEquals(11, nearTheTurn.getInt("i"));
        assertEquals(6.85, nearTheTurn.getDouble("meters"), 0.01);
        assertFalse(nearTheTurn.getBoolean("offtrack"));

        // Halfway along the first segment the second one is 340 m away.
        WritableNativeMap halfway = Utils.searchCorrectProjection(new LatLng(52.0002, 4.005), ROUTE, 10, 50, 0, 90, null, false);
        assertEquals(10, halfway.getInt("i"));
        assertEquals(22.26, halfway.getDouble("meters"), 0.01);
    }
}
