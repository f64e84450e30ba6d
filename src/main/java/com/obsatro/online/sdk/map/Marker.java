package com.obsatro.online.sdk.map;

import com.google.common.base.Optional;

/**
 * Markers are indicators used to denote a geographical location on a map.
 *
 * @see Annotation
 */
public interface Marker extends Annotation, MapPoint {

    /**
     * Only one listener is kept; setting a new one replaces the previous one.
     */
    void setSelectedListener(OnMarkerSelectedListener selectedListener);

    boolean isSelected();

    void select();

    void deselect();

    /**
     * Absent when no balloon was given to the marker.
     */
    Optional<? extends MarkerBalloon> getMarkerBalloon();

    int getIconWidth();

    int getIconHeight();

    /**
     * {@code Anchor} specifies which part of icon that must be aligned to Annotation location.
     *
     * @return icon's {@code Anchor}
     */
    MarkerAnchor getAnchor();

    /**
     * Find out if marker can show a balloon. By default a balloon is allowed.
     *
     * @return True if a balloon can be shown, false otherwise
     */
    boolean canShowBalloon();

    /**
     * Set the property to determine if marker can show a balloon or not.
     *
     * @param balloonAllowed Set to true to allow a balloon to be shown, false otherwise
     */
    void canShowBalloon(boolean balloonAllowed);

    /**
     * Returns whether the marker is a decal. If a marker is a decal that means
     * it cannot be rotated with the map. Default a marker is not decal.
     *
     * @return True if a marker can not be rotated, false otherwise
     */
    boolean isDecal();

    /**
     * Check if this marker is supposed to be part of marker clustering.
     *
     * @return True if this marker instance should be a part of a cluster, false otherwise
     */
    boolean shouldCluster();

    /**
     * Mark this marker as draggable. After calling this method this marker instance
     * can be moved on the map by user interacting with the map.
     */
    void markAsDraggable();

    /**
     * Remove dragging ability from this marker. After calling this method
     * the marker can only be moved programmatically.
     */
    void unmarkAsDraggable();

    /**
     * Identify if this marker can be moved with user actions on the map.
     *
     * @return True if can be moved, false otherwise.
     */
    boolean isDraggable();
}
