package com.obsatro.online.sdk.map;

import java.io.Serializable;

/**
 * The {@link MarkerAnchor} describes which part of an icon that must be aligned
 * to an {@link Annotation} location.
 * For example when using {@link MarkerAnchor#TopLeft}, the top-left corner of
 * the marker's icon will be aligned with the geographic coordinates of the
 * Marker.
 * <p>
 * Taking {@link MarkerAnchor#Center} as an example, the center of the icon will
 * be aligned with the geographic coordinates of the Marker.
 * <p>
 * Note: Once the Marker is added on a map, the anchor can not be changed.
 */
public enum MarkerAnchor implements Serializable {

    /**
     * Anchors the center of the icon with the marker.
     */
    Center(0, -0.5f),
    /**
     * Anchors the left center of the icon with the marker.
     */
    Left(-0.5f, -0.5f),
    /**
     * Anchors the right center of the icon with the marker.
     */
    Right(0.5f, -0.5f),
    /**
     * Anchors the top center of the icon with the marker.
     */
    Top(0, 0),
    /**
     * Anchors the bottom center of the icon with the marker.
     */
    Bottom(0, -1),
    /**
     * Anchors the top left corner of the icon with the marker.
     */
    TopLeft(-0.5f, 0),
    /**
     * Anchors the top right corner of the icon with the marker.
     */
    TopRight(0.5f, 0),
    /**
     * Anchors the bottom left corner of the icon with the marker.
     */
    BottomLeft(-0.5f, -1),

    /**
     * Anchors the Bottom Right corner of the icon with the marker.
     */
    BottomRight(0.5f, -1);


    /**
     * These fields are public and not final, so any code can change the offsets shared by every
     * marker using this anchor.
     */
    public float xIconOffset;
    public float yIconOffset;

    /**
     * Offsets are fractions of icon size; x in [-0.5, 0.5] and y in [-1, 0], so Bottom (0, -1)
     * moves the icon up by its full height.
     */
    MarkerAnchor(float xIconOffset, float yIconOffset) {
        this.xIconOffset = xIconOffset;
        this.yIconOffset = yIconOffset;
    }
}
