/*
 * Tests the style API of a map view against the engine's records, reached through NativeHandles.
 * Each test takes the StyleSettings from setUp and changes layers, sources, images or expressions
 * through it. It then reads the result back through the same API or through the engine data behind
 * the object's native handle. Layers, sources and the park-icon image come from the style the map
 * loads. The tests themselves add only the points and overlay sources.
 */
package com.obsatro.online.sdk.map;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import com.obsatro.core.maps.NativeHandles;
import com.obsatro.core.maps.NativeStyleImpl.LayerData;
import com.obsatro.core.maps.NativeStyleImpl.SourceData;
import com.obsatro.online.sdk.common.jni.JniNativeHandleOwner;
import com.obsatro.online.sdk.common.location.LatLng;
import com.obsatro.online.sdk.map.style.expression.AllExpression;
import com.obsatro.online.sdk.map.style.expression.AnyExpression;
import com.obsatro.online.sdk.map.style.expression.ComparisonExpression;
import com.obsatro.online.sdk.map.style.expression.FormattedText;
import com.obsatro.online.sdk.map.style.expression.FormattedTextSection;
import com.obsatro.online.sdk.map.style.expression.GetExpression;
import com.obsatro.online.sdk.map.style.expression.LiteralExpression;
import com.obsatro.online.sdk.map.style.expression.textsettings.LetterCaseTransform;
import com.obsatro.online.sdk.map.style.expression.textsettings.TextSettings;
import com.obsatro.online.sdk.map.style.images.Image;
import com.obsatro.online.sdk.map.style.layers.Layer;
import com.obsatro.online.sdk.map.style.layers.Visibility;
import com.obsatro.online.sdk.map.style.sources.GeoJsonSource;
import com.obsatro.online.sdk.map.style.sources.ImageSource;
import com.obsatro.online.sdk.map.style.sources.SourceFactory;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

@RunWith(RobolectricTestRunner.class)
public class StyleSettingsTest {

    /**
     * The four corners of the unit square, in order from (1, 0) round to (0, 0). A later test
     * rotates this list by one to check that the order is kept.
     */
    private static final List<LatLng> CORNERS =
            asList(new LatLng(1, 0), new LatLng(1, 1), new LatLng(0, 1), new LatLng(0, 0));

    private StyleSettings style;

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Tests use style with no wait, so the ready callback has to have run by the time setUp
        // returns.
        new MapView(activity).addOnMapReadyCallback(map -> style = map.getStyleSettings());
    }

    /**
     * What the engine keeps for the object.
     */
    private <T> T engine(JniNativeHandleOwner owner) {
        // T is chosen by the caller, as in this.<LayerData>engine(found). It must match what the
        // handle points to: LayerData for a layer, SourceData for a source, or a Map for built
        // text settings.
        return NativeHandles.get(owner.getNativeHandle());
    }

    /**
     * Keeps the order and any duplicates from getLayers, so the two layers with id roads both
     * appear and order checks follow drawing order.
     */
    private List<String> layerIds() {
        List<String> ids = new ArrayList<>();
        for (Layer layer : style.getLayers()) {
            ids.add(layer.getId());
        }
        return ids;
    }

    @Test
    public void layersOfTheLoadedStyleAreFoundMovedAndRemoved() {
        // Two layers share the id roads, so ids are not unique in the loaded style.
        assertEquals(asList("background", "water", "parks", "roads", "roads", "poi-labels"), layerIds());
        assertEquals("Water area", style.findLayerById("water").get().getSourceLayer());
        assertEquals(2, style.findLayersById("roads").size());
        // Both roads layers come back for source layer Road, and the second has min zoom 12. A
        // delta of 0 makes the float compare exact.
        assertEquals(12, style.findLayersBySourceLayerId("Road").get(1).getMinZoom(), 0);
        // An unknown id gives an empty Optional rather than an exception.
        assertFalse(style.findLayerById("rivers").isPresent());

        style.moveLayerBehind("poi-labels", "water");
        style.removeLayer("roads");

        // poi-labels now sits directly before water, and removeLayer with roads is expected to
        // drop both layers that carry that id, leaving four.
        assertEquals(asList("background", "poi-labels", "water", "parks"), layerIds());
    }

    @Test
    public void layerVisibilityZoomRangeAndFilterAreKept() {
        // poi-labels starts hidden in the loaded style.
        assertEquals(Visibility.NONE, style.findLayerById("poi-labels").get().getVisibility());
        Layer parks = style.findLayerById("parks").get();
        assertEquals(10, parks.getMinZoom(), 0);
        parks.setVisibility(Visibility.NONE);
        parks.setMinZoom(5);
        parks.setMaxZoom(15);
        parks.setFilter(AllExpression.all(
                ComparisonExpression.eq(GetExpression.get("kind"), LiteralExpression.string("park")),
                AnyExpression.any(ComparisonExpression.neq(GetExpression.get("area"), LiteralExpression.number(0)))));

        // The layer is looked up again, so the new settings must be held on the engine side and
        // not only on the parks wrapper.
        Layer found = style.findLayerById("parks").get();
        assertEquals(Visibility.NONE, found.getVisibility());
        assertEquals(5, found.getMinZoom(), 0);
        assertEquals(15, found.getMaxZoom(), 0);
        // The filter reaches the engine as nested lists in expression-array form. The number
        // literal 0 arrives as the double 0.0.
        assertEquals(asList("all", asList("==", asList("get", "kind"), asList("literal", "park")),
                asList("any", asList("!=", asList("get", "area"), asList("literal", 0.0)))),
                this.<LayerData>engine(found).filter);
        // The reset goes through one wrapper and is read through the other, because both wrap the
        // same engine layer.
        found.resetFilter();
        assertNull(this.<LayerData>engine(parks).filter);
    }

    @Test
    public void sourcesMadeByTheFactoryAreAddedFoundAndRemoved() {
        GeoJsonSource points = SourceFactory.createGeoJsonSource("points");
        points.setGeoJson("{\"type\":\"FeatureCollection\",\"features\":[]}");
        ImageSource overlay = SourceFactory.createImageSource("overlay", CORNERS);
        overlay.setImage(Bitmap.createBitmap(2, 3, Bitmap.Config.ARGB_8888));
        style.addSource(points);
        style.addSource(overlay);

        ((GeoJsonSource) style.findSourceById("points").get()).setUrl("https://example.com/points.json");
        ImageSource found = (ImageSource) style.findSourceById("overlay").get();
        found.setCoordinates(asList(CORNERS.get(3), CORNERS.get(0), CORNERS.get(1), CORNERS.get(2)));

        SourceData pointsData = engine(style.findSourceById("points").get());
        assertEquals("{\"type\":\"FeatureCollection\",\"features\":[]}", pointsData.geoJson);
        assertEquals("https://example.com/points.json", pointsData.url);
        SourceData overlayData = engine(found);
        assertEquals("overlay", found.getId());
        // A 2 x 3 ARGB_8888 bitmap holds 6 pixels of 4 bytes each, which gives 24 entries.
        assertEquals(2 * 3 * 4, overlayData.pixels.length);
        // Index 0 holds the first corner passed in, CORNERS.get(3), so setCoordinates keeps the
        // order it is given.
        assertEquals(CORNERS.get(3), overlayData.coordinates[0]);
        style.removeSource("points");
        assertFalse(style.findSourceById("points").isPresent());
        // vectorTiles comes from the loaded style and survives the removal of points.
        assertEquals("vectorTiles", style.findSourceById("vectorTiles").get().getId());
    }

    @Test
    public void imagesAreFoundRemovedAndAddedAgain() {
        Image icon = style.findImageById("park-icon").get();
        // park-icon in the loaded style is 16 x 16 with 4 channels.
        assertEquals(asList(16, 16, 4), asList(icon.getWidth(), icon.getHeight(), icon.getChannels()));

        style.removeImage("park-icon");
        assertFalse(style.findImageById("park-icon").isPresent());
        // The same Image object that was removed is added back, so a removed image can be reused.
        style.addImage(icon);

        assertEquals("park-icon", style.findImageById("park-icon").get().getId());
    }

    @Test
    public void textSettingsAreBuiltFromTheirExpressionsAndFormattedText() {
        TextSettings settings = new TextSettings.Builder()
                .withSize(LiteralExpression.number(14))
                .withColor(LiteralExpression.color(0xFF0000FF))
                .withLetterCaseTransform(LiteralExpression.string(LetterCaseTransform.UPPERCASE.asString()))
                .build(FormattedText.format(asList(FormattedTextSection.create("Park", 1.5, null))));

        // The built settings land in the engine as a map from style property names to expression
        // arrays.
        Map<String, Object> built = engine(settings);
        assertEquals(asList("literal", 14.0), built.get("text-size"));
        // The ARGB color int 0xFF0000FF has alpha 255, red 0, green 0 and blue 255, which comes
        // out as rgba 0, 0, 255, 255.
        assertEquals(asList("literal", asList("rgba", 0, 0, 255, 255)), built.get("text-color"));
        assertEquals(asList("literal", "uppercase"), built.get("text-transform"));
        // The section's null third argument passes through as null.
        assertEquals(asList("format", asList("section", "Park", 1.5, null)), built.get("text-field"));
        assertEquals(asList("none", "lowercase"),
                asList(LetterCaseTransform.NONE.asString(), LetterCaseTransform.LOWERCASE.asString()));
    }

    @Test
    public void imageSourceTakesOnlyAnImageWithPixelsAndFourCorners() {
        ImageSource overlay = SourceFactory.createImageSource("overlay", CORNERS);
        Bitmap empty = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        // With its width set to 0, the bitmap has no pixels, so setImage must reject it.
        empty.setWidth(0);

        assertThrows(IllegalArgumentException.class, () -> overlay.setImage(empty));
        // A plain ColorDrawable is refused as well.
        assertThrows(IllegalArgumentException.class, () -> overlay.setImage(new ColorDrawable(Color.RED)));
        // Three corners are refused, because exactly four are required.
        assertThrows(IllegalArgumentException.class, () -> overlay.setCoordinates(CORNERS.subList(0, 3)));
        // After the three refusals the source still has no pixels and keeps its first corners, so
        // a rejected call changes nothing.
        assertNull(this.<SourceData>engine(overlay).pixels);
        assertEquals(CORNERS, asList(this.<SourceData>engine(overlay).coordinates));
    }

    @Test
    public void visibilityCrossesAsItsOwnInt() {
        for (Visibility visibility : Visibility.values()) {
            assertSame(visibility, Visibility.fromInt(visibility.getValue()));
        }
        // Every Visibility round-trips through its int in the loop above. So if 2 belonged to one,
        // fromInt(2) would return it. Instead it must throw.
        assertThrows(IllegalArgumentException.class, () -> Visibility.fromInt(2));
    }

    @Test
    public void anExpressionDisposedTwiceFreesItsHandleOnce() {
        GetExpression kind = GetExpression.get("kind");
        long handle = kind.getNativeHandle();

        kind.dispose();
        // The second dispose must do nothing, since the handle is already 0 after the first.
        kind.dispose();

        assertEquals(0, kind.getNativeHandle());
        // The old handle no longer resolves, so the engine record was freed.
        assertNull(NativeHandles.get(handle));
    }
}
