/*
 * Robolectric tests that drive the React Native map package through the ReactHost harness. setUp
 * builds the package's view managers and native module. Each test then creates views with props,
 * sizes them, sends commands and checks the result: the TomtomMap camera, gestures, fused location
 * requests, native markers and shapes, and the events recorded for JS. The shared helpers build
 * bridge maps, compute the zoom a region should give, and produce a 400 by 600 map whose earlier
 * events are already cleared.
 */
package com.airbnb.android.react.AirTTMaps;

import android.Manifest;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationManager;
import android.location.LocationRequest;
import android.os.Looper;
import android.view.View;
import android.widget.RelativeLayout;

import com.airbnb.android.react.AirTTMaps.data.LatLng;
import com.airbnb.android.react.AirTTMaps.example.ReactHost;
import com.airbnb.android.react.AirTTMaps.example.ReactHost.JsEvent;
import com.facebook.react.bridge.JavaOnlyArray;
import com.facebook.react.bridge.JavaOnlyMap;
import com.facebook.react.bridge.WritableNativeMap;
import com.facebook.react.views.view.ReactViewGroup;
import com.obsatro.core.maps.NativeGpsIndicatorWrapper;
import com.obsatro.core.maps.NativeMapViewImpl;
import com.obsatro.online.sdk.map.CameraPosition;
import com.obsatro.online.sdk.map.TomtomMap;
import com.obsatro.online.sdk.map.gestures.GesturesConfiguration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AirTTMapPackageTest {

    /**
     * Tolerance for every double comparison of coordinates, zoom, bearing, pitch and padding.
     */
    private static final double DELTA = 1e-6;

    private ReactHost host;
    private AirTTMapManager mapManager;
    private AirTTMapMarkerManager markerManager;
    private AirTTMapPolylineManager polylineManager;
    private AirTTMapModule module;

    @Before
    public void setUp() {
        host = new ReactHost();
        AirTTMapPackage mapPackage = new AirTTMapPackage();
        // The managers are taken by index, so the casts rely on createViewManagers returning map,
        // marker and polyline managers in that order. The module is likewise the first native
        // module.
        List<?> managers = mapPackage.createViewManagers(host.appContext);
        mapManager = (AirTTMapManager) managers.get(0);
        markerManager = (AirTTMapMarkerManager) managers.get(1);
        polylineManager = (AirTTMapPolylineManager) managers.get(2);
        module = (AirTTMapModule) mapPackage.createNativeModules(host.appContext).get(0);
    }

    /**
     * Builds the latitude and longitude map that coordinate props and commands read.
     */
    private static JavaOnlyMap point(double latitude, double longitude) {
        return JavaOnlyMap.of("latitude", latitude, "longitude", longitude);
    }

    /**
     * Builds a region map with the same delta for latitude and longitude.
     */
    private static JavaOnlyMap region(double latitude, double longitude, double delta) {
        return JavaOnlyMap.of("latitude", latitude, "longitude", longitude, "latitudeDelta", delta, "longitudeDelta", delta);
    }

    private static void assertCamera(AirTTMapView view, double latitude, double longitude, double zoom,
                                     double bearing, double pitch) {
        // The camera is read from the UI settings, and the test's heading value is checked against
        // the camera bearing.
        CameraPosition camera = view.map.getUiSettings().getCameraPosition();
        assertEquals(latitude, camera.getFocusPosition().getLatitude(), DELTA);
        assertEquals(longitude, camera.getFocusPosition().getLongitude(), DELTA);
        assertEquals(zoom, camera.getZoom(), DELTA);
        assertEquals(bearing, camera.getBearing(), DELTA);
        assertEquals(pitch, camera.getPitch(), DELTA);
    }

    private static double regionZoom(double latitude, double longitude, double delta) {
        // Gives the zoom expected for a region: the bounds zoom for its centre and deltas, minus
        // 0.6. For example, a 1 degree square at zoom z is expected at z - 0.6.
        return new TTLatLngBounds(latitude, longitude, delta, delta).getZoomLevel() - 0.6;
    }

    private AirTTMapView laidOutMap(Object... props) {
        AirTTMapView view = host.createView(mapManager, props);
        // Gives the map a 400 by 600 size. Idling then delivers the queued work, and clearing the
        // events leaves a test only the events its own actions cause.
        host.layoutMap(mapManager, view, 400, 600);
        host.idle();
        host.events.clear();
        return view;
    }

    private AirTTMapMarker marker(AirTTMapView map, String identifier, double latitude, double longitude) {
        AirTTMapMarker marker = host.createView(markerManager, "identifier", identifier, "coordinate", point(latitude, longitude));
        // Adding at getChildCount appends the marker after existing children.
        mapManager.addView(map, marker, mapManager.getChildCount(map));
        return marker;
    }

    @Test
    public void onMapReadyReachesJsUnderTheTagTheHostGaveTheView() {
        // Checks that idling after creation yields exactly one event, onMapReady, with an empty
        // payload under the id the host gave the view.
        AirTTMapView view = host.createView(mapManager);
        host.idle();

        assertEquals(List.of(new JsEvent(view.getId(), "onMapReady", Map.of())), host.events);
    }

    @Test
    public void regionAndCameraPropsWaitForTheSizeThenCentreTheMap() {
        AirTTMapView view = host.createView(mapManager, "initialRegion", region(52.37, 4.89, 0.1));
        // Before any size the region's centre is applied but the zoom stays at 10. The region zoom
        // appears only after layout.
        assertCamera(view, 52.37, 4.89, 10, 0, 0);

        host.layoutMap(mapManager, view, 400, 600);
        assertCamera(view, 52.37, 4.89, regionZoom(52.37, 4.89, 0.1), 0, 0);

        // A later initialRegion leaves the camera where the first one put it.
        host.setProps(mapManager, view, "initialRegion", region(48.85, 2.35, 0.1));
        assertCamera(view, 52.37, 4.89, regionZoom(52.37, 4.89, 0.1), 0, 0);

        // The camera prop applies at once, and its heading becomes the camera bearing.
        host.setProps(mapManager, view, "camera",
                JavaOnlyMap.of("center", point(48.85, 2.35), "zoom", 14.5, "heading", 30.0, "pitch", 20.0));
        assertCamera(view, 48.85, 2.35, 14.5, 30, 20);
    }

    @Test
    public void gesturePropsSwitchTheGestures() {
        // Gestures switched off at creation and by a later prop both take effect. Zoom, which no
        // prop names, stays enabled.
        AirTTMapView view = host.createView(mapManager, "scrollEnabled", false, "pitchEnabled", false);
        host.setProps(mapManager, view, "rotateEnabled", false);

        GesturesConfiguration gestures = view.map.getGesturesConfiguration();
        assertFalse(gestures.getPanningEnabled());
        assertFalse(gestures.getTiltEnabled());
        assertFalse(gestures.getRotationEnabled());
        assertTrue(gestures.getZoomEnabled());
    }

    @Test
    public void userLocationIsShownFromTheFusedProviderWithTheRequestedPriorityAndIntervals() {
        // Fine location is granted first so that showing the user location can request updates.
        shadowOf(host.activity.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        host.createView(mapManager, "userLocationPriority", LocationRequest.QUALITY_BALANCED_POWER_ACCURACY,
                "userLocationUpdateInterval", 2000, "userLocationFastestInterval", 1000, "showsUserLocation", true);

        LocationManager locationManager = host.activity.getSystemService(LocationManager.class);
        List<LocationRequest> requests = shadowOf(locationManager).getLocationRequests(LocationManager.FUSED_PROVIDER);
        // The last fused request is checked. Its quality, interval and minimum update interval
        // come from the priority, update interval and fastest interval props.
        LocationRequest request = requests.get(requests.size() - 1);
        assertEquals(LocationRequest.QUALITY_BALANCED_POWER_ACCURACY, request.getQuality());
        assertEquals(2000, request.getIntervalMillis());
        assertEquals(1000, request.getMinUpdateIntervalMillis());

        Location location = new Location(LocationManager.FUSED_PROVIDER);
        location.setLatitude(52.37);
        location.setLongitude(4.89);
        // A simulated fix followed by idling the main looper lets the update run. The most
        // recently created GPS indicator must then be visible at that latitude.
        shadowOf(locationManager).simulateLocation(location);
        shadowOf(Looper.getMainLooper()).idle();
        NativeGpsIndicatorWrapper indicator = NativeGpsIndicatorWrapper.getLastCreated();
        assertTrue(indicator.isVisible());
        assertEquals(52.37, indicator.getLocation().getLatitude(), DELTA);
    }

    @Test
    public void propsAndSizeGivenBeforeTheMapIsReadyApplyWhenItIs() {
        shadowOf(host.activity.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        AirTTMapView view = host.createView(mapManager);
        TomtomMap map = view.map;
        // As while a map engine is still loading its style.
        view.map = null;
        // These props and the layout arrive while view.map is null. The assertions after
        // onMapReady show they are held and applied once the map is handed back.
        host.setProps(mapManager, view, "initialRegion", region(52.37, 4.89, 0.1), "showsUserLocation", true,
                "rotateEnabled", false);
        host.layoutMap(mapManager, view, 400, 600);

        view.onMapReady(map);
        assertCamera(view, 52.37, 4.89, regionZoom(52.37, 4.89, 0.1), 0, 0);
        LocationManager locationManager = host.activity.getSystemService(LocationManager.class);
        // Showing the user location given before ready must still start fused location requests
        // once the map arrives.
        assertFalse(shadowOf(locationManager).getLocationRequests(LocationManager.FUSED_PROVIDER).isEmpty());

        AirTTMapView laidOut = laidOutMap();
        TomtomMap laidOutMap = laidOut.map;
        laidOut.map = null;
        // The second view is sized before its map is removed, so here only the camera prop is
        // pending when onMapReady runs.
        host.setProps(mapManager, laidOut, "camera",
                JavaOnlyMap.of("center", point(48.85, 2.35), "zoom", 14.5, "heading", 30.0, "pitch", 20.0));
        laidOut.onMapReady(laidOutMap);
        assertCamera(laidOut, 48.85, 2.35, 14.5, 30, 20);
    }

    @Test
    public void loadingOverlayIsGoneOnceTheMapIsReady() {
        // Colors are passed as doubles, the way JS numbers reach the bridge.
        AirTTMapView view = host.createView(mapManager, "loadingEnabled", true,
                "loadingBackgroundColor", (double) Color.BLUE, "loadingIndicatorColor", (double) Color.RED);

        for (int i = 0; i < view.getChildCount(); i++) {
            View child = view.getChildAt(i);
            // No RelativeLayout child may still be visible once the view has been created.
            assertFalse(child instanceof RelativeLayout && child.getVisibility() == View.VISIBLE);
        }
    }

    @Test
    public void animateCommandsMoveTheCamera() {
        AirTTMapView view = laidOutMap("camera",
                JavaOnlyMap.of("center", point(52.0, 4.0), "zoom", 10.0, "heading", 0.0, "pitch", 0.0));

        // Each camera value is asserted right after its command. Every command changes only what
        // it names: animateToCoordinate keeps zoom 12.5, heading 90 and pitch 30.
        // animateToNavigation sets centre, bearing and pitch but keeps zoom 12.5. animateToRegion
        // sets centre and zoom but keeps bearing 180 and pitch 10.
        mapManager.receiveCommand(view, "animateToCamera", JavaOnlyArray.of(
                JavaOnlyMap.of("center", point(48.85, 2.35), "zoom", 12.5, "heading", 90.0, "pitch", 30.0), 0));
        assertCamera(view, 48.85, 2.35, 12.5, 90, 30);
        mapManager.receiveCommand(view, "animateToCoordinate", JavaOnlyArray.of(point(51.5, -0.12), 300));
        assertCamera(view, 51.5, -0.12, 12.5, 90, 30);
        mapManager.receiveCommand(view, "animateToBearing", JavaOnlyArray.of(45.0, 300));
        assertCamera(view, 51.5, -0.12, 12.5, 45, 30);
        mapManager.receiveCommand(view, "animateToViewingAngle", JavaOnlyArray.of(50.0, 300));
        assertCamera(view, 51.5, -0.12, 12.5, 45, 50);
        mapManager.receiveCommand(view, "animateToNavigation", JavaOnlyArray.of(point(40.4, -3.7), 180.0, 10.0, 300));
        assertCamera(view, 40.4, -3.7, 12.5, 180, 10);
        mapManager.receiveCommand(view, "animateToRegion", JavaOnlyArray.of(region(41.9, 12.5, 0.2), 300));
        assertCamera(view, 41.9, 12.5, regionZoom(41.9, 12.5, 0.2), 180, 10);
    }

    @Test
    public void fitCommandsFitTheCameraToMarkersAndCoordinates() {
        AirTTMapView view = laidOutMap();
        marker(view, "a", 52.0, 4.0);
        marker(view, "b", 53.0, 5.0);
        marker(view, "c", 50.0, 8.0);

        // Markers a and b span 52 to 53 and 4 to 5, giving centre 52.5, 4.5 and 1 degree deltas.
        mapManager.receiveCommand(view, "fitToSuppliedMarkers", JavaOnlyArray.of(JavaOnlyArray.of("a", "b"), null, true));
        assertCamera(view, 52.5, 4.5, regionZoom(52.5, 4.5, 1.0), 0, 0);
        // All three markers span latitude 50 to 53 (centre 51.5, span 3) and longitude 4 to 8
        // (centre 6, span 4).
        mapManager.receiveCommand(view, "fitToElements", JavaOnlyArray.of(true));
        assertCamera(view, 51.5, 6.0, new TTLatLngBounds(51.5, 6.0, 3, 4).getZoomLevel() - 0.6, 0, 0);

        mapManager.receiveCommand(view, "fitToCoordinates", JavaOnlyArray.of(JavaOnlyArray.of(point(10, 20), point(11, 21)),
                JavaOnlyMap.of("top", 10, "left", 20, "bottom", 30, "right", 40), true));
        assertCamera(view, 10.5, 20.5, regionZoom(10.5, 20.5, 1.0), 0, 0);
        // The edge padding reaches the native map ordered top, left, right, bottom: 10, 20, 40,
        // 30.
        assertArrayEquals(new double[]{10, 20, 40, 30}, NativeMapViewImpl.getLastCreated().getPadding(), DELTA);
    }

    @Test
    public void mapBoundariesAreSetByCommandAndReadThroughTheModule() {
        AirTTMapView view = laidOutMap();

        // The corners (53, 5) and (52, 4) centre the camera at 52.5, 4.5 with 1 degree deltas.
        mapManager.receiveCommand(view, "setMapBoundaries", JavaOnlyArray.of(point(53, 5), point(52, 4)));
        assertCamera(view, 52.5, 4.5, regionZoom(52.5, 4.5, 1.0), 0, 0);

        TTLatLngBounds shown = new TTLatLngBounds(view.map.getCurrentBounds());
        // getMapBoundaries resolves with the bounds the map currently shows, as nested northEast
        // and southWest maps of longitude and latitude.
        assertEquals(Map.of("northEast", Map.of("longitude", shown.northeast.getLongitude(), "latitude", shown.northeast.getLatitude()),
                        "southWest", Map.of("longitude", shown.southwest.getLongitude(), "latitude", shown.southwest.getLatitude())),
                host.resolve(promise -> module.getMapBoundaries(view.getId(), promise)));
    }

    @Test
    public void markerAndPolylineChildrenAreOnTheNativeMapUntilTheHostDropsTheView() {
        AirTTMapView view = laidOutMap();
        marker(view, "a", 52.0, 4.0);
        AirTTMapPolyline polyline = host.createView(polylineManager, "coordinates",
                JavaOnlyArray.of(point(52, 4), point(52.1, 4.1)), "strokeColor", (double) Color.GREEN, "strokeWidth", 8.0);
        // The polyline goes in as the second child, after the marker.
        mapManager.addView(view, polyline, 1);

        NativeMapViewImpl nativeMap = NativeMapViewImpl.getLastCreated();
        NativeMapViewImpl.StoredMarker stored = nativeMap.getMarkers().values().iterator().next();
        assertEquals(52.0, stored.latitude, DELTA);
        NativeMapViewImpl.StoredShape shape = nativeMap.getShapes().values().iterator().next();
        assertEquals(Color.GREEN, shape.color);
        assertEquals(8, shape.width, DELTA);

        // After the children are removed and the view is dropped, the native map holds no markers
        // and no shapes.
        mapManager.removeAllViews(view);
        mapManager.onDropViewInstance(view);
        assertTrue(nativeMap.getMarkers().isEmpty());
        assertTrue(nativeMap.getShapes().isEmpty());
    }

    @Test
    public void customMarkerViewChangesShowInItsIconWhileItTracksThem() {
        AirTTMapView view = laidOutMap();
        AirTTMapMarker marker = host.createView(markerManager, "coordinate", point(52, 4));
        ReactViewGroup custom = new ReactViewGroup(host.context);
        // The custom view is nested inside the marker, and the marker is then added to the map.
        markerManager.addView(marker, custom, 0);
        mapManager.addView(view, marker, 0);
        NativeMapViewImpl.StoredMarker stored = NativeMapViewImpl.getLastCreated().getMarkers().values().iterator().next();

        host.layout(custom, 20, 30);
        host.layout(marker, 20, 30);
        // After a 20 by 30 layout and 40 ms of main-looper time, the stored native marker has that
        // size.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(40));
        assertEquals(List.of(20, 30), List.of(stored.width, stored.height));

        host.setProps(markerManager, marker, "tracksViewChanges", false);
        // With tracksViewChanges off, a 40 by 40 layout plus 80 ms of idling leaves the stored
        // size at 20 by 30.
        host.layout(marker, 40, 40);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(80));
        assertEquals(List.of(20, 30), List.of(stored.width, stored.height));
    }

    @Test
    public void movingTheCameraSendsTheNewRegionToJs() {
        AirTTMapView view = laidOutMap();

        // Duration 0 is used, and the last recorded event is then checked.
        mapManager.receiveCommand(view, "animateToCoordinate", JavaOnlyArray.of(point(48.85, 2.35), 0));

        JsEvent event = host.events.get(host.events.size() - 1);
        TTLatLngBounds region = new TTLatLngBounds(view.map.getUiSettings().getCameraPosition());
        // The event is onRegionChange with continuous true. Its deltas are the spans of the bounds
        // built from the resulting camera position.
        assertEquals(new JsEvent(view.getId(), "onRegionChange", Map.of("continuous", true, "region", Map.of(
                "latitude", 48.85, "longitude", 2.35,
                "latitudeDelta", region.northeast.getLatitude() - region.southwest.getLatitude(),
                "longitudeDelta", region.northeast.getLongitude() - region.southwest.getLongitude()))), event);
    }

    @Test
    public void moduleResolvesWhatUtilsComputes() {
        // The same route is given as bridge maps for the module and as LatLng points for Utils, so
        // the two results can be compared directly.
        JavaOnlyArray route = JavaOnlyArray.of(point(52.0, 4.0), point(52.0, 4.01), point(52.01, 4.01));
        List<LatLng> points = List.of(new LatLng(52.0, 4.0), new LatLng(52.0, 4.01), new LatLng(52.01, 4.01));
        WritableNativeMap projection = Utils.searchCorrectProjection(new LatLng(52.0001, 4.005), points, 3, 50, 10, 90, null, false);
        assertEquals(projection.toHashMap(), host.resolve(promise ->
                module.searchCorrectProjection(point(52.0001, 4.005), route, 3, 50, 10, 90, null, false, promise)));
        assertEquals(Utils.searchClosestInstructionsIndex(52.0001, 4.009, route).toHashMap(),
                host.resolve(promise -> module.searchClosestInstructionsIndex(52.0001, 4.009, route, promise)));
        assertEquals(true, host.resolve(promise -> module.checkOfftrack(10, 30, 50, 0, 0, promise)));

        // updateProcessedData stores state in the module. Afterwards "v2" reports no need to
        // recalculate, while the stored "v1" reports a need.
        module.updateProcessedData("v1", true);
        assertEquals(true, host.resolve(promise -> module.isNoNeedToCalculateNewPolyline("v2", true, promise)));
        assertEquals(false, host.resolve(promise -> module.isNoNeedToCalculateNewPolyline("v1", true, promise)));
    }

    @Test
    public void setRegionTakesAZoomLevelFrom0To20OverTheDeltas() {
        AirTTMapView view = laidOutMap();

        host.setProps(mapManager, view, "region", JavaOnlyMap.of("latitude", 10.0, "longitude", 20.0,
                "latitudeDelta", 1.0, "longitudeDelta", 1.0, "zoomLevel", 5.0));
        // A zoomLevel of 5 is used directly, with the usual 0.6 taken off, giving 4.4.
        assertCamera(view, 10, 20, 5 - 0.6, 0, 0);
        host.setProps(mapManager, view, "region", JavaOnlyMap.of("latitude", 10.0, "longitude", 20.0,
                "latitudeDelta", 1.0, "longitudeDelta", 1.0, "zoomLevel", 21.0));
        // A zoomLevel of 21 is not used. The zoom then comes from the 1 degree deltas instead.
        assertCamera(view, 10, 20, regionZoom(10, 20, 1.0), 0, 0);
    }

    @Test
    public void theSizeAppliesAPendingRegionOverAPendingCamera() {
        JavaOnlyMap camera = JavaOnlyMap.of("center", point(48.85, 2.35), "zoom", 14.5, "heading", 30.0, "pitch", 20.0);
        AirTTMapView both = host.createView(mapManager, "camera", camera, "region", region(52.37, 4.89, 0.1));
        host.layoutMap(mapManager, both, 400, 600);
        // With both props pending, sizing the view applies the region rather than the camera.
        assertCamera(both, 52.37, 4.89, regionZoom(52.37, 4.89, 0.1), 0, 0);

        AirTTMapView cameraOnly = host.createView(mapManager, "camera", camera);
        // Before layout, a camera prop given alone leaves the camera at zero everywhere. The
        // camera is applied only when the size arrives.
        assertCamera(cameraOnly, 0, 0, 0, 0, 0);
        host.layoutMap(mapManager, cameraOnly, 400, 600);
        assertCamera(cameraOnly, 48.85, 2.35, 14.5, 30, 20);
    }
}
