/*
 * Declares what a map implementation must provide, on top of NativeObject and PoiService. It
 * covers lifecycle and surface calls, style loading, camera control, coordinate conversion,
 * annotations and routes, screen-point hit queries, traffic overlays, listeners and tracking. It
 * holds no state or logic, so behaviour, threading and call order are set by the implementing
 * class. Marker and shape add methods return long values and addRoute returns an int, matching the
 * parameter types of the later move, styling and remove calls. Hit queries take screen coordinates
 * and return lists or feature collections.
 */
package com.obsatro.core.maps;

import android.content.res.AssetManager;
import android.graphics.PointF;
import android.view.Surface;

import com.obsatro.online.sdk.common.callbacks.CallbackContainer;
import com.obsatro.online.sdk.common.geojson.FeatureCollection;
import com.obsatro.online.sdk.common.jni.NativeObject;
import com.obsatro.online.sdk.common.location.LatLng;
import com.obsatro.online.sdk.map.NativeMapConfig;
import com.obsatro.online.sdk.map.settings.poi.PoiService;
import com.obsatro.online.sdk.map.style.Style;
import com.obsatro.online.sdk.map.traffic.TrafficFlow;
import com.obsatro.online.sdk.map.traffic.TrafficIncident;

import java.util.List;

public interface NativeMapView extends NativeObject, PoiService {

    String getMapTilesType();

    String getMapLayersType();

    double getRendererMinZoom();

    double getRendererMaxZoom();

    void onResume();

    void onPause();

    void onDestroy();

    void render();

    void loadDefaultStyle();

    void loadStyle(String style);

    /**
     * The LayerSetConfigValue array overloads pass extra layer-set values with the same load.
     * loadStyle takes a style string and loadStyleJson a JSON string, each with and without that
     * array.
     */
    void loadStyle(String style, LayerSetConfigValue[] valuesMap);

    void loadStyleJson(String stylesJson);

    void loadStyleJson(String stylesJson, LayerSetConfigValue[] valuesMap);

    String getTrafficVectorFlowStyle();

    boolean isTrafficFlowVectorEnabled();

    String getTrafficRasterFlowStyle();

    boolean isTrafficFlowRasterEnabled();

    /**
     * The parameter order is top, left, right, bottom, not top, right, bottom, left, so callers
     * must pass values in exactly this order.
     */
    void setPadding(double top, double left, double right, double bottom);

    boolean hasRenderedFeatures(double x, double y);

    /**
     * An empty or null layerIds list is passed through as given; tolerance widens the query around
     * the point.
     */
    FeatureCollection getRawRenderedFeaturesByScreenPoint(double x, double y, int tolerance, List<String> layerIds);

    /**
     * The box is given by its min and max screen corners, and unlike the point query it takes no
     * tolerance.
     */
    FeatureCollection getRawRenderedFeaturesInScreenBox(double minX, double minY, double maxX, double maxY, List<String> layerIds);

    void turnOnVectorNone();

    void turnOnVector();

    void turnOnVectorHybrid();

    void turnOnVectorLabels();

    void turnOnRasterNone();

    void turnOnRaster();

    void turnOnRasterHybrid();

    void turnOnRasterLabels();

    /**
     * Returns a boxed Boolean, so unboxing the result directly assumes the implementation never
     * returns null.
     */
    Boolean changeLayerSetVisibility(NativeLayerSet layerSet, boolean isVisible);

    void turnOffVector();

    void turnOffRaster();

    void setGestureInProgress(boolean isGestureInProgress);

    /**
     * The size in pixels of the surface the map is drawn on.
     */
    int getWidth();

    int getHeight();

    void setMaxZoom(double maxZoom);

    void setMinZoom(double minZoom);

    void setMaxBounds(LatLng southwest, LatLng northeast);

    void flyTo(LatLng focus, double bearing, double pitch, double zoom, long duration);

    /**
     * The two corners of the bounds to fit.
     */
    void flyToBounds(LatLng corner, LatLng oppositeCorner, double bearing, double pitch, long duration);

    void zoomIn();

    void zoomOut();

    void moveBy(double deltaX, double deltaY, long duration);

    void setZoom(double zoom);

    /**
     * The first setZoom takes only a level, and this overload adds a focal screen point and a
     * duration.
     */
    void setZoom(double zoom, double focalX, double focalY, long duration);

    void cancelTransitions();

    double getZoom();

    double getBearing();

    double getPitch();

    LatLng getLatLng();

    /**
     * Takes floats while pixelForLatLng takes doubles and returns a PointF, so a round trip
     * between pixels and coordinates passes through float precision.
     */
    LatLng getLatLngFromPx(float x, float y);

    /**
     * Returns an array while setCurrentBounds takes a List, so callers convert between the two
     * forms themselves.
     */
    LatLng[] getCurrentBounds();

    void setCurrentBounds(List<LatLng> currentBounds);

    double getZoomLevelForBounds(LatLng southwest, LatLng northeast);

    PointF pixelForLatLng(double latitude, double longitude);

    void centerTrackingScreen();

    void setTrackingScreenCoordinates(double x, double y);

    void setPitch(double pitch);

    void setPitch(double pitch, long animDuration);

    /**
     * Only an animated, focal form exists for bearing, whereas pitch has both an immediate and an
     * animated setter.
     */
    void setBearing(double bearing, double focalX, double focalY, long animDuration);

    void enableMapBearingSmoothing(long duration);

    void disableMapBearingSmoothing();

    /**
     * Takes the Surface, the AssetManager and the config together, and updateSurface and
     * destroySurface later replace or drop that surface.
     */
    void createMap(Surface surface, AssetManager assets, NativeMapConfig config);

    void destroySurface();

    void updateSurface(Surface surface);

    void invalidateMap();

    void setLanguage(String language);

    void setGeopoliticalView(String geopoliticalView);

    Style getStyle();

    /**
     * Size is given as height and width plus a pixelRatio for the raw image bytes, and the
     * animated variant below omits height and width.
     */
    long addMarker(double latitude, double longitude, String imageId, int height, int width, float angle,
                   byte[] imageData, int pixelRatio, boolean draggable, boolean interactable);

    void setMarkerImage(long markerId, String markerName, int height, int width,
                        float scale, byte[] imageData, int pixelRatio);

    long addAnimatedMarker(double latitude, double longitude, String imageId, float angle, byte[] imageData, int pixelRatio, boolean draggable, boolean interactable);

    void setAnimatedMarkerImage(long markerId, String markerName,
                                float scale, byte[] imageData, int pixelRatio);

    void moveMarker(long markerId, double latitude, double longitude);

    boolean removeMarker(long markerId);

    long removeMarkers();

    void setMarkerClustering(boolean isEnabled);

    /**
     * The two-argument overload adds a cluster radius and a minimum point count to the on/off
     * switch.
     */
    void setMarkerClustering(boolean isEnabled, int clusterRadius, int clusterMinPoints);

    long addPolyline(double[] lineCoordinates, float lineWidth, float opacity, int color);

    long addPolygon(double[] polygonCoordinates, float opacity, int fillColor, int strokeColor);

    long addCircle(double latitude, double longitude, double radius, float opacity, float strokeWidth, boolean isDraggable, int strokeColor, int fillColor);

    /**
     * Route calls are keyed by an int tag, while markers and shapes use long ids.
     */
    int addRoute(double[] coordinates, String style, String arrowBitmapId);

    void displayRouteOverview(int routeTag);

    void displayAllRoutesOverview();

    void removeRoute(int routeTag);

    void removeAllRoutes();

    void setRouteStyle(int routeTag, String style);

    void setRouteDashArray(int routeTag, float[] dashArray);

    void setRouteWidth(int routeTag, float width);

    void setRouteFillColor(int routeTag, int fillColor);

    void setRouteOutlineColor(int routeTag, int outlineColor);

    void setRouteJoinType(int routeTag, String joinType);

    void setRouteCapType(int routeTag, String capType);

    void bringRouteToFront(int routeTag);

    void addIcon(String identifier, int height, int width, float pixelRatio, byte[] imageData);

    /**
     * The long it takes matches the return type of addPolyline, addPolygon and addCircle.
     */
    void removeShape(long shapeId);

    void removeAllShapes();

    void setPoiLayerSource(NativePoiLayerSource poiLayerSource);

    void changeVisibilityOfPois(boolean isVisible);

    void changeVisibilityOfPoiCategories(List<String> poiCategories, boolean isVisible);

    /**
     * Each hit query returns ids as a List of Long, and the route query does too, even though
     * route calls take int tags.
     */
    List<Long> getPolylinesByScreenPoint(double x, double y);

    List<Long> getPolygonsByScreenPoint(double x, double y);

    List<Long> getCirclesByScreenPoint(double x, double y);

    List<Long> getMarkersByScreenPoint(double x, double y);

    /**
     * Clusters come back as MarkerCluster objects rather than bare ids.
     */
    List<MarkerCluster> getMarkerClustersByScreenPoint(double x, double y);

    List<Long> getRoutesByScreenPoint(double x, double y);

    void zoomToMarkers(long[] markersIds);

    void turnOnTrafficFlowVector(String style);

    void turnOffTrafficFlowVector();

    void turnOnTrafficFlowRaster(String style);

    void turnOffTrafficFlowRaster();

    void turnOnTrafficIncidentsVector();

    void turnOffTrafficIncidentsVector();

    void turnOnTrafficIncidentsRaster();

    void turnOffTrafficIncidentsRaster();

    boolean isTrafficIncidentsVectorEnabled();

    boolean isTrafficIncidentsRasterEnabled();

    List<TrafficFlow> getTrafficFlow(double latitude, double longitude, int trafficFlowId);

    List<TrafficIncident> getTrafficIncidents(double latitude, double longitude, int trafficIncidentId);

    /**
     * The config handle is a raw long kept through this setter and getter pair.
     */
    void setNativeConfigHandle(long nativeConfigHandle);

    long getNativeConfigHandle();

    void addMapChangedListener(NativeOnMapChangedListener listener);

    void removeMapChangedListener(NativeOnMapChangedListener listener);

    /**
     * Returns the whole listener container rather than a single listener.
     */
    CallbackContainer<NativeOnMapChangedListener> getMapChangedListener();

    /**
     * The expiry is given in milliseconds as a long.
     */
    void startTracking(long gpsExpiryMilliseconds);

    void stopTracking();

    boolean isTracking();
}
