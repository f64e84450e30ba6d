/*
 * Unit tests of TTLatLngBounds: the centre-with-zoom, camera, centre-with-spans and two-corner
 * constructors, plus getZoomLevel, contains and the Builder. The expected values show a half-width
 * of 90 / 2^zoom degrees, longitudes wrapping past 180, and containment that follows the short way
 * across the antimeridian.
 */
package com.airbnb.android.react.AirTTMaps;

import com.obsatro.online.sdk.common.location.LatLng;
import com.obsatro.online.sdk.map.CameraPosition;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class TTLatLngBoundsTest {

    private static final double DELTA = 1e-9;

    @Test
    public void zoomConstructorCapsTheShiftAtThePoles() {
        // At zoom 0 the half-width would be 90, but only 10 degrees are left to the north pole.
        TTLatLngBounds bounds = new TTLatLngBounds(80, 10, 0);

        // The capped 10 degree shift is used for longitude too: 10 ± 10 gives 20 and 0, just as
        // latitude gives 90 and 70.
        assertLatLng(90, 20, bounds.northeast);
        assertLatLng(70, 0, bounds.southwest);
    }

    @Test
    public void cameraConstructorSpansTheZoomAroundTheFocus() {
        // At zoom 2 the half-width is 90 / 4 = 22.5 degrees.
        TTLatLngBounds bounds = new TTLatLngBounds(CameraPosition.builder()
                .focusPosition(new LatLng(10, 20)).zoom(2).build());

        // The 22.5 degree half-width is added and subtracted on both axes: 10 ± 22.5 and 20 ±
        // 22.5.
        assertLatLng(32.5, 42.5, bounds.northeast);
        assertLatLng(-12.5, -2.5, bounds.southwest);
        assertLatLng(10, 20, bounds.center);
    }

    @Test
    public void spanConstructorWrapsLongitudesPast180() {
        // The third argument is the latitude span and the fourth the longitude span. Here that is
        // ±5 degrees of latitude and ±20 of longitude.
        TTLatLngBounds east = new TTLatLngBounds(0, 170, 10, 40);
        TTLatLngBounds west = new TTLatLngBounds(0, -170, 10, 40);

        // For 170 ± 20, the value 190 wraps to -170 and 150 stays as is. For -170 ± 20, the value
        // -150 stays and -190 wraps to 170.
        assertLatLng(5, -170, east.northeast);
        assertLatLng(-5, 150, east.southwest);
        assertLatLng(5, -150, west.northeast);
        assertLatLng(-5, 170, west.southwest);
    }

    @Test
    public void zoomLevelAcrossTheAntimeridianUsesTheShortWidth() {
        // 170 to -170 is 20 degrees wide, so zoom is log2(180 / 20).
        TTLatLngBounds bounds = new TTLatLngBounds(new LatLng(-5, 170), new LatLng(5, -170));

        assertEquals(Math.log(9) / Math.log(2), bounds.getZoomLevel(), DELTA);
    }

    @Test
    public void containsCountsInsideAndEdgesButNotOutside() {
        TTLatLngBounds bounds = new TTLatLngBounds(new LatLng(10, 20), new LatLng(30, 40));

        assertTrue(bounds.contains(new LatLng(20, 30)));
        // A point exactly on a corner counts as inside. One degree beyond the east or north edge
        // does not.
        assertTrue(bounds.contains(new LatLng(10, 40)));
        assertFalse(bounds.contains(new LatLng(20, 41)));
        assertFalse(bounds.contains(new LatLng(31, 30)));
    }

    @Test
    public void containsAcrossTheAntimeridian() {
        TTLatLngBounds bounds = new TTLatLngBounds(new LatLng(-5, 170), new LatLng(5, -170));

        // Points at 179 and -179 lie within the 20 degree band across the antimeridian. Longitude
        // 0, on the long way round, does not.
        assertTrue(bounds.contains(new LatLng(0, 179)));
        assertTrue(bounds.contains(new LatLng(0, -179)));
        assertFalse(bounds.contains(new LatLng(0, 0)));
    }

    @Test
    public void builderSpansTheIncludedPoints() {
        TTLatLngBounds bounds = new TTLatLngBounds.Builder()
                .include(new LatLng(10, -5))
                .include(new LatLng(-20, 30))
                .include(new LatLng(5, 12))
                .build();

        // The corners take the largest and smallest latitude and longitude over all included
        // points, taken independently of each other.
        assertLatLng(10, 30, bounds.northeast);
        assertLatLng(-20, -5, bounds.southwest);
    }

    private static void assertLatLng(double latitude, double longitude, LatLng actual) {
        assertEquals(latitude, actual.getLatitude(), DELTA);
        assertEquals(longitude, actual.getLongitude(), DELTA);
    }
}
