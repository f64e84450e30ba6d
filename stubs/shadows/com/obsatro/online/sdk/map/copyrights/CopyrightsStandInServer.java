package com.obsatro.online.sdk.map.copyrights;

import com.google.common.base.Charsets;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.obsatro.online.sdk.common.location.BoundingBox;
import com.obsatro.online.sdk.common.location.LatLng;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * STAND-IN for the copyrights server that the native library "mapssdk-android" asks, and for the
 * native objects it keeps by handle (services and queries; used by the four copyrights shadows).
 * No network: it answers from stand-ins/copyrights.json on the classpath. A caption query gets the
 * caption; a copyrights query (its noText flag is kept, not used) gets the general copyrights with the regions whose bounds meet its
 * bounding box, or all regions for the whole world. A box beyond the world's coordinates (as a map
 * zoomed out past the world shows) or a tile, which the data can't answer, fails the request as a
 * refused request does.
 */
final class CopyrightsStandInServer {

    private static final Gson GSON = new Gson();
    private static final JsonObject DATA = load("/stand-ins/copyrights.json");
    private static final AtomicLong NEXT_HANDLE = new AtomicLong(1);
    private static final Map<Long, Object> NATIVE_OBJECTS = new ConcurrentHashMap<>();

    /**
     * A native service, with what it was built and set up with.
     */
    static final class Service {
        final String apiKey;
        final String serverUrl;
        String[] analytics;

        Service(String apiKey, String serverUrl) {
            this.apiKey = apiKey;
            this.serverUrl = serverUrl;
        }
    }

    static final class CaptionRequest {
    }

    static final class CopyrightsRequest {
        final CopyrightsContext context;
        boolean noText;

        CopyrightsRequest(CopyrightsContext context) {
            this.context = context;
        }
    }

    private CopyrightsStandInServer() {
    }

    static long open(Object nativeObject) {
        long handle = NEXT_HANDLE.getAndIncrement();
        NATIVE_OBJECTS.put(handle, nativeObject);
        return handle;
    }

    static void close(long handle) {
        NATIVE_OBJECTS.remove(handle);
    }

    static <T> T get(long handle, Class<T> type) {
        Object nativeObject = NATIVE_OBJECTS.get(handle);
        if (!type.isInstance(nativeObject)) {
            throw new IllegalStateException("No " + type.getSimpleName() + " with handle " + handle);
        }
        return type.cast(nativeObject);
    }

    static CaptionResponse caption() {
        return GSON.fromJson(DATA.get("caption"), CaptionResponse.class);
    }

    static CopyrightsResponse copyrights(CopyrightsRequest request) {
        JsonObject copyrights = DATA.getAsJsonObject("copyrights");
        JsonArray regions = new JsonArray();
        request.context.accept(new CopyrightsContextVisitor() {
            @Override
            public void visit(BoundingBoxContext context) {
                BoundingBox box = context.getBoundingBox();
                if (!inWorld(box.getTopLeft()) || !inWorld(box.getBottomRight())) {
                    throw new IllegalStateException("400 Bad Request: box beyond the world " + box);
                }
                for (JsonElement region : copyrights.getAsJsonArray("regions")) {
                    JsonElement bounds = region.getAsJsonObject().get("bounds");
                    if (meet(box, GSON.fromJson(bounds, BoundingBox.class))) {
                        regions.add(region);
                    }
                }
            }

            @Override
            public void visit(TileContext context) {
                throw new IllegalStateException("404 Not Found: no copyrights by tile");
            }

            @Override
            public void visit(WholeWorldContext context) {
                regions.addAll(copyrights.getAsJsonArray("regions"));
            }
        });
        JsonObject answer = new JsonObject();
        answer.add("formatVersion", copyrights.get("formatVersion"));
        answer.add("generalCopyrights", copyrights.get("generalCopyrights"));
        answer.add("regions", regions);
        return GSON.fromJson(answer, CopyrightsResponse.class);
    }

    private static boolean inWorld(LatLng position) {
        return Math.abs(position.getLatitude()) <= 90 && Math.abs(position.getLongitude()) <= 180;
    }

    /**
     * Whether the boxes share a point; a box whose left edge lies east of its right edge crosses
     * the antimeridian.
     */
    private static boolean meet(BoundingBox box, BoundingBox region) {
        double left = box.getTopLeft().getLongitude();
        double right = box.getBottomRight().getLongitude();
        boolean latitudes = box.getBottomRight().getLatitude() <= region.getTopLeft().getLatitude()
                && box.getTopLeft().getLatitude() >= region.getBottomRight().getLatitude();
        boolean longitudes = left <= right
                ? left <= region.getBottomRight().getLongitude() && right >= region.getTopLeft().getLongitude()
                : left <= region.getBottomRight().getLongitude() || right >= region.getTopLeft().getLongitude();
        return latitudes && longitudes;
    }

    private static JsonObject load(String resource) {
        try (Reader reader = new InputStreamReader(
                CopyrightsStandInServer.class.getResourceAsStream(resource), Charsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
