package com.obsatro.online.sdk.map;

import com.google.common.collect.ImmutableList;
import com.obsatro.online.sdk.common.location.LatLng;

import java.util.List;

/**
 * A polyline as built by PolylineBuilder; the one put on the map by build(MapViewController)
 * carries the id the map gave it.
 */
class PolylineImpl extends AbstractOverlay implements Polyline {

    private static final long serialVersionUID = 3412079153390312855L;

    private final List<LatLng> coordinates;
    private final float width;

    PolylineImpl(List<LatLng> coordinates, float width, long id, Object tag, int color, float opacity) {
        // The list is copied into an immutable one, so later changes to the caller's list never
        // reach the polyline and getCoordinates cannot be modified. A null element throws
        // NullPointerException.
        this.coordinates = ImmutableList.copyOf(coordinates);
        this.width = width;
        this.id = id;
        this.tag = tag;
        this.color = color;
        this.opacity = opacity;
    }

    @Override
    public List<LatLng> getCoordinates() {
        return coordinates;
    }

    @Override
    public float getWidth() {
        return width;
    }

    /**
     * The native map takes the coordinates as latitude, longitude pairs in one flat array.
     */
    @Override
    Overlay build(MapViewController mapViewController) {
        // Example: (52.1, 4.3) and (52.2, 4.4) give [52.1, 4.3, 52.2, 4.4]. An empty list gives an
        // empty array.
        double[] flatCoordinates = new double[coordinates.size() * 2];
        for (int i = 0; i < coordinates.size(); i++) {
            flatCoordinates[2 * i] = coordinates.get(i).getLatitude();
            flatCoordinates[2 * i + 1] = coordinates.get(i).getLongitude();
        }
        long mapId = mapViewController.addPolyline(flatCoordinates, width, opacity, color);
        // This object keeps its id. The map's id goes on a new copy, so only the returned polyline
        // works with removePolyline.
        return new PolylineImpl(coordinates, width, mapId, tag, color, opacity);
    }
}
