/*
 * Tests BasicCurrentLocationView inside a laid-out MapView under Robolectric. It covers the view
 * fading out while the map focus sits on the user, compared either by LatLng or by screen pixels,
 * and keeping that state across save and restore. It also covers the zoom-dependent centring
 * limits, and what a tap does depending on whether location is enabled, permission is granted and
 * an optional status listener reports availability. setUp gives every test a 400 by 300 map whose
 * ready callback stores the TomtomMap in `map`, which the camera helpers then use.
 */
package com.obsatro.online.sdk.map.ui.currentlocation;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.PointF;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Looper;
import android.os.Parcelable;
import android.provider.Settings;
import android.util.SparseArray;
import android.view.View;

import com.obsatro.core.maps.NativeMapViewImpl;
import com.obsatro.online.sdk.common.location.LatLng;
import com.obsatro.online.sdk.map.CameraPosition;
import com.obsatro.online.sdk.map.MapView;
import com.obsatro.online.sdk.map.TomtomMap;
import com.obsatro.online.sdk.map.TomtomMapCallback;
import com.obsatro.online.sdk.map.ui.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BasicCurrentLocationViewTest {

    /**
     * A fixed user position. The tests leave it only by moving the focus 0.01 degrees north, about
     * 1.1 km.
     */
    private static final double USER_LAT = 52.37;
    private static final double USER_LNG = 4.89;

    private Activity activity;
    private TomtomMap map;
    private BasicCurrentLocationView view;
    /**
     * Counts runs of the map-component click callback. JUnit makes a new test instance per test
     * method, so the count starts at 0 in each test.
     */
    private int clicks;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        MapView mapView = new MapView(activity);
        view = new BasicCurrentLocationView(activity);
        mapView.addView(view);
        activity.setContentView(mapView);
        // Exact measure specs plus layout give the map a definite 400 by 300 pixel size before any
        // camera move or pixel conversion.
        mapView.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        mapView.layout(0, 0, 400, 300);
        // Only this callback assigns `map`. centerOn and the listener helpers dereference it, so
        // they work only once the map is ready.
        mapView.addOnMapReadyCallback(tomtomMap -> map = tomtomMap);
    }

    private static Location user() {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(USER_LAT);
        location.setLongitude(USER_LNG);
        return location;
    }

    /**
     * Centres the camera on the given latitude at the user's longitude at zoom 14. It then
     * advances the main looper by one second so that work posted by the move has run before alpha
     * is read.
     */
    private void centerOn(double latitude) {
        map.centerOn(CameraPosition.builder().focusPosition(new LatLng(latitude, USER_LNG)).zoom(14).build());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /**
     * With `update` listening to camera changes, the view must have alpha 0 while the focus is on
     * the user and alpha 1 once the focus is 0.01 degrees north.
     */
    private void assertHiddenOnUserAndShownAway(TomtomMapCallback.OnCameraChangedListener update) {
        map.addOnCameraChangedListener(update);
        centerOn(USER_LAT);
        assertEquals(0f, view.getAlpha(), 0f);
        centerOn(USER_LAT + 0.01);
        assertEquals(1f, view.getAlpha(), 0f);
    }

    @Test
    public void hiddenWhileTheMapCentreIsOnTheUserByLatLng() {
        assertHiddenOnUserAndShownAway(position -> view.updateViewWithMapLocation(user(),
                position.getFocusPosition().getLatitude(), position.getFocusPosition().getLongitude()));
    }

    @Test
    public void hiddenWhileTheMapCentreIsOnTheUserByPixels() {
        // Both the user position and the current focus are converted to pixels by the last created
        // native map, at the zoom of the current camera.
        NativeMapViewImpl nativeMap = NativeMapViewImpl.getLastCreated();
        assertHiddenOnUserAndShownAway(position -> view.updateViewWithLocationInPixels(position.getZoom(),
                nativeMap.pixelForLatLng(USER_LAT, USER_LNG),
                nativeMap.pixelForLatLng(position.getFocusPosition().getLatitude(), position.getFocusPosition().getLongitude())));
    }

    @Test
    public void stateIsKeptAcrossSaveAndRestore() {
        map.addOnCameraChangedListener(position -> view.updateViewWithMapLocation(user(),
                position.getFocusPosition().getLatitude(), position.getFocusPosition().getLongitude()));
        centerOn(USER_LAT);
        // Both views get id 1 because hierarchy state is saved and looked up by view id; a view
        // without an id saves nothing.
        view.setId(1);
        SparseArray<Parcelable> state = new SparseArray<>();
        view.saveHierarchyState(state);

        // The new view receives no camera updates, so alpha 0 here can only come from the restored
        // state.
        BasicCurrentLocationView restored = new BasicCurrentLocationView(activity);
        restored.setId(1);
        restored.restoreHierarchyState(state);
        assertEquals(0f, restored.getAlpha(), 0f);

        // Restored as centred, so moving away shows it again.
        restored.updateViewWithMapLocation(user(), USER_LAT + 0.01, USER_LNG);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(1f, restored.getAlpha(), 0f);
    }

    /**
     * Sets the shadowed location manager's enabled flag and grants coarse location when `allowed`
     * is true. Nothing here revokes a permission, so once granted it stays granted for the rest of
     * the test.
     */
    private void setLocation(boolean enabled, boolean allowed) {
        LocationManager locationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locationManager).setLocationEnabled(enabled);
        if (allowed) {
            shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        }
    }

    /**
     * Taps the view and returns the newest alert dialog after checking that it is showing with the
     * given message. If the tap opened no dialog, `dialog` is null and the next line throws.
     */
    private AlertDialog tapAndGetDialog(int expectedMessage) {
        view.performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(activity.getString(expectedMessage), shadowOf(dialog).getMessage().toString());
        return dialog;
    }

    /**
     * Clicks the chosen button, then drains the main looper so work posted by the click runs.
     * Returns the next activity the test activity started, or null if it started none.
     */
    private Intent pressAndGetStartedActivity(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void tapWhileLocationIsOffOffersItsSettings() {
        setLocation(false, true);
        AlertDialog dialog = tapAndGetDialog(R.string.go_to_settings_turn_on_location_msg);

        Intent started = pressAndGetStartedActivity(dialog, AlertDialog.BUTTON_POSITIVE);
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, started.getAction());
    }

    @Test
    public void tapWithoutPermissionOffersTheAppSettings() {
        setLocation(true, false);
        AlertDialog dialog = tapAndGetDialog(R.string.go_to_settings_allow_location_msg);

        Intent started = pressAndGetStartedActivity(dialog, AlertDialog.BUTTON_POSITIVE);
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, started.getAction());
        // The app-details screen must be opened for this package, through a "package" URI with no
        // fragment.
        assertEquals(Uri.fromParts("package", activity.getPackageName(), null), started.getData());
    }

    @Test
    public void cancelClosesTheDialog() {
        setLocation(true, false);
        AlertDialog dialog = tapAndGetDialog(R.string.go_to_settings_allow_location_msg);

        // The negative button starts no activity and dismisses the dialog.
        assertNull(pressAndGetStartedActivity(dialog, AlertDialog.BUTTON_NEGATIVE));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void tapWithLocationOnAndAllowedRunsTheCallback() {
        setLocation(true, true);
        view.setOnMapComponentClickCallback(() -> clicks++);

        view.performClick();

        assertEquals(1, clicks);
        // getLatestDialog is null, so no dialog was created at all, not merely none left showing.
        assertNull(ShadowAlertDialog.getLatestDialog());
    }

    @Test
    public void centringThresholdsDependOnZoom() {
        // The limits scale with the display's pixel width from the resources, not with the
        // 400-pixel map. For a 1000-pixel-wide display, zoom 12 allows 200 px, so an offset of 190
        // passes and 210 fails; at zoom 5 the limit is 2 px, so 1.9 passes and 2.1 fails.
        int width = activity.getResources().getDisplayMetrics().widthPixels;
        PointF centre = new PointF(100, 100);
        // From zoom 10 on, a fifth of the screen; below it, a five-hundredth.
        assertTrue(view.isChevronCentered(12, new PointF(100 + width * 0.19f, 100), centre));
        assertFalse(view.isChevronCentered(12, new PointF(100 + width * 0.21f, 100), centre));
        assertTrue(view.isChevronCentered(5, new PointF(100 + width * 0.0019f, 100), centre));
        assertFalse(view.isChevronCentered(5, new PointF(100 + width * 0.0021f, 100), centre));

        // By LatLng, a 0.0004-degree latitude offset counts as centred, while a 0.0006-degree
        // longitude offset does not.
        assertTrue(view.isChevronCentered(user(), USER_LAT + 0.0004, USER_LNG));
        assertFalse(view.isChevronCentered(user(), USER_LAT, USER_LNG - 0.0006));
    }

    @Test
    public void onlyTheFirstValidActionRuns() {
        // Location is off and permission is not granted, yet the turn-on-location message is the
        // one shown. So the location check is made before the permission check.
        setLocation(false, false);
        tapAndGetDialog(R.string.go_to_settings_turn_on_location_msg);
        assertEquals(1, ShadowDialog.getShownDialogs().size());

        setLocation(true, true);
        // A one-element array lets the lambda read a value the test changes later. The listener is
        // asked on each tap: while it reports false, the turn-on-location dialog shows again even
        // though location is now enabled and permitted, and the callback does not run.
        boolean[] available = {false};
        view.setLocationStatusListener(() -> available[0]);
        view.setOnMapComponentClickCallback(() -> clicks++);
        tapAndGetDialog(R.string.go_to_settings_turn_on_location_msg);
        // getShownDialogs holds every dialog shown during the test, so the second tap raises the
        // count to 2.
        assertEquals(2, ShadowDialog.getShownDialogs().size());
        assertEquals(0, clicks);

        available[0] = true;
        // The same tap runs the callback once the listener reports location as available.
        view.performClick();
        assertEquals(1, clicks);
    }

    @Test
    public void tapWhileHiddenDoesNothing() {
        setLocation(true, true);
        view.setOnMapComponentClickCallback(() -> clicks++);
        // Location is on and permitted here, so hiding is the only thing that keeps the callback
        // from running.
        view.hide();

        view.performClick();

        assertEquals(0, clicks);
    }
}
