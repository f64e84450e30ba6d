/*
 * Adds markers and polylines through the map of a laid-out MapView and checks what reaches the
 * native map. The results are read back from the native map's stored markers and shapes, keyed by
 * the id each object reports. It also covers how Icon.Factory builds icons from bitmaps,
 * resources, layer drawables and asset files, and which errors it raises for unusable input. The
 * native map is fetched right after the view is built, and the ready callback sets the map field
 * during setUp.
 */
package com.obsatro.online.sdk.map;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.view.View;

import com.obsatro.core.maps.NativeMapViewImpl;
import com.obsatro.core.maps.NativeMapViewImpl.StoredMarker;
import com.obsatro.core.maps.NativeMapViewImpl.StoredShape;
import com.obsatro.online.sdk.common.location.LatLng;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MarkersAndPolylinesTest {

    private static final LatLng AMSTERDAM = new LatLng(52.37, 4.89);
    private static final LatLng UTRECHT = new LatLng(52.09, 5.12);

    private Activity activity;
    private TomtomMap map;
    private NativeMapViewImpl nativeMap;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        MapView mapView = new MapView(activity);
        mapView.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        mapView.layout(0, 0, 400, 300);
        mapView.addOnMapReadyCallback(tomtomMap -> map = tomtomMap);
        nativeMap = NativeMapViewImpl.getLastCreated();
    }

    /**
     * ARGB_8888 stores 4 bytes per pixel, which the data-length checks rely on.
     */
    private Drawable bitmapDrawable(int width, int height) {
        return new BitmapDrawable(activity.getResources(), Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888));
    }

    @Test
    public void markersOfEveryIconKindAreOnTheMapUntilRemoved() {
        // Each icon kind comes with its expected pixel size, and only the GIF pulse asset is
        // expected to be animated.
        assertPlacedAndRemoved(Icon.Factory.fromDrawable("bitmap", bitmapDrawable(16, 24)), 16, 24, false);
        assertPlacedAndRemoved(Icon.Factory.fromResources(activity, R.drawable.ic_current_position_color), 32, 32, false);
        assertPlacedAndRemoved(Icon.Factory.fromAssets(activity, "icons/marker.png"), 20, 10, false);
        assertPlacedAndRemoved(Icon.Factory.fromAssets(activity, "icons/pulse.gif"), 12, 8, true);
    }

    /**
     * Places a marker with the icon, checks its stored position, image name and size, then removes
     * it and checks its id is gone. Stored width and height are compared only for still icons,
     * while animated ones are checked through the marker's own icon size.
     */
    private void assertPlacedAndRemoved(Icon icon, int width, int height, boolean animated) {
        Marker marker = map.addMarker(MarkerBuilder.create(AMSTERDAM).icon(icon));

        StoredMarker stored = nativeMap.getMarkers().get(marker.getId());
        assertEquals(AMSTERDAM, new LatLng(stored.latitude, stored.longitude));
        assertEquals(icon.getName(), stored.imageId);
        assertEquals(animated, stored.animated);
        assertEquals(width, marker.getIconWidth());
        assertEquals(height, marker.getIconHeight());
        if (!animated) {
            assertEquals(width, stored.width);
            assertEquals(height, stored.height);
        }

        map.removeMarker(marker);
        assertFalse(nativeMap.getMarkers().containsKey(marker.getId()));
    }

    @Test
    public void layerDrawableMakesAnIconOfItsIntrinsicSize() {
        // A LayerDrawable's intrinsic size is the largest of its layers in each dimension, so 30
        // wide from the first layer and 40 tall from the second.
        LayerDrawable layers = new LayerDrawable(new Drawable[]{bitmapDrawable(30, 20), bitmapDrawable(10, 40)});

        Marker marker = map.addMarker(MarkerBuilder.create(UTRECHT).icon(Icon.Factory.fromLayerDrawable("layers", layers)));

        StoredMarker stored = nativeMap.getMarkers().get(marker.getId());
        assertEquals(30, stored.width);
        assertEquals(40, stored.height);
        // 30 by 40 pixels at 4 bytes each give 4800 bytes.
        assertEquals(30 * 40 * 4, stored.imageData.length);
    }

    @Test
    public void selectedListenerHearsEachRealChangeOnce() {
        Marker marker = map.addMarker(MarkerBuilder.create(AMSTERDAM).icon(Icon.Factory.fromDrawable("bitmap", bitmapDrawable(4, 4))));
        List<String> heard = new ArrayList<>();
        marker.setSelectedListener(new OnMarkerSelectedListener() {
            @Override
            public void onMarkerSelected(Marker selected) {
                heard.add("selected " + selected.getId());
            }

            @Override
            public void onMarkerDeselected(Marker deselected) {
                heard.add("deselected " + deselected.getId());
            }
        });

        // The first deselect produces no event, and the repeated select and deselect add none
        // either. Only the two real changes are heard.
        marker.deselect();
        marker.select();
        marker.select();
        marker.deselect();
        marker.deselect();

        assertEquals(Arrays.asList("selected " + marker.getId(), "deselected " + marker.getId()), heard);
    }

    @Test
    public void markersWithTheSameIdAreOneKeyInAHashSet() {
        Marker marker = map.addMarker(MarkerBuilder.create(AMSTERDAM).icon(Icon.Factory.fromDrawable("bitmap", bitmapDrawable(4, 4))));
        // A separate MarkerImpl shares only the id, with a different position and nulls elsewhere.
        // It still matches, so equals and hashCode do not depend on those fields.
        Marker sameId = new MarkerImpl(marker.getId(), null, UTRECHT, null, 0, null, false, null, false, false);

        assertTrue(new HashSet<>(List.of(marker)).contains(sameId));
    }

    @Test
    public void polylineIsOnTheMapWithItsValuesUntilRemoved() {
        Polyline polyline = map.addPolyline(PolylineBuilder.create()
                .coordinates(Arrays.asList(AMSTERDAM, UTRECHT)).color(Color.RED).width(7));

        StoredShape stored = nativeMap.getShapes().get(polyline.getId());
        assertNotEquals(0, polyline.getId());
        assertEquals("polyline", stored.kind);
        // Coordinates are flattened into latitude and longitude pairs in order, and opacity is 1
        // when none was set.
        assertArrayEquals(new double[]{52.37, 4.89, 52.09, 5.12}, stored.coordinates, 0);
        assertEquals(Color.RED, stored.color);
        assertEquals(7, stored.width, 0);
        assertEquals(1, stored.opacity, 0);
        assertEquals(Arrays.asList(AMSTERDAM, UTRECHT), polyline.getCoordinates());
        // getCoordinates returns an unmodifiable list, so the polyline's points cannot be changed
        // through it.
        assertThrows(UnsupportedOperationException.class, () -> polyline.getCoordinates().add(AMSTERDAM));

        map.removePolyline(polyline);
        assertFalse(nativeMap.getShapes().containsKey(polyline.getId()));
    }

    @Test
    public void iconRejectsADrawableThatIsNotABitmap() {
        // A ColorDrawable holds no bitmap, so fromDrawable refuses it with this message.
        RuntimeException e = assertThrows(RuntimeException.class,
                () -> Icon.Factory.fromDrawable("color", new ColorDrawable(Color.RED)));
        assertEquals("Icon cannot be created for empty image", e.getMessage());
    }

    @Test
    public void fromAssetsDecodesAStaticGifAsAStillImage() {
        // dot.gif is a static GIF, so it becomes a still 6 by 6 icon of 144 bytes at 4 per pixel,
        // unlike pulse.gif.
        Icon still = Icon.Factory.fromAssets(activity, "icons/dot.gif");

        assertFalse(still.isAnimated());
        assertEquals(6, still.getWidth());
        assertEquals(6 * 6 * 4, still.getData().length);
        assertTrue(Icon.Factory.fromAssets(activity, "icons/pulse.gif").isAnimated());
    }

    @Test
    public void missingAssetFailsAsIconSays() {
        // A missing asset surfaces as an unchecked RuntimeException carrying this message.
        RuntimeException e = assertThrows(RuntimeException.class,
                () -> Icon.Factory.fromAssets(activity, "icons/missing.png"));
        assertEquals("Failed to load image from assets!", e.getMessage());
    }
}
