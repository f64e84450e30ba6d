/*
 * Drives a MapView with synthetic touch streams under Robolectric, then checks the camera and the
 * published gesture events. setUp lays the view out at a fixed size and puts the camera at START
 * with zoom 10, bearing 90 and pitch 0. It also collects every gesture event in heard. Each touch
 * first advances the paused main looper by its delay, so gesture timing follows the looper clock.
 * Helpers end with an idle so posted callbacks run. Positions are checked by projecting a place
 * through the native map before and after a gesture.
 */
package com.obsatro.online.sdk.map.gestures;

import android.app.Activity;
import android.graphics.PointF;
import android.os.Looper;
import android.os.SystemClock;
import android.view.InputDevice;
import android.view.MotionEvent;
import android.view.View;

import com.obsatro.core.maps.NativeMapViewImpl;
import com.obsatro.online.sdk.common.location.LatLng;
import com.obsatro.online.sdk.map.CameraPosition;
import com.obsatro.online.sdk.map.MapView;
import com.obsatro.online.sdk.map.TomtomMap;
import com.obsatro.online.sdk.map.gestures.domain.GestureEvent;
import com.obsatro.online.sdk.map.gestures.domain.LongClick;
import com.obsatro.online.sdk.map.gestures.domain.MapAnnotationClicked;
import com.obsatro.online.sdk.map.gestures.domain.MapAnnotationLongClicked;
import com.obsatro.online.sdk.map.gestures.domain.MapRotate;
import com.obsatro.online.sdk.map.gestures.domain.SingleClick;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MapGesturesTest {

    private static final LatLng START = new LatLng(52.37, 4.89);

    private MapView mapView;
    private TomtomMap map;
    private NativeMapViewImpl nativeMap;
    /**
     * Filled by the channel listener registered in setUp, and searched by the tests for expected
     * events.
     */
    private final List<GestureEvent> heard = new ArrayList<>();
    /**
     * Time of the last ACTION_DOWN. Every later event of that gesture carries it as its down time.
     */
    private long downTime;

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        mapView = new MapView(activity);
        // Read right after the MapView is built, so it is the native map this view created.
        nativeMap = NativeMapViewImpl.getLastCreated();
        // The whole default screen (320 x 470 px at density 1): fingers keep off its edges.
        mapView.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(470, View.MeasureSpec.EXACTLY));
        mapView.layout(0, 0, 320, 470);
        // map is used on the next line, so the ready callback must have run by then.
        mapView.addOnMapReadyCallback(tomtomMap -> map = tomtomMap);
        map.centerOn(CameraPosition.builder().focusPosition(START).zoom(10).bearing(90).pitch(0).build());
        map.getGestureEventChannel().register(heard::add);
    }

    @Test
    public void oneFingerDragPansTheMapUnderTheFinger() {
        // The place under the finger's start point, which must end up under the point where the
        // finger lifts.
        LatLng grabbed = nativeMap.getLatLngFromPx(100, 200);

        drag(100, 200, 160, 240, 100);

        assertAt(grabbed, 160, 240);
    }

    @Test
    public void doubleTapZoomsInOneLevelAtTheTappedPoint() {
        LatLng tapped = nativeMap.getLatLngFromPx(200, 150);

        doubleTap(200, 150, 0);

        // One level above the starting zoom of 10.
        assertEquals(11, camera().getZoom(), 1e-9);
        assertAt(tapped, 200, 150);
    }

    @Test
    public void pinchZoomsInAndOut() {
        // The fingers spread from 120 px apart to 240 px apart on y 235, then close again. The
        // checks ask only for more than 0.3 of a level each way.
        twoFingers(new float[]{100, 235, 220, 235}, new float[]{40, 235, 280, 235});
        double zoomedIn = camera().getZoom();
        twoFingers(new float[]{40, 235, 280, 235}, new float[]{100, 235, 220, 235});

        assertTrue(zoomedIn > 10.3);
        assertTrue(camera().getZoom() < zoomedIn - 0.3);
    }

    @Test
    public void twoFingerRotationTurnsTheBearingAndPublishesMapRotate() {
        rotate();

        // The fingers turned clockwise, so the bearing falls, by the angles published.
        double turned = 0;
        for (GestureEvent event : heard) {
            if (event instanceof MapRotate) {
                // Adds up the angles of all MapRotate events, which may arrive in several steps.
                turned += ((MapRotate) event).getAngle();
            }
        }
        assertTrue(turned < -20);
        // The bearing must equal the start of 90 plus the published total, so the events and the
        // camera agree.
        assertEquals(90 + turned, camera().getBearing(), 1e-6);
    }

    @Test
    public void twoFingerShoveUpTiltsTheMapAndStopsItsPan() {
        // The place under the midpoint of the shove's starting fingers, x 160 and y 300.
        LatLng between = nativeMap.getLatLngFromPx(160, 300);

        shove();

        assertTrue(camera().getPitch() > 5);
        // The fingers went up 100 px; the map followed them only until the shove began.
        assertAt(between, 160, 280);
    }

    @Test
    public void switchedOffGesturesLeaveTheCameraWhileTheOthersWork() {
        GesturesConfiguration noPanNoRotation = new GesturesConfiguration.Builder()
                .panningEnabled(false).rotationEnabled(false).build();
        map.updateGesturesConfiguration(noPanNoRotation);
        assertEquals(noPanNoRotation, map.getGesturesConfiguration());

        drag(100, 200, 160, 240, 100);
        rotate();
        shove();
        // Drag and rotate leave the focus and the bearing unchanged, while the shove still tilts
        // and the double tap still zooms.
        assertEquals(START, camera().getFocusPosition());
        assertEquals(90, camera().getBearing(), 1e-9);
        assertTrue(camera().getPitch() > 5);
        doubleTap(200, 150, 0);
        assertEquals(11, camera().getZoom(), 1e-9);

        // A new configuration replaces the old one rather than merging with it, so panning works
        // again below while zoom and tilt are off.
        map.updateGesturesConfiguration(new GesturesConfiguration.Builder()
                .zoomEnabled(false).tiltEnabled(false).build());
        double pitch = camera().getPitch();
        doubleTap(200, 150, 0);
        twoFingers(new float[]{100, 235, 220, 235}, new float[]{40, 235, 280, 235});
        shove();
        assertEquals(11, camera().getZoom(), 1e-9);
        assertEquals(pitch, camera().getPitch(), 1e-9);
        LatLng grabbed = nativeMap.getLatLngFromPx(100, 200);
        drag(100, 200, 160, 240, 100);
        assertAt(grabbed, 160, 240);
    }

    @Test
    public void singleTapPublishesTheClickedPlaceAndPoint() {
        LatLng tapped = nativeMap.getLatLngFromPx(200, 150);

        tap(200, 150);
        // The idle lets anything posted for the tap run before heard is checked.
        idle(400);

        assertTrue(heard.contains(new SingleClick(tapped)));
        assertTrue(heard.contains(new MapAnnotationClicked(new PointF(200, 150))));
    }

    @Test
    public void longPressPublishesTheLongClickedPlaceAndPoint() {
        LatLng pressed = nativeMap.getLatLngFromPx(200, 150);

        touch(MotionEvent.ACTION_DOWN, 0, 200, 150);
        // The finger is held still for 1000 ms before it lifts.
        touch(MotionEvent.ACTION_UP, 1000, 200, 150);

        assertTrue(heard.contains(new LongClick(pressed)));
        assertTrue(heard.contains(new MapAnnotationLongClicked(new PointF(200, 150))));
    }

    @Test
    public void onlyAFlingAbove1000DpPerSecondCarriesThePanOn() {
        // 60 px at 600 px/s: the map follows the finger only.
        LatLng grabbed = nativeMap.getLatLngFromPx(100, 200);
        // Ten moves of 6 px, 10 ms apart, give 600 px/s. At density 1 that is also 600 dp/s, under
        // the limit.
        drag(100, 200, 160, 200, 10);
        assertAt(grabbed, 160, 200);

        // 60 px at 3000 px/s: the fling moves the map on by about its velocity.
        grabbed = nativeMap.getLatLngFromPx(100, 200);
        // At 2 ms a step the speed is 3000 px/s, so after the idle the grabbed place lies beyond x
        // 1000, far past the lift point at 160.
        drag(100, 200, 160, 200, 2);
        assertTrue(nativeMap.pixelForLatLng(grabbed.getLatitude(), grabbed.getLongitude()).x > 1000);
    }

    @Test
    public void doubleTapThatDriftsTenPixelsDoesNotZoom() {
        // A drift of 12 px cancels the double-tap zoom, while 9 px still zooms from 10 to 11.
        doubleTap(200, 150, 12);
        assertEquals(10, camera().getZoom(), 1e-9);

        doubleTap(200, 150, 9);
        assertEquals(11, camera().getZoom(), 1e-9);
    }

    @Test
    public void pinchWithinFivePercentOfItsStartDoesNotZoom() {
        touch(MotionEvent.ACTION_DOWN, 0, 60, 235);
        touch(pointerDown(), 50, 60, 235, 260, 235);
        // The pinch starts past 7 px of change (span 208), then stays within 5 % of that.
        for (int spread = 2; spread <= 8; spread += 2) {
            touch(MotionEvent.ACTION_MOVE, 50, 60 - spread, 235, 260 + spread, 235);
        }
        assertEquals(10, camera().getZoom(), 1e-9);

        // A span of 220 is about 5.8 % above 208, outside the 5 % band, so zooming starts.
        touch(MotionEvent.ACTION_MOVE, 50, 50, 235, 270, 235);
        assertTrue(camera().getZoom() > 10);
    }

    @Test
    public void tapOnARenderedFeatureIsAMapClickOnlyWhenEventsAreIntercepted() {
        LatLng onMarker = nativeMap.getLatLngFromPx(200, 150);
        // Puts a 40 x 40 marker at the tapped place, so the tap hits a rendered feature.
        nativeMap.addMarker(onMarker.getLatitude(), onMarker.getLongitude(), "pin", 40, 40, 0, new byte[0], 1,
                false, true);

        tap(200, 150);
        idle(400);
        // By default a tap on the marker publishes MapAnnotationClicked but no SingleClick.
        assertFalse(heard.contains(new SingleClick(onMarker)));
        assertTrue(heard.contains(new MapAnnotationClicked(new PointF(200, 150))));

        map.updateGesturesConfiguration(new GesturesConfiguration.Builder().enableEventsIntercepting(true).build());
        tap(200, 150);
        idle(400);
        // With interception on, the same tap is also published as a map click.
        assertTrue(heard.contains(new SingleClick(onMarker)));
    }

    private CameraPosition camera() {
        return map.getUiSettings().getCameraPosition();
    }

    private void assertAt(LatLng position, float x, float y) {
        // The tolerance of half a pixel below covers rounding in the projection.
        PointF point = nativeMap.pixelForLatLng(position.getLatitude(), position.getLongitude());
        assertEquals(x, point.x, 0.5);
        assertEquals(y, point.y, 0.5);
    }

    /**
     * Moves one finger in ten steps, stepMillis apart.
     */
    private void drag(float fromX, float fromY, float toX, float toY, long stepMillis) {
        touch(MotionEvent.ACTION_DOWN, 0, fromX, fromY);
        for (int step = 1; step <= 10; step++) {
            // Each move waits stepMillis, so the whole drag takes 10 * stepMillis and that sets
            // the speed.
            touch(MotionEvent.ACTION_MOVE, stepMillis, fromX + (toX - fromX) * step / 10,
                    fromY + (toY - fromY) * step / 10);
        }
        // The lift comes with no wait after the last move, so the release velocity matches the
        // moves.
        touch(MotionEvent.ACTION_UP, 0, toX, toY);
        idle(400);
    }

    private void tap(float x, float y) {
        touch(MotionEvent.ACTION_DOWN, 0, x, y);
        // The finger lifts 30 ms after it goes down.
        touch(MotionEvent.ACTION_UP, 30, x, y);
    }

    /**
     * The second finger lifts drift pixels right of where it came down.
     */
    private void doubleTap(float x, float y, float drift) {
        tap(x, y);
        // The second tap comes down 70 ms after the first one lifts.
        touch(MotionEvent.ACTION_DOWN, 70, x, y);
        touch(MotionEvent.ACTION_UP, 30, x + drift, y);
        idle(400);
    }

    /**
     * Two fingers go straight from {ax, ay, bx, by} to the other four.
     */
    private void twoFingers(float[] from, float[] to) {
        // Eleven rows: the start position and ten even steps toward the end.
        float[][] path = new float[11][4];
        for (int step = 0; step <= 10; step++) {
            for (int i = 0; i < 4; i++) {
                path[step][i] = from[i] + (to[i] - from[i]) * step / 10;
            }
        }
        twoFingers(path);
    }

    /**
     * Two fingers go through the {ax, ay, bx, by} positions, 50 ms apart.
     */
    private void twoFingers(float[][] path) {
        touch(MotionEvent.ACTION_DOWN, 0, path[0][0], path[0][1]);
        // The second finger goes down 50 ms later. The event carries both fingers, and pointer
        // index 1 sits in the action's index bits.
        touch(pointerDown(), 50, path[0]);
        for (int step = 1; step < path.length; step++) {
            touch(MotionEvent.ACTION_MOVE, 50, path[step]);
        }
        float[] at = path[path.length - 1];
        // Pointer index 1 lifts first, then the remaining finger goes up with ACTION_UP.
        touch(MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 50, at);
        touch(MotionEvent.ACTION_UP, 50, at[0], at[1]);
        idle(400);
    }

    /**
     * Turns two fingers 60 px either side of (160, 235) clockwise by 40 degrees.
     */
    private void rotate() {
        float[][] path = new float[11][];
        for (int step = 0; step <= 10; step++) {
            // The angle grows by 4 degrees a step up to 40. With screen y pointing down, a growing
            // angle turns the fingers clockwise.
            double angle = Math.toRadians(4 * step);
            float dx = (float) (60 * Math.cos(angle));
            float dy = (float) (60 * Math.sin(angle));
            // The fingers stay opposite each other around (160, 235), 120 px apart, so only their
            // angle changes and not their span.
            path[step] = new float[]{160 - dx, 235 - dy, 160 + dx, 235 + dy};
        }
        twoFingers(path);
    }

    /**
     * Moves two fingers side by side 100 px up.
     */
    private void shove() {
        // Both fingers keep their x and move from y 300 to y 200.
        twoFingers(new float[]{100, 300, 220, 300}, new float[]{100, 200, 220, 200});
    }

    private static int pointerDown() {
        return MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT);
    }

    private void idle(long millis) {
        // Advances the paused main looper and its clock by millis, running whatever falls due on
        // the way.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Dispatches a touch to the map after afterMillis, with fingers at the x, y pairs.
     */
    private void touch(int action, long afterMillis, float... xy) {
        // The wait comes before reading the clock, so the event time includes it.
        idle(afterMillis);
        long now = SystemClock.uptimeMillis();
        if (action == MotionEvent.ACTION_DOWN) {
            downTime = now;
        }
        // xy holds one x, y pair per finger, and pointer ids follow the order of the pairs.
        int count = xy.length / 2;
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            properties[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
            coords[i].pressure = 1;
            coords[i].size = 1;
        }
        // Meta state, button state, device id, edge flags and flags are all 0, and the x and y
        // precision is 1.
        MotionEvent event = MotionEvent.obtain(downTime, now, action, count, properties, coords, 0, 0, 1, 1, 0, 0,
                InputDevice.SOURCE_TOUCHSCREEN, 0);
        mapView.dispatchTouchEvent(event);
        event.recycle();
    }
}
