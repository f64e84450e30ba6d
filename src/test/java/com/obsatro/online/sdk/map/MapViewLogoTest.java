/*
 * Checks the logo of a MapView: whether the config shows it, switching between the default and
 * inverted drawables, and how gravity and margins place it in a 400 by 300 layout. The loaded
 * config is held in the config field of ConfigFileLoader.INSTANCE, which tests clear by
 * reflection. A test that needs another config builds a context whose assets hold only a config
 * file, written into a temporary zip.
 */
package com.obsatro.online.sdk.map;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.AssetManager;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import com.obsatro.online.sdk.map.ui.R;
import com.obsatro.online.sdk.map.ui.logo.LogoView;
import com.obsatro.online.sdk.utils.config.loader.ConfigFileLoader;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MapViewLogoTest {

    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Runs both before and after each test, so no test sees a config loaded from another test's
     * assets.
     */
    @Before
    @After
    public void forgetLoadedConfig() throws ReflectiveOperationException {
        Field config = ConfigFileLoader.class.getDeclaredField("config");
        config.setAccessible(true);
        config.set(ConfigFileLoader.INSTANCE, null);
    }

    /**
     * The one-element array lets the lambda store the settings. It is read right after the
     * callback is added, so this helper depends on the callback running inside
     * addOnMapReadyCallback and returns null otherwise.
     */
    private static UiSettings uiSettingsOf(MapView mapView) {
        UiSettings[] uiSettings = new UiSettings[1];
        mapView.addOnMapReadyCallback(tomtomMap -> uiSettings[0] = tomtomMap.getUiSettings());
        return uiSettings[0];
    }

    private static LogoView logoOf(MapView mapView) {
        return uiSettingsOf(mapView).getLogoView();
    }

    @Test
    public void logoIsShownWhenTheConfigEnablesIt() {
        // The default config enables it.
        assertEquals(View.VISIBLE, ((View) logoOf(new MapView(activity))).getVisibility());
    }

    @Test
    public void logoIsHiddenWhenTheConfigDisablesIt() throws IOException {
        // These assets hold nothing else, so this string is the entire config the view reads, not
        // an override of the default one.
        MapView mapView = new MapView(withConfigAsset("{\"displayConfig\": {\"enableLogo\": false},"
                + " \"servicesConfig\": {\"copyrights\": {\"endpoint\": \"http://localhost:8180/copyrights\"}}}"));

        assertEquals(View.GONE, ((View) logoOf(mapView)).getVisibility());
    }

    @Test
    public void uiSettingsSwitchBetweenInvertedAndDefaultLogo() {
        MapView mapView = new MapView(activity);
        ImageView logo = (ImageView) logoOf(mapView);
        UiSettings uiSettings = uiSettingsOf(mapView);

        uiSettings.applyInvertedLogo();
        // getCreatedFromResId tells which drawable resource the ImageView now shows, confirming
        // that each switch took effect.
        assertEquals(R.drawable.ic_logo_inverted, shadowOf(logo.getDrawable()).getCreatedFromResId());
        uiSettings.applyDefaultLogo();
        assertEquals(R.drawable.ic_logo, shadowOf(logo.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void gravityAndMarginsPlaceTheLogo() {
        MapView mapView = new MapView(activity);
        LogoView logo = logoOf(mapView);
        View logoView = (View) logo;
        int offset = activity.getResources().getDimensionPixelSize(R.dimen.offset_small);

        layout(mapView);
        // By default the logo sits offset_small pixels in from the left edge and up from the
        // bottom of the 300-pixel height.
        assertEquals(offset, logoView.getLeft());
        assertEquals(300 - offset, logoView.getBottom());

        logo.setGravity(Gravity.TOP | Gravity.END);
        logo.setMargins(1, 2, 3, 4);
        // The new gravity and margins show up in the view's edges only after another measure and
        // layout pass.
        layout(mapView);
        // With top and end gravity, the right margin 3 puts the right edge at 397 and the top
        // margin 2 puts the top at 2. So setMargins takes left, top, right and bottom in that
        // order.
        assertEquals(400 - 3, logoView.getRight());
        assertEquals(2, logoView.getTop());

        // Restoring both defaults brings the logo back to its first placement.
        logo.restoreDefaultGravity();
        logo.restoreDefaultMargins();
        layout(mapView);
        assertEquals(offset, logoView.getLeft());
        assertEquals(300 - offset, logoView.getBottom());
    }

    private static void layout(MapView mapView) {
        mapView.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        mapView.layout(0, 0, 400, 300);
    }

    /**
     * The activity, with assets that hold only a "config" file with the given content.
     */
    private Context withConfigAsset(String content) throws IOException {
        // A zip with an assets/config entry serves as an APK path the AssetManager can open, and
        // it is deleted when the JVM exits.
        File apk = File.createTempFile("assets", ".apk");
        apk.deleteOnExit();
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(apk))) {
            zip.putNextEntry(new ZipEntry("assets/config"));
            zip.write(content.getBytes(StandardCharsets.UTF_8));
        }
        AssetManager assets = new AssetManager();
        assets.addAssetPath(apk.getPath());
        // Only getAssets is overridden, so every other call still goes to the activity.
        return new ContextWrapper(activity) {
            @Override
            public AssetManager getAssets() {
                return assets;
            }
        };
    }
}
