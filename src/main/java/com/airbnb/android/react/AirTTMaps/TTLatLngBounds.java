/*
 * Represents a latitude/longitude box as final northeast, southwest and center points, built from
 * two corners, a center plus spans, a center plus zoom, a camera position, a bounding box, or the
 * extremes of points gathered by the nested Builder. getZoomLevel turns the larger side of the box
 * into a zoom value, which the camera builder methods pair with the center. contains treats an
 * east edge lying west of the west edge as a box wrapping the antimeridian.
 */
package com.airbnb.android.react.AirTTMaps;

import android.util.Log;

import com.obsatro.online.sdk.common.location.BoundingBox;
import com.obsatro.online.sdk.common.location.LatLng;
import com.obsatro.online.sdk.map.CameraPosition;

import java.util.ArrayList;
import java.util.List;

public class TTLatLngBounds {
    private static final String TAG = "LatLngBounds";
    public final LatLng northeast;
    public final LatLng southwest;
    public final LatLng center;

    /**
     * Copies both corners and puts the center halfway along each axis from the southwest corner,
     * so SW (10, 20) and NE (14, 30) give center (12, 25).
     */
    public TTLatLngBounds(LatLng SW, LatLng NE) {
        northeast = new LatLng(NE.getLatitude(), NE.getLongitude());
        southwest = new LatLng(SW.getLatitude(), SW.getLongitude());

        double latDiff = Math.abs(northeast.getLatitude() - southwest.getLatitude());
        double lngDiff = Math.abs(northeast.getLongitude() - southwest.getLongitude());

        double centerLat = southwest.getLatitude() + latDiff / 2;
        double centerLng = southwest.getLongitude() + lngDiff / 2;
        center = new LatLng(centerLat, centerLng);
    }

    public TTLatLngBounds(double lat, double lng, double spanLat, double spanLng) {
        center = new LatLng(lat, lng);

        // Latitude edges are clamped to the poles while longitude edges wrap by one turn, so
        // center (0, 170) with spans (10, 40) gives NE (5, -170) and SW (-5, 150), a box that
        // contains reads as wrapping.
        double latN = Math.min(90, lat + spanLat / 2);
        double latS = Math.max(-90, lat - spanLat / 2);
        double lonE = lng + spanLng / 2;
        double lonW = lng - spanLng / 2;

        if (lonE > 180) { lonE -= 360; }
        if (lonW < -180) { lonW = 360 + lonW; }

        northeast = new LatLng(latN, lonE);
        southwest = new LatLng(latS, lonW);
    }

    public TTLatLngBounds(double lat, double lng, double zoom) {
        // Zoom is clamped to 0..20 and the half-width is 180 / 2^zoom / 2, so zoom 0 gives 90 and
        // zoom 1 gives 45; capping it at 90 - |lat| keeps the latitude edges within ±90.
        double zoomInRange = Math.min(Math.max(zoom, 0), 20);
        double zoomPow = Math.pow(2, zoomInRange);
        double zoomNShift = (zoomPow > 0) ? 180 / zoomPow : 0;
        double shift = Math.min(zoomNShift / 2, 90 - (Math.abs(lat)));

        center = new LatLng(lat, lng);

        double lonE = lng + shift;
        double lonW = lng - shift;

        if (lonE > 180) { lonE -=360; }
        if (lonW < -180) { lonW = 360 + lonW; }

        northeast = new LatLng(lat + shift, lonE);
        southwest = new LatLng(lat - shift, lonW);
    }

    public TTLatLngBounds(CameraPosition cameraPosition) {
        this(
            cameraPosition.getFocusPosition().getLatitude(),
            cameraPosition.getFocusPosition().getLongitude(),
            cameraPosition.getZoom()
        );
    }

    public TTLatLngBounds(BoundingBox boundingBox) {
        center = boundingBox.getCenter();

        LatLng topLeft = boundingBox.getTopLeft();
        LatLng bottomRight = boundingBox.getBottomRight();
        // Top-left supplies the north latitude and west longitude; bottom-right supplies the south
        // latitude and east longitude.
        northeast = new LatLng(topLeft.getLatitude(), bottomRight.getLongitude());
        southwest = new LatLng(bottomRight.getLatitude(), topLeft.getLongitude());
    }

    public double getZoomLevel() {
        double diffLat = northeast.getLatitude() - southwest.getLatitude();
        double diffLng = northeast.getLongitude() - southwest.getLongitude();
        // A negative longitude span means the box wraps the antimeridian, so a full turn is added.
        if (diffLng < 0) { diffLng += 360; }
        if (diffLat < 0) { Log.w("AirTT", "Wrong values " + toString()); diffLat = Math.abs(diffLat); }

        double minDeg = 0.0001717;
        double maxDeg = 360 / 2;

        // The larger side is clamped between minDeg and 180 and the zoom is log2(180 / side): a
        // 1-degree box gives about 7.49, a 180-degree box gives 0.
        double maxDiff = Math.max(Math.max(diffLat, diffLng), minDeg);
        double diff = Math.min(maxDiff, maxDeg);

        double ratio = maxDeg / diff;
        return Math.log(ratio) / Math.log(2);
    }

    public CameraPosition.CameraPositionBuilder cameraPositionBuilder() {
        double zoom = getZoomLevel();
        // Subtracts 0.6 and floors at 0, so the 1-degree example is sent as about 6.89.
        double tomTomZoom = Math.max(0, zoom - 0.6);

        return new CameraPosition.CameraPositionBuilder()
                .focusPosition(center)
                .zoom(tomTomZoom);
    }

    public CameraPosition.CameraPositionBuilder cameraPositionBuilderWithZoom(double tomTomZoom) {
        // Clamps to the same 0..20 range the zoom constructor uses.
        double atLeast = Math.max(tomTomZoom, 0);
        double atMost = Math.min(atLeast, 20);

        return new CameraPosition.CameraPositionBuilder()
                .focusPosition(center)
                .zoom(atMost);
    }

    public static final class Builder {
        private List<LatLng> _points = null;

        public Builder() {
            this._points = new ArrayList<>();
        }

        public Builder include(LatLng latLng) {
            if (_points == null) return this;

            this._points.add(latLng);
            return this;
        }

        /**
         * minLat and minLng become SW, and maxLat and maxLng become NE. With no points, SW is
         * (MAX_VALUE, MAX_VALUE) and NE is (-MAX_VALUE, -MAX_VALUE). Points on both sides of the
         * antimeridian produce a box spanning the long way round.
         */
        public TTLatLngBounds build() {
            double minLat = Double.MAX_VALUE;
            double minLng = Double.MAX_VALUE;
            double maxLat = -Double.MAX_VALUE;
            double maxLng = -Double.MAX_VALUE;

            for (LatLng point : this._points) {
                minLat = Math.min(minLat, point.getLatitude());
                minLng = Math.min(minLng, point.getLongitude());
                maxLat = Math.max(maxLat, point.getLatitude());
                maxLng = Math.max(maxLng, point.getLongitude());
            }

            LatLng NE = new LatLng(maxLat, maxLng);
            LatLng SW = new LatLng(minLat, minLng);

            // The two-corner constructor derives the center as the midpoint of these extremes.
            return new TTLatLngBounds(SW, NE);
        }
    }

    /**
     * Returns a new empty Builder that does not start from this object's corners.
     */
    public TTLatLngBounds.Builder builder() {
        return new TTLatLngBounds.Builder();
    }

    @Override
    public String toString() {
        return "LatLngBounds (NE)" + northeast + " (SW)" + southwest + " (C)" + center;
    }

    public boolean contains(LatLng position) {
        boolean checkedLng = false;
        // Bounds crossing the antimeridian have the east edge west of the west edge
        if (northeast.getLongitude() < southwest.getLongitude()) {
            // With SW longitude 150 and NE longitude -170, longitude 175 passes the first test,
            // -175 the second, and 0 fails both.
            checkedLng = position.getLongitude() >= southwest.getLongitude()
                    || position.getLongitude() <= northeast.getLongitude();
        } else {
            checkedLng = position.getLongitude() >= southwest.getLongitude()
                    && position.getLongitude() <= northeast.getLongitude();
        }
        // Latitude is checked inclusively, with no wrapping.
        return position.getLatitude() >= southwest.getLatitude()
                && position.getLatitude() <= northeast.getLatitude()
                && checkedLng;
    }
}
