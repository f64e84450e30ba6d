package com.obsatro.core.maps;

import com.obsatro.online.sdk.common.location.LatLng;

import java.util.List;

/**
 * Instance of cluster which contains marker identifiers, marker position and
 * unclusterZoomDelta.
 */
public class MarkerCluster {

    /**
     * Instance of Marker identifiers.
     */
    List<Long> markerIds;

    /**
     * Instance of unclusterZoomDelta.
     */
    int unclusterZoomDelta;

    /**
     * Instance of marker position.
     */
    LatLng position;

    /**
     * Gets marker identifiers.
     *
     * @return List of marker identifiers.
     */
    public List<Long> getMarkerIds() {
        // Returns the stored list itself, so changes made through it alter this cluster.
        return markerIds;
    }

    /**
     * Gets marker position.
     *
     * @return LatLng Position of marker.
     */
    public LatLng getPosition() {
        return position;
    }

    /**
     * Gets unclusterZoomDelta.
     *
     * @return int unclusterZoomDelta.
     */
    public int getUnclusterZoomDelta() {
        return unclusterZoomDelta;
    }

    /**
     * Creates new MarkerCluster with given specification.
     *
     * @param unclusterZoomDelta unclusterZoomDelta of cluster.
     * @param latLng             position of cluster.
     * @param markerIds          contains marker identifiers.
     */
    public MarkerCluster(int unclusterZoomDelta, LatLng latLng, List<Long> markerIds) {
        // No value is checked here, so any delta and a null position or list are stored as given.
        this.unclusterZoomDelta = unclusterZoomDelta;
        this.position = latLng;
        // The caller's list is kept as is, not copied. Later changes to it show through
        // getMarkerIds.
        this.markerIds = markerIds;
    }

}
