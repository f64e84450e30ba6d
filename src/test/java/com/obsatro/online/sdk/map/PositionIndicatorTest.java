/*
 * Checks the my-location indicator. Enabling it activates the location source and shows a native
 * GPS indicator, each location pushed by the source moves it, and disabling it hides it and
 * deactivates the source. It also checks how dimming and the inaccuracy area color reach the
 * native indicator, and in which order they combine.
 */
package com.obsatro.online.sdk.map;

import android.app.Activity;
import android.graphics.Color;
import android.location.Location;

import com.obsatro.core.maps.NativeGpsIndicatorWrapper;
import com.obsatro.core.maps.NativeMapViewImpl;
import com.obsatro.online.sdk.common.location.LatLng;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PositionIndicatorTest {

    private TomtomMap map;
    /**
     * The listener the map handed to activate. It is null while the source is inactive, which lets
     * a test see deactivation.
     */
    private LocationSource.OnLocationChangedListener activeListener;

    /**
     * Only records the listener, so tests push locations themselves instead of using a real
     * provider.
     */
    private final LocationSource locationSource = new LocationSource() {
        @Override
        public void activate(OnLocationChangedListener listener) {
            activeListener = listener;
        }

        @Override
        public void deactivate() {
            activeListener = null;
        }
    };

    @Before
    public void setUp() {
        MapView mapView = new MapView(Robolectric.buildActivity(Activity.class).setup().get());
        mapView.addOnMapReadyCallback(tomtomMap -> map = tomtomMap);
        // The source is set before any test enables my-location, so enabling it can activate the
        // source.
        map.setLocationSource(locationSource);
    }

    private static Location location(double latitude, double longitude) {
        Location location = new Location("test");
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        return location;
    }

    @Test
    public void indicatorIsShownMovedByEachLocationAndHidden() {
        map.setMyLocationEnabled(true);
        NativeGpsIndicatorWrapper indicator = NativeGpsIndicatorWrapper.getLastCreated();

        assertTrue(indicator.isVisible());
        // The position icon and the dimmed icon registered with the native map are both 32 pixels
        // in size.
        assertEquals(32, NativeMapViewImpl.getLastCreated().getIcons().get(indicator.getPositionIconName()).width, 0);
        assertEquals(32, NativeMapViewImpl.getLastCreated().getIcons().get(indicator.getDimmedIconName()).height);

        activeListener.onLocationChanged(location(52.37, 4.89));
        assertEquals(new LatLng(52.37, 4.89), indicator.getLocation());
        activeListener.onLocationChanged(location(52.09, 5.12));
        assertEquals(new LatLng(52.09, 5.12), indicator.getLocation());

        map.setMyLocationEnabled(false);
        assertFalse(indicator.isVisible());
        // Disabling my-location called deactivate, which cleared the recorded listener.
        assertNull(activeListener);
    }

    @Test
    public void dimmingAndAreaColorsReachTheIndicator() {
        map.setMyLocationEnabled(true);
        NativeGpsIndicatorWrapper indicator = NativeGpsIndicatorWrapper.getLastCreated();
        GpsIndicator gpsIndicator = map.getGpsPositionIndicator().get();

        gpsIndicator.setDimmed(true);
        assertTrue(indicator.isDimmed());
        // Until a color is set, dimming leaves the engine's own area color alone.
        assertEquals(0, indicator.getGpsRadiusAreaColor());

        gpsIndicator.setInaccuracyAreaColor(Color.RED);
        // Once a color is set while dimmed, the area shows grey with alpha 76, and the given red
        // returns when dimming is turned off.
        assertEquals(Color.argb(76, 128, 128, 128), indicator.getGpsRadiusAreaColor());
        gpsIndicator.setDimmed(false);
        assertFalse(gpsIndicator.isDimmed());
        assertEquals(Color.RED, indicator.getGpsRadiusAreaColor());
    }
}
