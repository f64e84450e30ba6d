/*
 * Drives the map package end to end under Robolectric, with ReactHost acting as the JS side. It
 * builds the managers and the module from AirTTMapPackage, creates and lays out a map view, and
 * adds a marker with a custom view and a polyline. It then feeds in a simulated fused location,
 * sends four camera commands, calls three module methods through promises, and drops the view.
 * Each step prints a heading and ends in done, which prints the JS events logged since the last
 * done and then the current camera. The map field must be set before done or command runs, because
 * both read it.
 */
package com.airbnb.android.react.AirTTMaps.example;

import android.Manifest;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationManager;
import android.location.LocationRequest;
import android.os.Looper;

import com.airbnb.android.react.AirTTMaps.AirTTMapManager;
import com.airbnb.android.react.AirTTMaps.AirTTMapMarker;
import com.airbnb.android.react.AirTTMaps.AirTTMapMarkerManager;
import com.airbnb.android.react.AirTTMaps.AirTTMapModule;
import com.airbnb.android.react.AirTTMaps.AirTTMapPackage;
import com.airbnb.android.react.AirTTMaps.AirTTMapPolyline;
import com.airbnb.android.react.AirTTMaps.AirTTMapPolylineManager;
import com.airbnb.android.react.AirTTMaps.AirTTMapView;
import com.facebook.react.bridge.JavaOnlyArray;
import com.facebook.react.bridge.JavaOnlyMap;
import com.facebook.react.uimanager.ViewManager;
import com.facebook.react.views.view.ReactViewGroup;
import com.obsatro.core.maps.NativeGpsIndicatorWrapper;
import com.obsatro.core.maps.NativeMapViewImpl;
import com.obsatro.online.sdk.map.CameraPosition;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * The example: does React Native's part as host under Robolectric. It loads AirTTMapPackage,
 * creates a map view through its manager, sets props, adds a marker with a custom view and a
 * polyline, passes a layout size, sends commands and calls the module, and prints each event JS
 * would receive and the camera after each step. Run it with
 * {@code mvn -B test -Dtest=AirTTMapExample}.
 */
@RunWith(RobolectricTestRunner.class)
public class AirTTMapExample {

    /**
     * Supplies the activity, the React contexts and the ordered log of events sent to JS.
     */
    private final ReactHost host = new ReactHost();
    private AirTTMapView map;
    /**
     * Cursor into host.events: the index of the first event not yet printed. Only done advances
     * it, so each event prints exactly once.
     */
    private int printedEvents;

    @Test
    public void run() {
        AirTTMapPackage mapPackage = new AirTTMapPackage();
        List<ViewManager> managers = mapPackage.createViewManagers(host.appContext);
        // These casts assume createViewManagers lists the map, marker and polyline managers in
        // that order; any other order throws ClassCastException here.
        AirTTMapManager mapManager = (AirTTMapManager) managers.get(0);
        AirTTMapMarkerManager markerManager = (AirTTMapMarkerManager) managers.get(1);
        AirTTMapPolylineManager polylineManager = (AirTTMapPolylineManager) managers.get(2);
        AirTTMapModule module = (AirTTMapModule) mapPackage.createNativeModules(host.appContext).get(0);
        // The permission is granted before the map view is created, so it is already in place when
        // the showsUserLocation prop arrives.
        shadowOf(host.activity.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);

        step("create the map view: initialRegion Amsterdam (deltas 0.05), loadingEnabled, user location on with balanced priority");
        // Props alternate between name and value. Colors are passed as doubles, the way JS numbers
        // reach the bridge, and the priority here is the balanced quality (102).
        map = host.createView(mapManager,
                "initialRegion", region(52.3731, 4.8926, 0.05),
                "loadingEnabled", true, "loadingBackgroundColor", (double) Color.WHITE,
                "showsUserLocation", true, "userLocationPriority", LocationRequest.QUALITY_BALANCED_POWER_ACCURACY,
                "userLocationUpdateInterval", 2000, "userLocationFastestInterval", 1000);
        // pushEvent posts events to the UI thread, so onMapReady only reaches host.events once the
        // looper is idled here.
        host.idle();
        done();

        step("lay the map view out at 400x600 (the size reaches the view as extra data)");
        // The size 400x600 reaches the view through updateExtraData before the view gets its own
        // layout.
        host.layoutMap(mapManager, map, 400, 600);
        done();

        step("add a marker \"dam\" with a 24x32 custom view, and a red polyline");
        AirTTMapMarker marker = host.createView(markerManager, "identifier", "dam", "coordinate", point(52.3731, 4.8926));
        ReactViewGroup custom = new ReactViewGroup(host.context);
        custom.setBackgroundColor(Color.BLUE);
        // The child goes in before the marker joins the map, so addToMap finds a child and
        // registers the marker with ViewChangesTracker.
        markerManager.addView(marker, custom, 0);
        // At this point the marker has no size yet, so addToMap draws the placeholder icon; the
        // layout below gives it 24x32 for later redraws.
        mapManager.addView(map, marker, 0);
        host.layout(custom, 24, 32);
        host.layout(marker, 24, 32);
        // Advances the main looper 40 ms so that work posted with that delay can run before the
        // native markers are inspected.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(40));
        AirTTMapPolyline polyline = host.createView(polylineManager, "strokeColor", (double) Color.RED, "strokeWidth", 6.0,
                "coordinates", JavaOnlyArray.of(point(52.3731, 4.8926), point(52.3791, 4.9003)));
        mapManager.addView(map, polyline, 1);
        NativeMapViewImpl nativeMap = NativeMapViewImpl.getLastCreated();
        // Takes the first stored native marker; it throws NoSuchElementException if the map holds
        // no markers.
        NativeMapViewImpl.StoredMarker stored = nativeMap.getMarkers().values().iterator().next();
        System.out.printf("   native map: %d marker(s), icon %dx%d; %d shape(s)%n", nativeMap.getMarkers().size(),
                stored.width, stored.height, nativeMap.getShapes().size());
        done();

        step("a location arrives from the fused provider");
        LocationManager locationManager = host.activity.getSystemService(LocationManager.class);
        // The request the view registered with the fused provider. The printout below compares its
        // quality and intervals with the props set in the first step.
        LocationRequest request = shadowOf(locationManager).getLocationRequests(LocationManager.FUSED_PROVIDER).get(0);
        Location location = new Location(LocationManager.FUSED_PROVIDER);
        location.setLatitude(52.3702);
        location.setLongitude(4.8952);
        shadowOf(locationManager).simulateLocation(location);
        // Runs the location callbacks that simulateLocation posted, so the GPS indicator state
        // read below is current.
        host.idle();
        NativeGpsIndicatorWrapper indicator = NativeGpsIndicatorWrapper.getLastCreated();
        System.out.printf("   request: quality %d, interval %d ms, fastest %d ms; indicator %s at %s%n", request.getQuality(),
                request.getIntervalMillis(), request.getMinUpdateIntervalMillis(),
                indicator.isVisible() ? "shown" : "hidden", indicator.getLocation());
        done();

        // Arguments are the camera map and a 500 ms duration; command packs them into one array
        // exactly as JS would send them.
        command(mapManager, "animateToCamera", JavaOnlyMap.of("center", point(52.36, 4.88), "zoom", 14.5, "heading", 90.0, "pitch", 30.0), 500);
        command(mapManager, "animateToBearing", 0.0, 300);
        // Sends null as the padding map; receiveCommand passes it through to fitToSuppliedMarkers
        // unchanged.
        command(mapManager, "fitToSuppliedMarkers", JavaOnlyArray.of("dam"), null, true);
        command(mapManager, "fitToCoordinates", JavaOnlyArray.of(point(52.35, 4.85), point(52.39, 4.93)),
                JavaOnlyMap.of("top", 20, "left", 20, "bottom", 20, "right", 20), true);

        step("module getMapBoundaries(" + map.getId() + ")");
        // resolve idles the looper, which is needed because getMapBoundaries posts to the UI
        // thread and waits for the map to be ready. It returns the resolved map converted to a
        // HashMap.
        System.out.println("   resolved: " + host.resolve(promise -> module.getMapBoundaries(map.getId(), promise)));
        step("module searchCorrectProjection: a car beside the polyline, heading 45 degrees at 10 m/s");
        // Arguments: start point 0, maximum distance 50, speed 10, direction 45, no instruction,
        // and alwaysLookForward false.
        System.out.println("   resolved: " + host.resolve(promise -> module.searchCorrectProjection(point(52.3735, 4.8929),
                JavaOnlyArray.of(point(52.3731, 4.8926), point(52.3791, 4.9003)), 0, 50, 10, 45, null, false, promise)));
        step("module checkOfftrack(threshold 10, off-route 30, distance 22, heading 45, bearing 43)");
        System.out.println("   resolved: " + host.resolve(promise -> module.checkOfftrack(10, 30, 22, 45, 43, promise)));

        step("the host drops the map view");
        // Children are removed first, which takes the marker and polyline off the native map, and
        // only then is the view dropped. The printed counts show what the native map still holds.
        mapManager.removeAllViews(map);
        mapManager.onDropViewInstance(map);
        System.out.printf("   native map: %d marker(s), %d shape(s)%n", nativeMap.getMarkers().size(), nativeMap.getShapes().size());
    }

    /**
     * Prints the command and its arguments, sends them in one array as the host would, then prints
     * the resulting events and camera.
     */
    private void command(AirTTMapManager mapManager, String name, Object... args) {
        step("command " + name + " " + JavaOnlyArray.of(args));
        mapManager.receiveCommand(map, name, JavaOnlyArray.of(args));
        done();
    }

    private static void step(String what) {
        System.out.println("== " + what);
    }

    /**
     * Prints only the events added since the previous call, then reads the camera from the map's
     * UI settings.
     */
    private void done() {
        for (; printedEvents < host.events.size(); printedEvents++) {
            ReactHost.JsEvent event = host.events.get(printedEvents);
            System.out.println("   JS <- " + event.name() + " #" + event.tag() + " " + event.data());
        }
        CameraPosition camera = map.map.getUiSettings().getCameraPosition();
        System.out.printf("   camera: %.5f, %.5f zoom %.2f bearing %.0f pitch %.0f%n", camera.getFocusPosition().getLatitude(),
                camera.getFocusPosition().getLongitude(), camera.getZoom(), camera.getBearing(), camera.getPitch());
    }

    private static JavaOnlyMap point(double latitude, double longitude) {
        return JavaOnlyMap.of("latitude", latitude, "longitude", longitude);
    }

    /**
     * Uses the same delta for latitude and longitude, e.g. 0.05 on both axes for the Amsterdam
     * region.
     */
    private static JavaOnlyMap region(double latitude, double longitude, double delta) {
        return JavaOnlyMap.of("latitude", latitude, "longitude", longitude, "latitudeDelta", delta, "longitudeDelta", delta);
    }
}
