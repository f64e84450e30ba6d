package com.obsatro.online.sdk.map;

import com.obsatro.online.sdk.common.location.LatLng;

import java.io.Serializable;

/**
 * This class allows to build a Marker for TomtomMap#addMarker, which gives the marker its id.
 */
public class MarkerBuilder {

    private final LatLng position;
    /**
     * Null until icon is called.
     */
    private Icon icon;
    private MarkerAnchor anchor = MarkerAnchor.Center;
    private Serializable tag;

    private MarkerBuilder(LatLng position) {
        this.position = position;
    }

    /**
     * @param position geographical position of the marker
     * @return new builder
     */
    public static MarkerBuilder create(LatLng position) {
        return new MarkerBuilder(position);
    }

    /**
     * Method to set the icon of the Marker. A marker needs one to be put on the map.
     *
     * @param icon icon of the Marker
     * @return this builder
     */
    public MarkerBuilder icon(Icon icon) {
        this.icon = icon;
        return this;
    }

    /**
     * Method to set which part of the icon stands on the marker's position; Center by default.
     *
     * @param anchor anchor of the icon
     * @return this builder
     */
    public MarkerBuilder anchor(MarkerAnchor anchor) {
        this.anchor = anchor;
        return this;
    }

    /**
     * Method to set the tag of the Marker.
     *
     * @param tag TAG to be specified to a Marker
     * @return this builder
     */
    public MarkerBuilder tag(Serializable tag) {
        this.tag = tag;
        return this;
    }

    /**
     * The marker has id 0 until the map gives it one.
     */
    MarkerImpl build() {
        // Only the icon, position, tag and anchor come from the builder; the other arguments are
        // fixed values.
        return new MarkerImpl(0, icon, position, tag, 0, anchor, false, null, false, false);
    }
}
