/*
 * Checks that the PoiSettings of a new MapView's map reach the native map. It covers overall POI
 * visibility, the set of hidden categories, and the choice between the rich and basic POI layers.
 * The settings come from the ready callback, and the native map is fetched right after the view is
 * built.
 */
package com.obsatro.online.sdk.map;

import android.app.Activity;

import com.obsatro.core.maps.NativeMapViewImpl;
import com.obsatro.core.maps.NativePoiLayerSource;
import com.obsatro.online.sdk.map.settings.poi.PoiSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.HashSet;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PoiSettingsTest {

    /**
     * Set by the ready callback and used right after the callback is added, so that callback must
     * already have run.
     */
    private PoiSettings poiSettings;

    @Test
    public void poiSettingsShowAndHidePoisAndCategoriesAndSwitchTheRichLayer() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        new MapView(activity).addOnMapReadyCallback(map -> poiSettings = map.getPoiSettings());
        NativeMapViewImpl nativeMap = NativeMapViewImpl.getLastCreated();

        poiSettings.hide();
        assertFalse(nativeMap.arePoisVisible());
        poiSettings.show();
        assertTrue(nativeMap.arePoisVisible());

        poiSettings.hideCategories(asList("Parking", "Hotel"));
        // Hidden categories form a set, so the order in which they were given plays no part.
        assertEquals(new HashSet<>(asList("Parking", "Hotel")), nativeMap.getHiddenPoiCategories());
        poiSettings.showCategories(asList("Parking"));
        // Showing a category removes only that one from the hidden set, so Hotel stays hidden.
        assertEquals(Collections.singleton("Hotel"), nativeMap.getHiddenPoiCategories());

        poiSettings.turnOnRichPoiLayer();
        assertEquals(NativePoiLayerSource.RICH, nativeMap.getPoiLayerSource());
        poiSettings.turnOffRichPoiLayer();
        // Turning the rich layer off switches back to BASIC rather than leaving no source.
        assertEquals(NativePoiLayerSource.BASIC, nativeMap.getPoiLayerSource());
    }
}
