/*
 * Implements MapViewController by forwarding each call to one NativeMapView and adapting what
 * differs between the two. Screen pixels are turned into coordinates before tracking, marker moves
 * and traffic queries. Corner pairs, padding, circle colours and image sizes are reordered. Route
 * ids are narrowed from long to int, and dash descriptors and marker id lists are flattened into
 * arrays. createMap is the only method that gathers settings: it turns a MapConfiguration into a
 * native map config and then applies language and style. The perspective ratio is the only value
 * kept in this class instead of on the native side.
 */
package com.obsatro.online.sdk.map;

import android.content.res.AssetManager;
import android.graphics.PointF;
import android.view.Surface;

import com.obsatro.core.maps.MarkerCluster;
import com.obsatro.core.maps.NativeMapView;
import com.obsatro.core.maps.NativeOnMapChangedListener;
import com.obsatro.online.sdk.common.callbacks.CallbackContainer;
import com.obsatro.online.sdk.common.geojson.FeatureCollection;
import com.obsatro.online.sdk.common.jni.NativeObject;
import com.obsatro.online.sdk.common.location.BoundingBox;
import com.obsatro.online.sdk.common.location.LatLng;
import com.obsatro.online.sdk.map.location.UndefinedLatLng;
import com.obsatro.online.sdk.map.model.LineCapType;
import com.obsatro.online.sdk.map.model.LineJoinType;
import com.obsatro.online.sdk.map.style.Style;
import com.obsatro.online.sdk.map.traffic.TrafficFlow;
import com.obsatro.online.sdk.map.traffic.TrafficIncident;

import java.util.Collection;
import java.util.List;

/**
 * MapViewController on top of the native map: each call is translated to NativeMapView's names,
 * argument order and units.
 */
class NativeMapViewController implements MapViewController {

    /**
     * Every forwarded call goes to this object, and getNativeObject returns it.
     */
    private final NativeMapView nativeMapView;
    /**
     * Kept only in this field; setPerspectiveRatio does not pass it on, and getPerspectiveRatio
     * returns 0 until it is set.
     */
    private float perspectiveRatio;

    NativeMapViewController(NativeMapView nativeMapView) {
        this.nativeMapView = nativeMapView;
    }

    /**
     * The surface may be null, as MapView passes it. Camera settings, padding and keys go into the
     * native config before the map is created; language and style bytes are applied only after the
     * map exists.
     */
    @Override
    public void createMap(Surface surface, AssetManager assetManager, MapConfiguration mapConfiguration) {
        // Legacy styles are switched on only for MapStyleSource.LEGACY; STYLE_MERGER leaves them
        // off.
        NativeMapConfig.NativeMapConfigBuilder config = NativeMapConfig.builder()
                .legacyStylesEnabled(mapConfiguration.getMapStyleSource() == MapStyleSource.LEGACY)
                .customStyleUri(mapConfiguration.getCustomStyleUri())
                .onlineMapsKey(mapConfiguration.getMapsApiKey())
                .onlineTrafficKey(mapConfiguration.getTrafficApiKey())
                .assetPath(MapConstants.ASSET_PATH);

        // getOrElse(null) turns an empty Maybe into null, so the null checks below choose the
        // camera setup.
        CameraPosition cameraPosition = mapConfiguration.getCameraPosition().getOrElse(null);
        CameraFocusArea focusArea = mapConfiguration.getCameraFocusArea().getOrElse(null);
        // A camera position wins over a focus area; the focus area is used only when there is no
        // camera position, and with neither, no camera values are set.
        if (cameraPosition != null) {
            // An UndefinedLatLng focus sets no starting point, but zoom, bearing and pitch are
            // still passed.
            if (!(cameraPosition.getFocusPosition() instanceof UndefinedLatLng)) {
                config.startingLatLng(cameraPosition.getFocusPosition());
            }
            config.zoom(cameraPosition.getZoom())
                    .bearing(cameraPosition.getBearing())
                    .pitch(cameraPosition.getPitch());
        } else if (focusArea != null) {
            // The focus area gives the box's top-left and bottom-right corners, and also its
            // bearing and pitch; no zoom is set in this case.
            config.topLeftLatLng(focusArea.getBoundingBox().getTopLeft())
                    .bottomRightLatLng(focusArea.getBoundingBox().getBottomRight())
                    .bearing(focusArea.getBearing())
                    .pitch(focusArea.getPitch());
        }

        // A null padding leaves all four padding values unset in the config.
        MapPadding padding = mapConfiguration.getPadding();
        if (padding != null) {
            config.paddingTop(padding.getTop())
                    .paddingLeft(padding.getLeft())
                    .paddingBottom(padding.getBottom())
                    .paddingRight(padding.getRight());
        }

        nativeMapView.createMap(surface, assetManager, config.build());

        // Applied after createMap, so it acts on the map that was just created.
        if (mapConfiguration.getLanguage() != null) {
            nativeMapView.setLanguage(mapConfiguration.getLanguage());
        }
        if (mapConfiguration.getStyleBytes() != null) {
            // The style bytes are decoded with the platform's default charset and loaded as style
            // JSON.
            nativeMapView.loadStyleJson(new String(mapConfiguration.getStyleBytes()));
        }
    }

    @Override
    public void updateSurface(Surface surface) {
        nativeMapView.updateSurface(surface);
    }

    @Override
    public void destroySurface() {
        nativeMapView.destroySurface();
    }

    @Override
    public void onPause() {
        nativeMapView.onPause();
    }

    @Override
    public void onResume() {
        nativeMapView.onResume();
    }

    @Override
    public void onDestroy() {
        nativeMapView.onDestroy();
    }

    @Override
    public void render() {
        nativeMapView.render();
    }

    @Override
    public void setGestureInProgress(boolean gestureActive) {
        nativeMapView.setGestureInProgress(gestureActive);
    }

    @Override
    public void setPerspectiveRatio(float perspectiveRatio) {
        this.perspectiveRatio = perspectiveRatio;
    }

    /**
     * The float that was stored is widened to double on return.
     */
    @Override
    public double getPerspectiveRatio() {
        return perspectiveRatio;
    }

    /**
     * x and y are screen pixels, narrowed to float and turned into a coordinate before the native
     * tracking call.
     */
    @Override
    public void setTrackingScreenCoordinates(double x, double y) {
        LatLng position = nativeMapView.getLatLngFromPx((float) x, (float) y);
        nativeMapView.setTrackingScreenCoordinates(position.getLatitude(), position.getLongitude());
    }

    @Override
    public void centerTrackingScreen() {
        nativeMapView.centerTrackingScreen();
    }

    @Override
    public void startTracking(long markerId) {
        nativeMapView.startTracking(markerId);
    }

    @Override
    public void stopTracking() {
        nativeMapView.stopTracking();
    }

    @Override
    public void enableMapBearingSmoothing(long durationMillis) {
        nativeMapView.enableMapBearingSmoothing(durationMillis);
    }

    @Override
    public void disableMapBearingSmoothing() {
        nativeMapView.disableMapBearingSmoothing();
    }

    @Override
    public double getZoomLevel() {
        return nativeMapView.getZoom();
    }

    /**
     * With topLeft (52, 4) and bottomRight (51, 5), the call receives south-west (51, 4) and
     * north-east (52, 5).
     */
    @Override
    public double getZoomLevelForBounds(LatLng topLeft, LatLng bottomRight) {
        // The native call takes the south-west and north-east corners.
        return nativeMapView.getZoomLevelForBounds(
                new LatLng(bottomRight.getLatitude(), topLeft.getLongitude()),
                new LatLng(topLeft.getLatitude(), bottomRight.getLongitude()));
    }

    @Override
    public void setLanguage(String language) {
        nativeMapView.setLanguage(language);
    }

    @Override
    public void setGeopoliticalView(String geopoliticalView) {
        nativeMapView.setGeopoliticalView(geopoliticalView);
    }

    @Override
    public void zoomIn() {
        nativeMapView.zoomIn();
    }

    @Override
    public void zoomOut() {
        nativeMapView.zoomOut();
    }

    /**
     * Deltas and duration are passed unchanged to the native moveBy.
     */
    @Override
    public void moveMapBy(double moveDeltaX, double moveDeltaY, long durationMillis) {
        nativeMapView.moveBy(moveDeltaX, moveDeltaY, durationMillis);
    }

    @Override
    public double getPitch() {
        return nativeMapView.getPitch();
    }

    @Override
    public void setPadding(double top, double left, double bottom, double right) {
        // The native order is top, left, right, bottom.
        nativeMapView.setPadding(top, left, right, bottom);
    }

    @Override
    public long getNativeConfigHandle() {
        return nativeMapView.getNativeConfigHandle();
    }

    @Override
    public void setNativeConfigHandle(long nativeConfigHandle) {
        nativeMapView.setNativeConfigHandle(nativeConfigHandle);
    }

    @Override
    public PointF pixelForLatLng(LatLng position) {
        return nativeMapView.pixelForLatLng(position.getLatitude(), position.getLongitude());
    }

    @Override
    public LatLng latLngForPixel(PointF point) {
        return nativeMapView.getLatLngFromPx(point.x, point.y);
    }

    @Override
    public BoundingBox getCurrentBounds() {
        // The native map gives the top-left and the bottom-right corner.
        LatLng[] corners = nativeMapView.getCurrentBounds();
        // Assumes the native array has at least two entries; a shorter one throws
        // ArrayIndexOutOfBoundsException.
        return new BoundingBox(corners[0], corners[1]);
    }

    @Override
    public void setCurrentBounds(List<LatLng> coordinatesList) {
        nativeMapView.setCurrentBounds(coordinatesList);
    }

    /**
     * Takes the map's current centre coordinate, converts it back to a pixel through
     * pixelForLatLng, and returns it as {x, y}.
     */
    @Override
    public float[] getMapFocalPoint() {
        PointF focalPoint = pixelForLatLng(nativeMapView.getLatLng());
        return new float[]{focalPoint.x, focalPoint.y};
    }

    @Override
    public List<Long> getMarkersByScreenPoint(double x, double y) {
        return nativeMapView.getMarkersByScreenPoint(x, y);
    }

    @Override
    public List<MarkerCluster> getMarkerClustersByScreenPoint(double x, double y) {
        return nativeMapView.getMarkerClustersByScreenPoint(x, y);
    }

    @Override
    public List<Long> getPolylinesByScreenPoint(double x, double y) {
        return nativeMapView.getPolylinesByScreenPoint(x, y);
    }

    @Override
    public List<Long> getPolygonsByScreenPoint(double x, double y) {
        return nativeMapView.getPolygonsByScreenPoint(x, y);
    }

    @Override
    public List<Long> getRoutesByScreenPoint(double x, double y) {
        return nativeMapView.getRoutesByScreenPoint(x, y);
    }

    @Override
    public List<Long> getCirclesByScreenPoint(double x, double y) {
        return nativeMapView.getCirclesByScreenPoint(x, y);
    }

    @Override
    public FeatureCollection getRawRenderedFeaturesByScreenPoint(double x, double y, int tolerance, List<String> layerIds) {
        return nativeMapView.getRawRenderedFeaturesByScreenPoint(x, y, tolerance, layerIds);
    }

    /**
     * The corners may come in either order: left 300 and right 100 give a box from 100 to 300 on
     * x.
     */
    @Override
    public FeatureCollection getRawRenderedFeaturesInScreenBox(double left, double top, double right, double bottom, List<String> layerIds) {
        // The native box is min then max on each axis.
        return nativeMapView.getRawRenderedFeaturesInScreenBox(Math.min(left, right), Math.min(top, bottom),
                Math.max(left, right), Math.max(top, bottom), layerIds);
    }

    @Override
    public double getBearing() {
        return nativeMapView.getBearing();
    }

    @Override
    public boolean isTracking() {
        return nativeMapView.isTracking();
    }

    /**
     * Unboxes the ids into a long array in list order; a null element throws NullPointerException,
     * and an empty list passes an empty array.
     */
    @Override
    public void zoomToMarkers(List<Long> markersToIncludeInBounds) {
        long[] ids = new long[markersToIncludeInBounds.size()];
        for (int i = 0; i < ids.length; i++) {
            ids[i] = markersToIncludeInBounds.get(i);
        }
        nativeMapView.zoomToMarkers(ids);
    }

    /**
     * The icon's scale is rounded to an int pixel ratio, e.g. 1.5 becomes 2 and 0.4 becomes 0.
     * Animated icons go through addAnimatedMarker without width or height, and static icons pass
     * the height before the width.
     */
    @Override
    public long addMarker(double latitude, double longitude, Icon icon, float rotation, int markerAnchor, boolean decal, boolean shouldCluster) {
        int pixelRatio = (int) Math.round(icon.getScale());
        if (icon.isAnimated()) {
            return nativeMapView.addAnimatedMarker(latitude, longitude, icon.getName(), rotation, icon.getData(),
                    pixelRatio, false, true);
        }
        return nativeMapView.addMarker(latitude, longitude, icon.getName(), icon.getHeight(), icon.getWidth(), rotation,
                icon.getData(), pixelRatio, false, true);
    }

    @Override
    public void setAnimatedMarkerImage(long rendererId, String animationUUId, float scaleFactor, byte[] imageData, int repeatDelayMillis) {
        nativeMapView.setAnimatedMarkerImage(rendererId, animationUUId, scaleFactor, imageData, repeatDelayMillis);
    }

    @Override
    public void setMarkerImage(long rendererId, String imageWrapperId, int width, int height, float scaleFactor, byte[] imageData, int repeatDelayMillis) {
        // The native call takes the height before the width.
        nativeMapView.setMarkerImage(rendererId, imageWrapperId, height, width, scaleFactor, imageData, repeatDelayMillis);
    }

    @Override
    public void removeMarkers() {
        nativeMapView.removeMarkers();
    }

    /**
     * As in tracking, x and y are screen pixels converted to a coordinate first.
     */
    @Override
    public void moveMarker(long markerId, double x, double y) {
        LatLng position = nativeMapView.getLatLngFromPx((float) x, (float) y);
        nativeMapView.moveMarker(markerId, position.getLatitude(), position.getLongitude());
    }

    /**
     * Removes markers one native call at a time, by id; an empty collection makes no call.
     */
    @Override
    public void removeMarkers(Collection<Marker> markers) {
        for (Marker marker : markers) {
            nativeMapView.removeMarker(marker.getId());
        }
    }

    @Override
    public long addPolygon(double[] coordinates, float opacity, int color, int outlineColor) {
        return nativeMapView.addPolygon(coordinates, opacity, color, outlineColor);
    }

    @Override
    public long addCircle(double latitude, double longitude, double radius, float opacity, float outlineWidth, boolean is3dAbsoluteHeightEnabled, int color, int outlineColor) {
        // The native call takes the stroke colour before the fill colour.
        return nativeMapView.addCircle(latitude, longitude, radius, opacity, outlineWidth, false, outlineColor, color);
    }

    @Override
    public long addPolyline(double[] coordinates, float width, float opacity, int color) {
        return nativeMapView.addPolyline(coordinates, width, opacity, color);
    }

    /**
     * Polygons, circles and polylines are shapes on the native side, so any of their ids is
     * removed here.
     */
    @Override
    public void removeOverlay(long id) {
        nativeMapView.removeShape(id);
    }

    @Override
    public void removeOverlays() {
        nativeMapView.removeAllShapes();
    }

    /**
     * The native route id is an int; the route methods below take long ids and cast them back with
     * (int), which keeps only the low 32 bits.
     */
    @Override
    public int addRoute(double[] coordinates, String style, String arrowBitmapId) {
        return nativeMapView.addRoute(coordinates, style, arrowBitmapId);
    }

    /**
     * Removes every route, not just one.
     */
    @Override
    public void clearRoute() {
        nativeMapView.removeAllRoutes();
    }

    /**
     * Passes the icon's height before its width, as addMarker does.
     */
    @Override
    public void addIcon(Icon icon, float size) {
        nativeMapView.addIcon(icon.getName(), icon.getHeight(), icon.getWidth(), size, icon.getData());
    }

    @Override
    public void setRouteFillColor(long id, int color) {
        nativeMapView.setRouteFillColor((int) id, color);
    }

    @Override
    public void setRouteOutlineColor(long id, int color) {
        nativeMapView.setRouteOutlineColor((int) id, color);
    }

    @Override
    public void setRouteWidth(long id, double width) {
        nativeMapView.setRouteWidth((int) id, (float) width);
    }

    /**
     * Flattens the descriptors into pairs of length and gap: (4, 2) and (1, 3) become [4, 2, 1,
     * 3]. An empty list gives an empty array.
     */
    @Override
    public void setRouteDashArray(long id, List<DashDescriptor> dashDescriptors) {
        float[] dashArray = new float[dashDescriptors.size() * 2];
        for (int i = 0; i < dashDescriptors.size(); i++) {
            dashArray[2 * i] = dashDescriptors.get(i).getLength();
            dashArray[2 * i + 1] = dashDescriptors.get(i).getGap();
        }
        nativeMapView.setRouteDashArray((int) id, dashArray);
    }

    /**
     * The native side receives the enum's getValue, not its ordinal.
     */
    @Override
    public void setRouteCapType(long id, LineCapType capType) {
        nativeMapView.setRouteCapType((int) id, capType.getValue());
    }

    @Override
    public void setRouteJoinType(long id, LineJoinType joinType) {
        nativeMapView.setRouteJoinType((int) id, joinType.getValue());
    }

    @Override
    public void setRouteStyle(long id, String style) {
        nativeMapView.setRouteStyle((int) id, style);
    }

    @Override
    public void bringRouteToFront(long routeId) {
        nativeMapView.bringRouteToFront((int) routeId);
    }

    @Override
    public void displayRoutesOverview() {
        nativeMapView.displayAllRoutesOverview();
    }

    @Override
    public void displayRouteOverview(long routeId) {
        nativeMapView.displayRouteOverview((int) routeId);
    }

    @Override
    public void setMarkerClustering(boolean toCluster) {
        nativeMapView.setMarkerClustering(toCluster);
    }

    /**
     * Same switch as the one-argument form, with the cluster and icon offsets also passed.
     */
    @Override
    public void setMarkerClustering(boolean toCluster, int clusterOffset, int iconOffset) {
        nativeMapView.setMarkerClustering(toCluster, clusterOffset, iconOffset);
    }

    @Override
    public NativeObject getNativeObject() {
        return nativeMapView;
    }

    /**
     * MapStyleSettings calls this on each use, so it always works on the style that is loaded at
     * that moment.
     */
    @Override
    public Style getStyle() {
        return nativeMapView.getStyle();
    }

    @Override
    public CallbackContainer<NativeOnMapChangedListener> getMapChangedListener() {
        return nativeMapView.getMapChangedListener();
    }

    /**
     * MapView registers here to learn when the style has loaded and when the camera changes.
     */
    @Override
    public void addMapChangedListener(NativeOnMapChangedListener listener) {
        nativeMapView.addMapChangedListener(listener);
    }

    @Override
    public void removeMapChangedListener(NativeOnMapChangedListener listener) {
        nativeMapView.removeMapChangedListener(listener);
    }

    /**
     * The screen point is converted to a coordinate first; the tolerance is passed unchanged.
     */
    @Override
    public List<TrafficFlow> getTrafficFlow(double x, double y, int tolerance) {
        LatLng position = nativeMapView.getLatLngFromPx((float) x, (float) y);
        return nativeMapView.getTrafficFlow(position.getLatitude(), position.getLongitude(), tolerance);
    }

    /**
     * Same conversion as getTrafficFlow, but for traffic incidents.
     */
    @Override
    public List<TrafficIncident> getTrafficIncidents(double x, double y, int tolerance) {
        LatLng position = nativeMapView.getLatLngFromPx((float) x, (float) y);
        return nativeMapView.getTrafficIncidents(position.getLatitude(), position.getLongitude(), tolerance);
    }
}
