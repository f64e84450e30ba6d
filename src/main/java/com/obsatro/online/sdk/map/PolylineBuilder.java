package com.obsatro.online.sdk.map;

import android.graphics.Color;

import com.obsatro.online.sdk.common.location.LatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * This class allows to build de Polyline instance as well as set all its properties.
 */
public class PolylineBuilder {
    /**
     * The default color is opaque white; default opacity is 1.
     */
    private List<LatLng> coordinates = new ArrayList<>();
    private float width = Polyline.DEFAULT_POLYLINE_WIDTH;
    private long id;
    private Object tag = "";
    private int color = Color.WHITE;
    private float opacity = 1;

    private PolylineBuilder() {

    }

    /**
     * This method adds coordinate to list of polyline coordinates. In order to create polyline geometry
     * you need to add at least 2 coordinates.
     *
     * @param coordinate geographical position to be added to polyline coordinates list. The existing list is being added the new coordinate.
     * @return this builder
     */
    public PolylineBuilder coordinate(LatLng coordinate) {
        // Only coordinates(null) can make the list null, and this recreates it on the next add.
        if (coordinates == null) {
            coordinates = new ArrayList<>();
        }
        this.coordinates.add(coordinate);
        return this;
    }

    /**
     * Method to set the {@link List} of coordinates of the Polyline.
     *
     * @param coordinates to be added for a Polyline. It will override previous list.
     * @return this builder
     */
    public PolylineBuilder coordinates(List<LatLng> coordinates) {
        // A copy, so coordinate() adds to no list of the caller's.
        this.coordinates = coordinates == null ? null : new ArrayList<>(coordinates);
        return this;
    }

    /**
     * Method used to set stroke width of a Polyline.
     *
     * @param width for a Polyline set in pixels.
     * @return this builder
     */
    public PolylineBuilder width(float width) {
        this.width = width;
        return this;
    }

    /**
     * Method to set the ID of the Polyline.
     *
     * @param id ID to be specified to a Polyline
     * @return this builder
     */
    public PolylineBuilder id(long id) {
        this.id = id;
        return this;
    }

    /**
     * Method to set the tag of the Polyline.
     *
     * @param tag TAG to be specified to a Polyline
     * @return this builder
     */
    public PolylineBuilder tag(Object tag) {
        this.tag = tag;
        return this;
    }

    /**
     * Method to set the color of the Polyline.
     *
     * @param color ARGB color in integer format
     * @return this builder
     */
    public PolylineBuilder color(int color) {
        this.color = color;
        return this;
    }

    /**
     * Method to set the polyline opacity.
     *
     * @param opacity opacity for a Polyline from [0.0, 1.0] where 0.0 - fully transparent
     * @return this builder
     */
    public PolylineBuilder opacity(float opacity) {
        this.opacity = opacity;
        return this;
    }

    public static PolylineBuilder create() {
        return new PolylineBuilder();
    }

    /**
     * No check here for at least two coordinates or a non-negative width; values are passed on as
     * set.
     */
    public Polyline build() {
        return new PolylineImpl(coordinates, width, id, tag, color, opacity);
    }
}
