/*
 * One counter numbers markers, shapes and routes, so an id is never reused across them within one
 * instance. Every camera setter ends by calling onCameraDidChange on all listeners at once.
 * createMap reports initializing, loading start, style loaded and map loaded, in that order.
 */
package com.obsatro.core.maps;

import android.content.res.AssetManager;
import android.graphics.PointF;
import android.view.Surface;

import com.obsatro.online.sdk.common.callbacks.CallbackContainer;
import com.obsatro.online.sdk.common.geojson.FeatureCollection;
import com.obsatro.online.sdk.common.location.LatLng;
import com.obsatro.online.sdk.map.NativeMapConfig;
import com.obsatro.online.sdk.map.style.Style;
import com.obsatro.online.sdk.map.traffic.TrafficFlow;
import com.obsatro.online.sdk.map.traffic.TrafficIncident;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicLong;

/**
 * STAND-IN for the native map engine (a JNI renderer that is not part of this project and can't be
 * had here). It draws nothing: it keeps the camera (focus, zoom, bearing, pitch), the view size and
 * padding, converts screen pixels to and from LatLng by Web Mercator with 256-pixel tiles, keeps
 * annotations by id, and reports style/map-loaded and camera changes to its listeners. Moves and
 * animations take effect at once.
 */
public class NativeMapViewImpl implements NativeMapView {

    private static final double TILE_SIZE = 256;
    private static final double MIN_ZOOM = 0;
    private static final double MAX_ZOOM = 22;
    private static final AtomicLong HANDLES = new AtomicLong(1);
    private static NativeMapViewImpl lastCreated;

    private final long nativeHandle = HANDLES.getAndIncrement();
    private final CallbackContainer<NativeOnMapChangedListener> listeners = new CallbackContainer<>();
    private final AtomicLong annotationIds = new AtomicLong(1);
    private final Map<Long, StoredMarker> markers = new LinkedHashMap<>();
    private final Map<Long, StoredShape> shapes = new LinkedHashMap<>();
    private final Map<Integer, StoredShape> routes = new LinkedHashMap<>();
    private final Map<String, StoredShape> icons = new LinkedHashMap<>();
    private final Set<String> hiddenPoiCategories = new HashSet<>();

    private NativeMapConfig config;
    private LatLng focus = new LatLng(0, 0);
    private double zoom;
    private double bearing;
    private double pitch;
    private double minZoom = MIN_ZOOM;
    private double maxZoom = MAX_ZOOM;
    private int width;
    private int height;
    private double paddingTop;
    private double paddingLeft;
    private double paddingRight;
    private double paddingBottom;
    private long nativeConfigHandle;
    private String style;
    private String tilesType = "vector";
    private String layersType = "vector";
    private String language;
    private String geopoliticalView;
    private String trafficVectorFlowStyle;
    private String trafficRasterFlowStyle;
    private boolean trafficIncidentsVector;
    private boolean trafficIncidentsRaster;
    private NativePoiLayerSource poiLayerSource;
    private boolean poisVisible = true;
    private boolean tracking;
    private boolean resumed;
    private boolean destroyed;

    public NativeMapViewImpl() {
        lastCreated = this;
    }

    /**
     * The stand-in that was created last (for checks of what the map was told).
     */
    public static NativeMapViewImpl getLastCreated() {
        return lastCreated;
    }

    /**
     * The view's size in pixels, as the engine learns it from its surface.
     */
    public void resize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    // --- lifecycle and style

    @Override
    public void createMap(Surface surface, AssetManager assets, NativeMapConfig config) {
        this.config = config;
        this.style = config.getCustomStyleUri();
        if (config.getStartingLatLng() != null) {
            focus = config.getStartingLatLng();
        }
        if (config.getZoom() >= 0) {
            zoom = clampZoom(config.getZoom());
        }
        if (config.getBearing() >= 0) {
            bearing = config.getBearing();
        }
        if (config.getPitch() >= 0) {
            pitch = config.getPitch();
        }
        if (config.getTopLeftLatLng() != null && config.getBottomRightLatLng() != null) {
            fitBounds(config.getTopLeftLatLng(), config.getBottomRightLatLng());
        }
        setPadding(config.getPaddingTop(), config.getPaddingLeft(), config.getPaddingRight(), config.getPaddingBottom());
        listeners.forEach(NativeOnMapChangedListener::onDidFinishInitializingMap);
        listeners.forEach(NativeOnMapChangedListener::onWillStartLoadingMap);
        styleLoaded();
        listeners.forEach(NativeOnMapChangedListener::onDidFinishLoadingMap);
    }

    public NativeMapConfig getConfig() {
        return config;
    }

    private void styleLoaded() {
        runtimeStyle.load(style);
        listeners.forEach(NativeOnMapChangedListener::onDidFinishLoadingStyle);
    }

    @Override
    public void loadDefaultStyle() {
        style = null;
        styleLoaded();
    }

    @Override
    public void loadStyle(String style) {
        this.style = style;
        styleLoaded();
    }

    @Override
    public void loadStyle(String style, LayerSetConfigValue[] valuesMap) {
        loadStyle(style);
    }

    @Override
    public void loadStyleJson(String stylesJson) {
        loadStyle(stylesJson);
    }

    @Override
    public void loadStyleJson(String stylesJson, LayerSetConfigValue[] valuesMap) {
        loadStyle(stylesJson);
    }

    public String getLoadedStyle() {
        return style;
    }

    @Override
    public Style getStyle() {
        return runtimeStyle;
    }

    @Override
    public void onResume() {
        resumed = true;
    }

    @Override
    public void onPause() {
        resumed = false;
    }

    @Override
    public void onDestroy() {
        destroyed = true;
    }

    public boolean isResumed() {
        return resumed;
    }

    public boolean isDestroyed() {
        return destroyed;
    }

    @Override
    public void render() {
    }

    @Override
    public void invalidateMap() {
    }

    @Override
    public void destroySurface() {
    }

    @Override
    public void updateSurface(Surface surface) {
    }

    @Override
    public long getNativeHandle() {
        return nativeHandle;
    }

    @Override
    public void dispose() {
        destroyed = true;
    }

    @Override
    public boolean isAutoDisposable() {
        return false;
    }

    @Override
    public void setNativeConfigHandle(long nativeConfigHandle) {
        this.nativeConfigHandle = nativeConfigHandle;
    }

    @Override
    public long getNativeConfigHandle() {
        return nativeConfigHandle;
    }

    @Override
    public void addMapChangedListener(NativeOnMapChangedListener listener) {
        listeners.add(listener);
    }

    @Override
    public void removeMapChangedListener(NativeOnMapChangedListener listener) {
        listeners.remove(listener);
    }

    @Override
    public CallbackContainer<NativeOnMapChangedListener> getMapChangedListener() {
        return listeners;
    }

    // --- camera

    private void cameraChanged() {
        listeners.forEach(NativeOnMapChangedListener::onCameraDidChange);
    }

    private double clampZoom(double value) {
        return Math.max(minZoom, Math.min(maxZoom, value));
    }

    @Override
    public void setPadding(double top, double left, double right, double bottom) {
        paddingTop = top;
        paddingLeft = left;
        paddingRight = right;
        paddingBottom = bottom;
        cameraChanged();
    }

    /**
     * Padding as the map holds it: top, left, right, bottom.
     */
    public double[] getPadding() {
        return new double[]{paddingTop, paddingLeft, paddingRight, paddingBottom};
    }

    @Override
    public void flyTo(LatLng focus, double bearing, double pitch, double zoom, long duration) {
        this.focus = focus;
        this.bearing = bearing;
        this.pitch = pitch;
        this.zoom = clampZoom(zoom);
        cameraChanged();
    }

    @Override
    public void flyToBounds(LatLng corner, LatLng oppositeCorner, double bearing, double pitch, long duration) {
        fitBounds(corner, oppositeCorner);
        if (bearing >= 0) {
            this.bearing = bearing;
        }
        if (pitch >= 0) {
            this.pitch = pitch;
        }
        cameraChanged();
    }

    private void fitBounds(LatLng corner, LatLng otherCorner) {
        LatLng southwest = new LatLng(Math.min(corner.getLatitude(), otherCorner.getLatitude()),
                Math.min(corner.getLongitude(), otherCorner.getLongitude()));
        LatLng northeast = new LatLng(Math.max(corner.getLatitude(), otherCorner.getLatitude()),
                Math.max(corner.getLongitude(), otherCorner.getLongitude()));
        double[] sw = project(southwest, 1);
        double[] ne = project(northeast, 1);
        focus = unproject((sw[0] + ne[0]) / 2, (sw[1] + ne[1]) / 2, 1);
        zoom = getZoomLevelForBounds(southwest, northeast);
    }

    @Override
    public void zoomIn() {
        setZoom(zoom + 1);
    }

    @Override
    public void zoomOut() {
        setZoom(zoom - 1);
    }

    @Override
    public void moveBy(double deltaX, double deltaY, long duration) {
        // The map follows the delta, so the focus moves the opposite way.
        PointF center = screenCenter();
        focus = getLatLngFromPx((float) (center.x - deltaX), (float) (center.y - deltaY));
        cameraChanged();
    }

    @Override
    public void setZoom(double zoom) {
        this.zoom = clampZoom(zoom);
        cameraChanged();
    }

    @Override
    public void setZoom(double zoom, double focalX, double focalY, long duration) {
        LatLng fixed = getLatLngFromPx((float) focalX, (float) focalY);
        this.zoom = clampZoom(zoom);
        keepAt(fixed, focalX, focalY);
        cameraChanged();
    }

    @Override
    public void setBearing(double bearing, double focalX, double focalY, long animDuration) {
        LatLng fixed = getLatLngFromPx((float) focalX, (float) focalY);
        this.bearing = bearing;
        keepAt(fixed, focalX, focalY);
        cameraChanged();
    }

    private void keepAt(LatLng position, double x, double y) {
        PointF now = pixelForLatLng(position.getLatitude(), position.getLongitude());
        PointF center = screenCenter();
        focus = getLatLngFromPx((float) (center.x + now.x - x), (float) (center.y + now.y - y));
    }

    @Override
    public void setPitch(double pitch) {
        this.pitch = pitch;
        cameraChanged();
    }

    @Override
    public void setPitch(double pitch, long animDuration) {
        setPitch(pitch);
    }

    @Override
    public void cancelTransitions() {
    }

    @Override
    public double getZoom() {
        return zoom;
    }

    @Override
    public double getBearing() {
        return bearing;
    }

    @Override
    public double getPitch() {
        return pitch;
    }

    @Override
    public LatLng getLatLng() {
        return focus;
    }

    @Override
    public void setMaxZoom(double maxZoom) {
        this.maxZoom = maxZoom;
    }

    @Override
    public void setMinZoom(double minZoom) {
        this.minZoom = minZoom;
    }

    @Override
    public void setMaxBounds(LatLng southwest, LatLng northeast) {
    }

    @Override
    public double getRendererMinZoom() {
        return MIN_ZOOM;
    }

    @Override
    public double getRendererMaxZoom() {
        return MAX_ZOOM;
    }

    @Override
    public void enableMapBearingSmoothing(long duration) {
    }

    @Override
    public void disableMapBearingSmoothing() {
    }

    @Override
    public void setGestureInProgress(boolean isGestureInProgress) {
    }

    @Override
    public int getWidth() {
        return width;
    }

    @Override
    public int getHeight() {
        return height;
    }

    // --- projection: Web Mercator, 256-pixel tiles

    private static double[] project(LatLng position, double worldSize) {
        double x = (position.getLongitude() + 180) / 360 * worldSize;
        double sin = Math.sin(Math.toRadians(Math.max(-85.0511, Math.min(85.0511, position.getLatitude()))));
        double y = (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * worldSize;
        return new double[]{x, y};
    }

    private static LatLng unproject(double x, double y, double worldSize) {
        double longitude = x / worldSize * 360 - 180;
        double n = Math.PI - 2 * Math.PI * y / worldSize;
        return new LatLng(Math.toDegrees(Math.atan(Math.sinh(n))), longitude);
    }

    private double worldSize() {
        return TILE_SIZE * Math.pow(2, zoom);
    }

    private PointF screenCenter() {
        return new PointF((float) (paddingLeft + (width - paddingLeft - paddingRight) / 2),
                (float) (paddingTop + (height - paddingTop - paddingBottom) / 2));
    }

    @Override
    public PointF pixelForLatLng(double latitude, double longitude) {
        double worldSize = worldSize();
        double[] point = project(new LatLng(latitude, longitude), worldSize);
        double[] center = project(focus, worldSize);
        double dx = point[0] - center[0];
        double dy = point[1] - center[1];
        double b = Math.toRadians(bearing);
        PointF screenCenter = screenCenter();
        return new PointF((float) (screenCenter.x + dx * Math.cos(b) + dy * Math.sin(b)),
                (float) (screenCenter.y - dx * Math.sin(b) + dy * Math.cos(b)));
    }

    @Override
    public LatLng getLatLngFromPx(float x, float y) {
        PointF screenCenter = screenCenter();
        double sx = x - screenCenter.x;
        double sy = y - screenCenter.y;
        double b = Math.toRadians(bearing);
        double worldSize = worldSize();
        double[] center = project(focus, worldSize);
        return unproject(center[0] + sx * Math.cos(b) - sy * Math.sin(b),
                center[1] + sx * Math.sin(b) + sy * Math.cos(b), worldSize);
    }

    /**
     * The top-left and the bottom-right corner of what the view shows.
     */
    @Override
    public LatLng[] getCurrentBounds() {
        double north = -90;
        double south = 90;
        double west = 180;
        double east = -180;
        for (float[] corner : new float[][]{{0, 0}, {width, 0}, {0, height}, {width, height}}) {
            LatLng position = getLatLngFromPx(corner[0], corner[1]);
            north = Math.max(north, position.getLatitude());
            south = Math.min(south, position.getLatitude());
            west = Math.min(west, position.getLongitude());
            east = Math.max(east, position.getLongitude());
        }
        return new LatLng[]{new LatLng(north, west), new LatLng(south, east)};
    }

    @Override
    public void setCurrentBounds(List<LatLng> currentBounds) {
        if (currentBounds.isEmpty()) {
            return;
        }
        double north = -90;
        double south = 90;
        double west = 180;
        double east = -180;
        for (LatLng position : currentBounds) {
            north = Math.max(north, position.getLatitude());
            south = Math.min(south, position.getLatitude());
            west = Math.min(west, position.getLongitude());
            east = Math.max(east, position.getLongitude());
        }
        fitBounds(new LatLng(north, west), new LatLng(south, east));
        cameraChanged();
    }

    @Override
    public double getZoomLevelForBounds(LatLng southwest, LatLng northeast) {
        double[] sw = project(southwest, TILE_SIZE);
        double[] ne = project(northeast, TILE_SIZE);
        double spanX = Math.abs(ne[0] - sw[0]);
        double spanY = Math.abs(sw[1] - ne[1]);
        double availableWidth = width - paddingLeft - paddingRight;
        double availableHeight = height - paddingTop - paddingBottom;
        if (availableWidth <= 0 || availableHeight <= 0) {
            return zoom;
        }
        if (spanX == 0 && spanY == 0) {
            return maxZoom;
        }
        double scale = Math.min(spanX == 0 ? Double.MAX_VALUE : availableWidth / spanX,
                spanY == 0 ? Double.MAX_VALUE : availableHeight / spanY);
        return clampZoom(Math.log(scale) / Math.log(2));
    }

    @Override
    public void centerTrackingScreen() {
    }

    @Override
    public void setTrackingScreenCoordinates(double x, double y) {
    }

    @Override
    public void startTracking(long gpsExpiryMilliseconds) {
        tracking = true;
    }

    @Override
    public void stopTracking() {
        tracking = false;
    }

    @Override
    public boolean isTracking() {
        return tracking;
    }

    // --- annotations

    /**
     * What the map keeps of a marker.
     */
    public static final class StoredMarker {
        public double latitude;
        public double longitude;
        public String imageId;
        public int width;
        public int height;
        public boolean animated;
        public byte[] imageData;
    }

    /**
     * What the map keeps of a shape, a route or an icon.
     */
    public static final class StoredShape {
        public String kind;
        public double[] coordinates;
        public float width;
        public int height;
        public float opacity;
        public int color;
        public int outlineColor;
        public String style;
        public byte[] imageData;
    }

    public Map<Long, StoredMarker> getMarkers() {
        return Collections.unmodifiableMap(markers);
    }

    public Map<Long, StoredShape> getShapes() {
        return Collections.unmodifiableMap(shapes);
    }

    public Map<String, StoredShape> getIcons() {
        return Collections.unmodifiableMap(icons);
    }

    @Override
    public long addMarker(double latitude, double longitude, String imageId, int height, int width, float angle,
                          byte[] imageData, int pixelRatio, boolean draggable, boolean interactable) {
        StoredMarker marker = new StoredMarker();
        marker.latitude = latitude;
        marker.longitude = longitude;
        marker.imageId = imageId;
        marker.width = width;
        marker.height = height;
        marker.imageData = imageData;
        long id = annotationIds.getAndIncrement();
        markers.put(id, marker);
        return id;
    }

    @Override
    public long addAnimatedMarker(double latitude, double longitude, String imageId, float angle, byte[] imageData,
                                  int pixelRatio, boolean draggable, boolean interactable) {
        long id = addMarker(latitude, longitude, imageId, 0, 0, angle, imageData, pixelRatio, draggable, interactable);
        markers.get(id).animated = true;
        return id;
    }

    @Override
    public void setMarkerImage(long markerId, String markerName, int height, int width, float scale, byte[] imageData, int pixelRatio) {
        StoredMarker marker = markers.get(markerId);
        if (marker != null) {
            marker.imageId = markerName;
            marker.height = height;
            marker.width = width;
            marker.imageData = imageData;
        }
    }

    @Override
    public void setAnimatedMarkerImage(long markerId, String markerName, float scale, byte[] imageData, int pixelRatio) {
        StoredMarker marker = markers.get(markerId);
        if (marker != null) {
            marker.imageId = markerName;
            marker.imageData = imageData;
            marker.animated = true;
        }
    }

    @Override
    public void moveMarker(long markerId, double latitude, double longitude) {
        StoredMarker marker = markers.get(markerId);
        if (marker != null) {
            marker.latitude = latitude;
            marker.longitude = longitude;
        }
    }

    @Override
    public boolean removeMarker(long markerId) {
        return markers.remove(markerId) != null;
    }

    @Override
    public long removeMarkers() {
        long count = markers.size();
        markers.clear();
        return count;
    }

    @Override
    public void setMarkerClustering(boolean isEnabled) {
    }

    @Override
    public void setMarkerClustering(boolean isEnabled, int clusterRadius, int clusterMinPoints) {
    }

    @Override
    public List<Long> getMarkersByScreenPoint(double x, double y) {
        List<Long> found = new ArrayList<>();
        for (Map.Entry<Long, StoredMarker> entry : markers.entrySet()) {
            StoredMarker marker = entry.getValue();
            PointF point = pixelForLatLng(marker.latitude, marker.longitude);
            if (Math.abs(point.x - x) <= marker.width / 2.0 && Math.abs(point.y - y) <= marker.height / 2.0) {
                found.add(entry.getKey());
            }
        }
        return found;
    }

    @Override
    public boolean hasRenderedFeatures(double x, double y) {
        return !getMarkersByScreenPoint(x, y).isEmpty();
    }

    @Override
    public void zoomToMarkers(long[] markersIds) {
        List<LatLng> positions = new ArrayList<>();
        for (long id : markersIds) {
            StoredMarker marker = markers.get(id);
            if (marker != null) {
                positions.add(new LatLng(marker.latitude, marker.longitude));
            }
        }
        setCurrentBounds(positions);
    }

    private long addShape(String kind, double[] coordinates, float width, float opacity, int color, int outlineColor) {
        StoredShape shape = new StoredShape();
        shape.kind = kind;
        shape.coordinates = coordinates;
        shape.width = width;
        shape.opacity = opacity;
        shape.color = color;
        shape.outlineColor = outlineColor;
        long id = annotationIds.getAndIncrement();
        shapes.put(id, shape);
        return id;
    }

    @Override
    public long addPolyline(double[] lineCoordinates, float lineWidth, float opacity, int color) {
        return addShape("polyline", lineCoordinates, lineWidth, opacity, color, color);
    }

    @Override
    public long addPolygon(double[] polygonCoordinates, float opacity, int fillColor, int strokeColor) {
        return addShape("polygon", polygonCoordinates, 0, opacity, fillColor, strokeColor);
    }

    @Override
    public long addCircle(double latitude, double longitude, double radius, float opacity, float strokeWidth,
                          boolean isDraggable, int strokeColor, int fillColor) {
        return addShape("circle", new double[]{latitude, longitude, radius}, strokeWidth, opacity, fillColor, strokeColor);
    }

    @Override
    public void removeShape(long shapeId) {
        shapes.remove(shapeId);
    }

    @Override
    public void removeAllShapes() {
        shapes.clear();
    }

    @Override
    public List<Long> getPolylinesByScreenPoint(double x, double y) {
        return new ArrayList<>();
    }

    @Override
    public List<Long> getPolygonsByScreenPoint(double x, double y) {
        return new ArrayList<>();
    }

    @Override
    public List<Long> getCirclesByScreenPoint(double x, double y) {
        return new ArrayList<>();
    }

    @Override
    public List<MarkerCluster> getMarkerClustersByScreenPoint(double x, double y) {
        return new ArrayList<>();
    }

    @Override
    public List<Long> getRoutesByScreenPoint(double x, double y) {
        return new ArrayList<>();
    }

    @Override
    public FeatureCollection getRawRenderedFeaturesByScreenPoint(double x, double y, int tolerance, List<String> layerIds) {
        return new FeatureCollection("{\"type\":\"FeatureCollection\",\"features\":[]}");
    }

    @Override
    public FeatureCollection getRawRenderedFeaturesInScreenBox(double minX, double minY, double maxX, double maxY, List<String> layerIds) {
        return getRawRenderedFeaturesByScreenPoint(minX, minY, 0, layerIds);
    }

    @Override
    public void addIcon(String identifier, int height, int width, float pixelRatio, byte[] imageData) {
        StoredShape icon = new StoredShape();
        icon.kind = "icon";
        icon.width = width;
        icon.height = height;
        icon.imageData = imageData;
        icons.put(identifier, icon);
    }

    // --- routes

    @Override
    public int addRoute(double[] coordinates, String style, String arrowBitmapId) {
        StoredShape route = new StoredShape();
        route.kind = "route";
        route.coordinates = coordinates;
        route.style = style;
        int tag = (int) annotationIds.getAndIncrement();
        routes.put(tag, route);
        return tag;
    }

    private StoredShape route(int routeTag) {
        StoredShape route = routes.get(routeTag);
        return route != null ? route : new StoredShape();
    }

    @Override
    public void displayRouteOverview(int routeTag) {
    }

    @Override
    public void displayAllRoutesOverview() {
    }

    @Override
    public void removeRoute(int routeTag) {
        routes.remove(routeTag);
    }

    @Override
    public void removeAllRoutes() {
        routes.clear();
    }

    @Override
    public void setRouteStyle(int routeTag, String style) {
        route(routeTag).style = style;
    }

    @Override
    public void setRouteDashArray(int routeTag, float[] dashArray) {
    }

    @Override
    public void setRouteWidth(int routeTag, float width) {
        route(routeTag).width = width;
    }

    @Override
    public void setRouteFillColor(int routeTag, int fillColor) {
        route(routeTag).color = fillColor;
    }

    @Override
    public void setRouteOutlineColor(int routeTag, int outlineColor) {
        route(routeTag).outlineColor = outlineColor;
    }

    @Override
    public void setRouteJoinType(int routeTag, String joinType) {
    }

    @Override
    public void setRouteCapType(int routeTag, String capType) {
    }

    @Override
    public void bringRouteToFront(int routeTag) {
    }

    // --- layers, traffic, POIs, language

    @Override
    public String getMapTilesType() {
        return tilesType;
    }

    @Override
    public String getMapLayersType() {
        return layersType;
    }

    @Override
    public void turnOnVectorNone() {
        tilesType = "vector_none";
    }

    @Override
    public void turnOnVector() {
        tilesType = "vector";
    }

    @Override
    public void turnOnVectorHybrid() {
        tilesType = "vector_hybrid";
    }

    @Override
    public void turnOnVectorLabels() {
        layersType = "vector_labels";
    }

    @Override
    public void turnOnRasterNone() {
        tilesType = "raster_none";
    }

    @Override
    public void turnOnRaster() {
        tilesType = "raster";
    }

    @Override
    public void turnOnRasterHybrid() {
        tilesType = "raster_hybrid";
    }

    @Override
    public void turnOnRasterLabels() {
        layersType = "raster_labels";
    }

    @Override
    public void turnOffVector() {
        tilesType = "none";
    }

    @Override
    public void turnOffRaster() {
        tilesType = "none";
    }

    @Override
    public Boolean changeLayerSetVisibility(NativeLayerSet layerSet, boolean isVisible) {
        return Boolean.FALSE;
    }

    @Override
    public String getTrafficVectorFlowStyle() {
        return trafficVectorFlowStyle;
    }

    @Override
    public boolean isTrafficFlowVectorEnabled() {
        return trafficVectorFlowStyle != null;
    }

    @Override
    public String getTrafficRasterFlowStyle() {
        return trafficRasterFlowStyle;
    }

    @Override
    public boolean isTrafficFlowRasterEnabled() {
        return trafficRasterFlowStyle != null;
    }

    @Override
    public void turnOnTrafficFlowVector(String style) {
        trafficVectorFlowStyle = style;
    }

    @Override
    public void turnOffTrafficFlowVector() {
        trafficVectorFlowStyle = null;
    }

    @Override
    public void turnOnTrafficFlowRaster(String style) {
        trafficRasterFlowStyle = style;
    }

    @Override
    public void turnOffTrafficFlowRaster() {
        trafficRasterFlowStyle = null;
    }

    @Override
    public void turnOnTrafficIncidentsVector() {
        trafficIncidentsVector = true;
    }

    @Override
    public void turnOffTrafficIncidentsVector() {
        trafficIncidentsVector = false;
    }

    @Override
    public void turnOnTrafficIncidentsRaster() {
        trafficIncidentsRaster = true;
    }

    @Override
    public void turnOffTrafficIncidentsRaster() {
        trafficIncidentsRaster = false;
    }

    @Override
    public boolean isTrafficIncidentsVectorEnabled() {
        return trafficIncidentsVector;
    }

    @Override
    public boolean isTrafficIncidentsRasterEnabled() {
        return trafficIncidentsRaster;
    }

    @Override
    public List<TrafficFlow> getTrafficFlow(double latitude, double longitude, int trafficFlowId) {
        return new ArrayList<>();
    }

    @Override
    public List<TrafficIncident> getTrafficIncidents(double latitude, double longitude, int trafficIncidentId) {
        return new ArrayList<>();
    }

    @Override
    public void setPoiLayerSource(NativePoiLayerSource poiLayerSource) {
        this.poiLayerSource = poiLayerSource;
    }

    public NativePoiLayerSource getPoiLayerSource() {
        return poiLayerSource;
    }

    @Override
    public void changeVisibilityOfPois(boolean isVisible) {
        poisVisible = isVisible;
    }

    public boolean arePoisVisible() {
        return poisVisible;
    }

    @Override
    public void changeVisibilityOfPoiCategories(List<String> poiCategories, boolean isVisible) {
        if (isVisible) {
            hiddenPoiCategories.removeAll(poiCategories);
        } else {
            hiddenPoiCategories.addAll(poiCategories);
        }
    }

    public Set<String> getHiddenPoiCategories() {
        return Collections.unmodifiableSet(hiddenPoiCategories);
    }

    @Override
    public void setLanguage(String language) {
        this.language = language;
    }

    public String getLanguage() {
        return language;
    }

    @Override
    public void setGeopoliticalView(String geopoliticalView) {
        this.geopoliticalView = geopoliticalView;
    }

    // --- runtime style: layers, sources and images of the loaded style

    private final NativeStyleImpl runtimeStyle = new NativeStyleImpl(nativeHandle);
}
