/*
 * Exercises the map of a 400 by 300 MapView: ready callbacks, camera moves that keep unset fields,
 * camera listeners, the span of the current bounds, and padding passed to the native map. setUp
 * depends on the ready callback having run before any test reads the map field. A layout call
 * re-measures the view, which changes the bounds that follow.
 */
package com.obsatro.online.sdk.map;

import android.app.Activity;
import android.view.View;

import com.obsatro.core.maps.NativeMapViewImpl;
import com.obsatro.online.sdk.common.location.BoundingBox;
import com.obsatro.online.sdk.common.location.LatLng;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

@RunWith(RobolectricTestRunner.class)
public class MapViewTest {

    /**
     * Tolerance for the floating-point camera and bounds values.
     */
    private static final double DELTA = 1e-6;

    private MapView mapView;
    private TomtomMap map;

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        mapView = new MapView(activity);
        layout(400, 300);
        mapView.addOnMapReadyCallback(tomtomMap -> map = tomtomMap);
    }

    private void layout(int width, int height) {
        mapView.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        mapView.layout(0, 0, width, height);
    }

    @Test
    public void everyReadyCallbackIsCalledOnceWithTheMap() {
        List<TomtomMap> calls = new ArrayList<>();
        mapView.addOnMapReadyCallback(calls::add);
        mapView.addOnMapReadyCallback(calls::add);
        mapView.onResume();

        // Both callbacks added before onResume are called exactly once, each with the same map
        // instance that setUp received.
        assertEquals(2, calls.size());
        assertSame(map, calls.get(0));
        assertSame(map, calls.get(1));
    }

    @Test
    public void centerOnMovesTheCameraAndKeepsWhatIsLeftUnset() {
        map.centerOn(CameraPosition.builder().focusPosition(new LatLng(52.37, 4.89))
                .zoom(12).bearing(45).pitch(30).build());
        // Only the zoom is set here, so the focus, bearing and pitch from the first call stay.
        map.centerOn(CameraPosition.builder().zoom(8).build());

        CameraPosition position = map.getUiSettings().getCameraPosition();
        assertEquals(new LatLng(52.37, 4.89), position.getFocusPosition());
        assertEquals(8, position.getZoom(), DELTA);
        assertEquals(45, position.getBearing(), DELTA);
        assertEquals(30, position.getPitch(), DELTA);
    }

    @Test
    public void cameraListenerHearsEachChangeUntilRemoved() {
        List<CameraPosition> heard = new ArrayList<>();
        TomtomMapCallback.OnCameraChangedListener listener = heard::add;
        map.addOnCameraChangedListener(listener);

        map.centerOn(CameraPosition.builder().focusPosition(new LatLng(10, 20)).zoom(5).build());
        // setPadding also reports a camera change and becomes the second entry heard. The move
        // after removal adds nothing.
        map.setPadding(10, 0, 0, 0);
        map.removeOnCameraChangedListener(listener);
        map.centerOn(CameraPosition.builder().zoom(7).build());

        assertEquals(2, heard.size());
        assertEquals(new LatLng(10, 20), heard.get(0).getFocusPosition());
        assertEquals(5, heard.get(0).getZoom(), DELTA);
    }

    @Test
    public void currentBoundsSpanTheViewAroundTheFocus() {
        map.centerOn(CameraPosition.builder().focusPosition(new LatLng(0, 0)).zoom(4).build());
        // narrow is the longitude span at zoom 4 with a 400-pixel width, 35.15625 degrees.
        double narrow = longitudeSpan(map.getCurrentBounds());
        BoundingBox bounds = map.getCurrentBounds();
        assertEquals(0, bounds.getCenter().getLongitude(), DELTA);
        // 400 pixels at zoom 4 are 400 / (256 * 16) of 360 degrees.
        assertEquals(360.0 * 400 / (256 * 16), narrow, DELTA);

        map.centerOn(CameraPosition.builder().zoom(5).build());
        // One zoom level higher halves the span, so 35.15625 degrees becomes 17.578125.
        assertEquals(narrow / 2, longitudeSpan(map.getCurrentBounds()), DELTA);

        map.centerOn(CameraPosition.builder().zoom(4).build());
        layout(800, 300);
        // Back at zoom 4, doubling the width to 800 pixels doubles the span to 70.3125 degrees.
        assertEquals(narrow * 2, longitudeSpan(map.getCurrentBounds()), DELTA);
    }

    private static double longitudeSpan(BoundingBox bounds) {
        // Right minus left longitude, which holds while the box does not cross the antimeridian,
        // as for these views around longitude 0.
        return bounds.getBottomRight().getLongitude() - bounds.getTopLeft().getLongitude();
    }

    @Test
    public void paddingReachesTheNativeMapOnItsSides() {
        // Read against the native order, the arguments here are top 1, left 2, bottom 3 and right
        // 4.
        map.setPadding(1, 2, 3, 4);

        // The native map holds top, left, right, bottom.
        assertArrayEquals(new double[]{1, 2, 4, 3}, NativeMapViewImpl.getLastCreated().getPadding(), DELTA);
    }
}
