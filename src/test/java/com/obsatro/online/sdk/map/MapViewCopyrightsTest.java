package com.obsatro.online.sdk.map;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.os.Looper;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.TextView;

import com.obsatro.online.sdk.common.location.LatLng;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MapViewCopyrightsTest {

    private Activity activity;
    private MapView mapView;
    private TomtomMap map;

    @Before
    public void setUp() {
        // Makes IO-scheduled work run synchronously on the calling thread, so responses arrive
        // before idle returns. tearDown resets the plugins so later tests get the normal scheduler
        // again.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
    }

    private void createMapView(Context context) {
        mapView = new MapView(context);
        // An exact 400 by 300 measure and layout gives the view a size, which the area shown by
        // the camera depends on.
        mapView.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        mapView.layout(0, 0, 400, 300);
        // The callback stores the map, and idle then drains the main looper so that it and any
        // queued work have run before a test uses the map.
        mapView.addOnMapReadyCallback(tomtomMap -> map = tomtomMap);
        idle();
    }

    /**
     * Moves the camera, clicks the caption and drains the looper. It returns the latest dialog
     * Robolectric has recorded, which is null only while no dialog has been shown.
     */
    private Dialog tapCaptionAt(LatLng focus, double zoom) {
        map.centerOn(CameraPosition.builder().focusPosition(focus).zoom(zoom).build());
        caption().performClick();
        idle();
        return ShadowDialog.getLatestDialog();
    }

    private TextView caption() {
        return mapView.findViewById(R.id.copyrights_caption);
    }

    private static String text(Dialog dialog) {
        return ((TextView) dialog.findViewById(R.id.copyrights_dialog_textview)).getText().toString();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void readyMapShowsTheCaptionFromTheService() {
        createMapView(activity);

        assertEquals("© 1992 – 2020 Obsatro", caption().getText().toString());
    }

    @Test
    public void tapShowsGeneralCopyrightsAndTheRegionsOfTheShownArea() {
        createMapView(activity);

        String text = text(tapCaptionAt(new LatLng(52.37, 4.89), 10));

        assertTrue(text.contains("Traffic data © Obsatro."));
        assertTrue(text.contains("Netherlands"));
        assertFalse(text.contains("Poland"));
    }

    @Test
    public void failedRequestShowsTheWholeWorldCopyrights() {
        createMapView(activity);

        // Zoomed out, the view spans more than the world: the service refuses the box.
        String text = text(tapCaptionAt(new LatLng(0, 0), 0));

        // The dialog falls back to the whole-world text, and no region of the requested area
        // appears.
        assertTrue(text.contains("Whole world"));
        assertFalse(text.contains("Netherlands"));
    }

    @Test
    public void unreadableWholeWorldCopyrightsShowTheErrorMessage() {
        // A Resources copy whose openRawResource always throws, so the whole-world fallback cannot
        // be read.
        Resources resources = activity.getResources();
        Resources withoutRaw = new Resources(resources.getAssets(), resources.getDisplayMetrics(),
                resources.getConfiguration()) {
            @Override
            public InputStream openRawResource(int id) {
                throw new NotFoundException("raw " + id);
            }
        };
        // The material snackbar needs an AppCompat theme, so the wrapper supplies one while
        // handing the failing resources to the view.
        createMapView(new ContextThemeWrapper(activity, androidx.appcompat.R.style.Theme_AppCompat_Light) {
            @Override
            public Resources getResources() {
                return withoutRaw;
            }
        });

        // No dialog opens, and a snackbar inside the map view carries the error message instead.
        assertNull(tapCaptionAt(new LatLng(0, 0), 0));
        TextView message = mapView.findViewById(com.google.android.material.R.id.snackbar_text);
        assertEquals("Copyrights could not be loaded", message.getText().toString());
    }

    @Test
    public void secondTapReplacesTheFirstDialog() {
        createMapView(activity);
        // Two taps at the same focus: the first dialog is dismissed when the second opens, and the
        // second still lists the region.
        Dialog first = tapCaptionAt(new LatLng(52.23, 21.01), 10);

        Dialog second = tapCaptionAt(new LatLng(52.23, 21.01), 10);

        assertFalse(first.isShowing());
        assertTrue(second.isShowing());
        assertTrue(text(second).contains("Poland"));
    }

    @Test
    public void afterPauseTapsShowNoDialogUntilResume() {
        createMapView(activity);
        mapView.onPause();

        // While the view is paused a click shows no dialog, and after onResume the same click
        // works again.
        assertNull(tapCaptionAt(new LatLng(52.37, 4.89), 10));

        mapView.onResume();
        assertTrue(text(tapCaptionAt(new LatLng(52.37, 4.89), 10)).contains("Netherlands"));
    }
}
