package com.obsatro.core.maps;

import com.google.common.base.Optional;
import com.google.common.io.Resources;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.obsatro.online.sdk.common.location.LatLng;
import com.obsatro.online.sdk.map.style.Style;
import com.obsatro.online.sdk.map.style.images.Image;
import com.obsatro.online.sdk.map.style.layers.Layer;
import com.obsatro.online.sdk.map.style.sources.Source;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.lang.reflect.Constructor;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * STAND-IN for the native map engine's runtime style (not part of this project). The style is read
 * from the style JSON the map was given, else from the file map-style.json on the classpath: its
 * sources, layers (id, source, source-layer, minzoom, maxzoom, layout visibility) and the image
 * index of its sprite. Layers, sources and images are kept in order; they are handed out, as the
 * engine does, as NativeLayer, NativeSource and NativeImage objects over new handles to them, so
 * disposing one of those frees only its handle.
 */
public class NativeStyleImpl implements Style {

    /**
     * Visibility as the engine numbers it.
     */
    private static final int VISIBILITY_NONE = 0;
    private static final int VISIBILITY_VISIBLE = 1;

    private static final String DEFAULT_STYLE = "map-style.json";
    private static final float DEFAULT_MIN_ZOOM = 0;
    private static final float DEFAULT_MAX_ZOOM = 24;
    private static final int RGBA_CHANNELS = 4;

    /**
     * What the engine keeps of a layer.
     */
    public static final class LayerData {
        public String id;
        public String sourceId;
        public String sourceLayer;
        public float minZoom;
        public float maxZoom;
        public int visibility;
        public Object filter;
    }

    /**
     * What the engine keeps of a source; its type is "geojson", "image" or another style source type.
     */
    public static final class SourceData {
        public final String id;
        public final String type;
        public String url;
        public String geoJson;
        public int width;
        public int height;
        public byte[] pixels;
        public LatLng[] coordinates;

        public SourceData(String id, String type) {
            this.id = id;
            this.type = type;
        }
    }

    /**
     * What the engine keeps of an image.
     */
    public static final class ImageData {
        public final String id;
        public final int width;
        public final int height;
        public final int channels;

        public ImageData(String id, int width, int height, int channels) {
            this.id = id;
            this.width = width;
            this.height = height;
            this.channels = channels;
        }
    }

    private final long nativeMapHandle;
    private final List<LayerData> layers = new ArrayList<>();
    private final Map<String, SourceData> sources = new LinkedHashMap<>();
    private final Map<String, ImageData> images = new LinkedHashMap<>();

    NativeStyleImpl(long nativeMapHandle) {
        this.nativeMapHandle = nativeMapHandle;
    }

    /**
     * Replaces what the style holds; a style that is not JSON (a URI, or none) is the default file.
     */
    void load(String style) {
        layers.clear();
        sources.clear();
        images.clear();
        JsonObject json = JsonParser.parseString(style != null && style.trim().startsWith("{")
                ? style : defaultStyle()).getAsJsonObject();
        if (json.has("sprite") && json.get("sprite").isJsonObject()) {
            for (Map.Entry<String, JsonElement> entry : json.getAsJsonObject("sprite").entrySet()) {
                JsonObject image = entry.getValue().getAsJsonObject();
                images.put(entry.getKey(), new ImageData(entry.getKey(), image.get("width").getAsInt(),
                        image.get("height").getAsInt(), RGBA_CHANNELS));
            }
        }
        for (Map.Entry<String, JsonElement> entry : json.getAsJsonObject("sources").entrySet()) {
            sources.put(entry.getKey(), new SourceData(entry.getKey(), text(entry.getValue().getAsJsonObject(), "type")));
        }
        for (JsonElement element : json.getAsJsonArray("layers")) {
            JsonObject layer = element.getAsJsonObject();
            LayerData data = new LayerData();
            data.id = text(layer, "id");
            data.sourceId = text(layer, "source");
            data.sourceLayer = text(layer, "source-layer");
            data.minZoom = layer.has("minzoom") ? layer.get("minzoom").getAsFloat() : DEFAULT_MIN_ZOOM;
            data.maxZoom = layer.has("maxzoom") ? layer.get("maxzoom").getAsFloat() : DEFAULT_MAX_ZOOM;
            data.visibility = layer.has("layout") && "none".equals(text(layer.getAsJsonObject("layout"), "visibility"))
                    ? VISIBILITY_NONE : VISIBILITY_VISIBLE;
            layers.add(data);
        }
    }

    private static String text(JsonObject json, String key) {
        return json.has(key) ? json.get(key).getAsString() : null;
    }

    private static String defaultStyle() {
        try {
            return Resources.toString(Resources.getResource(DEFAULT_STYLE), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * A Java source of the source's type over a new handle, as the engine's JNI layer makes it.
     */
    public static Source newSource(SourceData source, long nativeMapHandle) {
        long handle = NativeHandles.put(source);
        if ("geojson".equals(source.type)) {
            return new NativeGeoJsonSource(handle, nativeMapHandle);
        }
        if ("image".equals(source.type)) {
            return new NativeImageSource(handle, nativeMapHandle);
        }
        return new NativeSource(handle, nativeMapHandle);
    }

    private Layer newLayer(LayerData layer) {
        try {
            Constructor<NativeLayer> constructor = NativeLayer.class.getDeclaredConstructor(long.class, long.class);
            constructor.setAccessible(true);
            return constructor.newInstance(NativeHandles.put(layer), nativeMapHandle);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private List<Layer> newLayers(List<LayerData> found) {
        List<Layer> result = new ArrayList<>();
        for (LayerData layer : found) {
            result.add(newLayer(layer));
        }
        return result;
    }

    @Override
    public Optional<Image> findImageById(String id) {
        ImageData image = images.get(id);
        return image == null ? Optional.absent()
                : Optional.of(new NativeImage(NativeHandles.put(image), nativeMapHandle));
    }

    @Override
    public void addImage(Image image) {
        ImageData data = NativeHandles.get(image.getNativeHandle());
        images.put(data.id, data);
    }

    @Override
    public void removeImage(String id) {
        images.remove(id);
    }

    @Override
    public Optional<Source> findSourceById(String id) {
        SourceData source = sources.get(id);
        return source == null ? Optional.absent() : Optional.of(newSource(source, nativeMapHandle));
    }

    @Override
    public void addSource(Source source) {
        SourceData data = NativeHandles.get(source.getNativeHandle());
        sources.put(data.id, data);
    }

    @Override
    public void removeSource(String id) {
        sources.remove(id);
    }

    @Override
    public List<Layer> findLayersById(String id) {
        List<LayerData> found = new ArrayList<>();
        for (LayerData layer : layers) {
            if (layer.id.equals(id)) {
                found.add(layer);
            }
        }
        return newLayers(found);
    }

    @Override
    public Optional<Layer> findLayerById(String id) {
        LayerData layer = first(id);
        return layer == null ? Optional.absent() : Optional.of(newLayer(layer));
    }

    @Override
    public List<Layer> findLayersBySourceLayerId(String sourceLayerId) {
        List<LayerData> found = new ArrayList<>();
        for (LayerData layer : layers) {
            if (sourceLayerId.equals(layer.sourceLayer)) {
                found.add(layer);
            }
        }
        return newLayers(found);
    }

    /**
     * The layer goes on top of the others.
     */
    @Override
    public void addLayer(Layer layer) {
        layers.add(NativeHandles.get(layer.getNativeHandle()));
    }

    /**
     * Removes every layer with the id.
     */
    @Override
    public void removeLayer(String id) {
        layers.removeIf(layer -> layer.id.equals(id));
    }

    /**
     * In drawing order, the bottom layer first.
     */
    @Override
    public List<Layer> getLayers() {
        return newLayers(layers);
    }

    /**
     * The moved layer is drawn just below the first layer with nextLayerId.
     */
    @Override
    public void moveLayerBehind(String layerToMoveId, String nextLayerId) {
        LayerData moved = first(layerToMoveId);
        LayerData next = first(nextLayerId);
        if (moved == null || next == null) {
            return;
        }
        layers.remove(moved);
        layers.add(layers.indexOf(next), moved);
    }

    private LayerData first(String id) {
        for (LayerData layer : layers) {
            if (layer.id.equals(id)) {
                return layer;
            }
        }
        return null;
    }
}
