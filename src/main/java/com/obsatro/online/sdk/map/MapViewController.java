/*
 * Declares the package-private contract through which a map view drives a map: surface and
 * lifecycle calls, camera, padding and tracking control, conversion between screen pixels and
 * coordinates, hit tests at a screen point, and creation and styling of markers, overlays and
 * routes. Because it extends MapViewLayersController, it also carries every layer operation
 * declared there. Geometry for polygons, polylines and routes goes in as flat double arrays. Each
 * added object is afterwards named by the numeric id its add method returns.
 */
package com.obsatro.online.sdk.map;

import android.content.res.AssetManager;
import android.graphics.PointF;
import android.view.Surface;

import com.obsatro.core.maps.MarkerCluster;
import com.obsatro.core.maps.NativeOnMapChangedListener;
import com.obsatro.online.sdk.common.callbacks.CallbackContainer;
import com.obsatro.online.sdk.common.geojson.FeatureCollection;
import com.obsatro.online.sdk.common.jni.NativeObject;
import com.obsatro.online.sdk.common.location.BoundingBox;
import com.obsatro.online.sdk.common.location.LatLng;
import com.obsatro.online.sdk.map.model.LineCapType;
import com.obsatro.online.sdk.map.model.LineJoinType;
import com.obsatro.online.sdk.map.style.Style;
import com.obsatro.online.sdk.map.traffic.TrafficFlow;
import com.obsatro.online.sdk.map.traffic.TrafficIncident;

import java.util.Collection;
import java.util.List;

interface MapViewController extends MapViewLayersController {
    /**
     * The only call that receives the AssetManager and MapConfiguration; updateSurface and
     * destroySurface later pass just a Surface or nothing.
     */
    void createMap(Surface surface, AssetManager assetManager, MapConfiguration mapConfiguration);

    void updateSurface(Surface surface);

    void destroySurface();

    void onPause();

    void onResume();

    void onDestroy();

    void render();

    void setGestureInProgress(boolean gestureActive);

    void setPerspectiveRatio(float perspectiveRatio);

    /**
     * Returns a double while setPerspectiveRatio takes a float; a float widens to double without
     * loss.
     */
    double getPerspectiveRatio();

    void setTrackingScreenCoordinates(double x, double y);

    void centerTrackingScreen();

    void startTracking(long markerId);

    void stopTracking();

    void enableMapBearingSmoothing(long durationMillis);

    void disableMapBearingSmoothing();

    double getZoomLevel();

    double getZoomLevelForBounds(LatLng topLeft, LatLng bottomRight);

    void setLanguage(String language);

    void setGeopoliticalView(String geopoliticalView);

    void zoomIn();

    void zoomOut();

    void moveMapBy(double moveDeltaX, double moveDeltaY, long durationMillis);

    double getPitch();

    void setPadding(double top, double left, double bottom, double right);

    long getNativeConfigHandle();

    /**
     * Paired with getNativeConfigHandle; the handle is a raw long, so nothing in the type ties it
     * to a particular native object.
     */
    void setNativeConfigHandle(final long nativeConfigHandle);

    PointF pixelForLatLng(LatLng position);

    /**
     * Works in the opposite direction to pixelForLatLng; PointF carries float x and y, while the
     * hit-test methods below take screen points as doubles.
     */
    LatLng latLngForPixel(PointF point);

    BoundingBox getCurrentBounds();

    void setCurrentBounds(List<LatLng> coordinatesList);

    float[] getMapFocalPoint();

    /**
     * Hit tests return ids as List<Long>, the same type that addMarker, addPolygon, addCircle and
     * addPolyline return as single long values.
     */
    List<Long> getMarkersByScreenPoint(double x, double y);

    List<MarkerCluster> getMarkerClustersByScreenPoint(double x, double y);

    List<Long> getPolylinesByScreenPoint(double x, double y);

    List<Long> getPolygonsByScreenPoint(double x, double y);

    List<Long> getRoutesByScreenPoint(double x, double y);

    List<Long> getCirclesByScreenPoint(double x, double y);

    /**
     * The tolerance is an int and layerIds names the layers passed to the query; the box variant
     * below takes its edges in left, top, right, bottom order.
     */
    FeatureCollection getRawRenderedFeaturesByScreenPoint(double x, double y, int tolerance, List<String> layerIds);

    FeatureCollection getRawRenderedFeaturesInScreenBox(double left, double top, double right, double bottom, List<String> layerIds);

    double getBearing();

    boolean isTracking();

    void zoomToMarkers(List<Long> markersToIncludeInBounds);

    long addMarker(double latitude, double longitude, Icon icon, float rotation, int markerAnchor, boolean decal, boolean shouldCluster);

    void setAnimatedMarkerImage(final long rendererId, final String animationUUId, final float scaleFactor, final byte[] imageData, final int repeatDelayMillis);

    void setMarkerImage(final long rendererId, final String imageWrapperId, final int width, final int height, final float scaleFactor, final byte[] imageData, final int repeatDelayMillis);

    /**
     * Overloaded: this form takes no argument, and the one below takes the Marker objects to
     * remove.
     */
    void removeMarkers();

    void moveMarker(long markerId, final double x, final double y);

    void removeMarkers(Collection<Marker> markers);

    long addPolygon(double[] coordinates, float opacity, int color, int outlineColor);

    long addCircle(double latitude, double longitude, double radius, float opacity, float outlineWidth, boolean is3dAbsoluteHeightEnabled, int color, int outlineColor);

    long addPolyline(double[] coordinates, float width, float opacity, int color);

    void removeOverlay(long id);

    void removeOverlays();

    /**
     * Returns an int, while the route setters below take a long id; an int widens to long with no
     * loss.
     */
    int addRoute(final double[] coordinates, final String style, final String arrowBitmapId);

    void clearRoute();

    void addIcon(Icon icon, float size);

    void setRouteFillColor(long id, int color);

    void setRouteOutlineColor(long id, int color);

    void setRouteWidth(long id, double width);

    void setRouteDashArray(long id, List<DashDescriptor> dashDescriptors);

    void setRouteCapType(long id, LineCapType capType);

    void setRouteJoinType(long id, LineJoinType joinType);

    void setRouteStyle(long id, String style);

    void bringRouteToFront(long routeId);

    void displayRoutesOverview();

    void displayRouteOverview(long routeId);

    void setMarkerClustering(boolean toCluster);

    void setMarkerClustering(boolean toCluster, int clusterOffset, int iconOffset);

    NativeObject getNativeObject();

    Style getStyle();

    CallbackContainer<NativeOnMapChangedListener> getMapChangedListener();

    /**
     * getMapChangedListener above hands out a CallbackContainer typed for the same listener kind
     * that these two methods take.
     */
    void addMapChangedListener(NativeOnMapChangedListener listener);

    void removeMapChangedListener(NativeOnMapChangedListener listener);

    List<TrafficFlow> getTrafficFlow(double x, double y, int tolerance);

    /**
     * Both traffic queries take a screen point and an int tolerance, like
     * getRawRenderedFeaturesByScreenPoint.
     */
    List<TrafficIncident> getTrafficIncidents(double x, double y, int tolerance);
}
