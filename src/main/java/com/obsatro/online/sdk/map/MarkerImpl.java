package com.obsatro.online.sdk.map;

import com.google.common.base.MoreObjects;
import com.google.common.base.Objects;
import com.google.common.base.Optional;
import com.obsatro.online.sdk.common.location.LatLng;

import java.io.Serializable;

import timber.log.Timber;

/**
 * {@code Marker} is an {@code Annotation} that has an Icon associated with it.
 * <p>
 * {@code Marker} can also be assigned a balloon which can be tied to an {@code onClick} event for your own purpose.
 * This balloon can be any object implementing {@link MarkerBalloon} interface.
 * <p>
 * For more information on how to build this object please refer to the {@link MarkerBuilder}.
 *
 */
class MarkerImpl implements Marker {

    private static final long serialVersionUID = 5376826711471952278L;

    private long id;
    private LatLng position;
    private Icon icon;
    private MarkerAnchor anchor;
    private Object tag;
    private boolean decal;
    private float rotation;
    /**
     * Starts deselected and balloons start allowed, matching the interface defaults.
     */
    private boolean selected = false;
    private boolean balloonAllowed = true;
    private boolean shouldCluster;
    private BaseMarkerBalloon markerBalloon;
    private boolean draggable;

    /**
     * Transient, so a deserialized marker has no listener until one is set again.
     */
    private transient OnMarkerSelectedListener selectedListener;

    @Override
    public LatLng getPosition() {
        return position;
    }

    @Override
    public boolean isDecal() {
        return decal;
    }

    public MarkerImpl() {
    }

    public MarkerImpl(long id,
               Icon icon,
               LatLng position,
               Serializable tag,
               float rotation,
               MarkerAnchor anchor,
               boolean decal,
               BaseMarkerBalloon markerBalloon,
               boolean shouldCluster,
               boolean draggable) {

        this.id = id;
        this.icon = icon;
        this.position = position;
        this.tag = tag;
        this.rotation = rotation;
        this.anchor = anchor;
        this.decal = decal;
        this.markerBalloon = markerBalloon;
        this.shouldCluster = shouldCluster;
        this.draggable = draggable;
    }

    @Override
    public boolean isSelected() {
        return selected;
    }

    @Override
    public boolean isDraggable() {
        return draggable;
    }

    /**
     * Idempotent: a second select returns early and the listener is not told again.
     */
    @Override
    public void select() {
        Timber.v("select()");
        if (selected) {
            Timber.i("Marker already selected");
            return;
        }

        selected = true;

        if (selectedListener != null) {
            selectedListener.onMarkerSelected(this);
        }
    }

    /**
     * Idempotent like select; the listener hears only real state changes.
     */
    @Override
    public void deselect() {
        Timber.v("deselect()");

        if (!selected) {
            Timber.i("Marker is already deselected");
            return;
        }

        selected = false;

        if (selectedListener != null) {
            selectedListener.onMarkerDeselected(this);
        }
    }

    /**
     * Method to get the anchor point of the icon specified in the Annotation.
     *
     * @return the anchor of the Annotation
     */
    @Override
    public MarkerAnchor getAnchor() {
        return anchor;
    }

    @Override
    public boolean canShowBalloon() {
        return balloonAllowed;
    }

    @Override
    public void canShowBalloon(boolean balloonAllowed) {
        this.balloonAllowed = balloonAllowed;
    }

    MarkerAnchor currentAnchor() {
        return anchor;
    }

    Icon getIcon() {
        return icon;
    }

    void setIcon(Icon icon) {
        this.icon = icon;
    }

    /**
     * The id can change after construction, which also changes equality.
     */
    void setId(long id) {
        this.id = id;
    }

    float getRotation() {
        return rotation;
    }

    @Override
    public long getId() {
        return id;
    }

    /**
     * Equality depends only on the id and the exact class, so two markers with the same id count
     * as equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        Annotation that = (Annotation) o;

        return id == that.getId();
    }

    /**
     * Taken from the id alone, as equals is, so equal markers have the same hash code.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(id);
    }

    @Override
    public void setSelectedListener(OnMarkerSelectedListener selectedListener) {
        Timber.v("setSelectedListener(selectedListener = " + selectedListener + ")");
        this.selectedListener = selectedListener;
    }

    /**
     * Throws NullPointerException when the marker was built with no icon.
     */
    @Override
    public int getIconWidth() {
        return icon.getWidth();
    }

    @Override
    public int getIconHeight() {
        return icon.getHeight();
    }

    @Override
    public Object getTag() {
        return tag;
    }

    @Override
    public Optional<? extends MarkerBalloon> getMarkerBalloon() {
        return Optional.fromNullable(markerBalloon);
    }

    @Override
    public boolean shouldCluster() {
        return shouldCluster;
    }

    @Override
    public void markAsDraggable() {
        this.draggable = true;
    }

    @Override
    public void unmarkAsDraggable() {
        this.draggable = false;
    }

    void setPosition(LatLng position) {
        this.position = position;
    }

    /**
     * Method to get description of the Marker properties.
     *
     * @return Describes the marker properties
     */
    @Override
    public String toString() {
        return MoreObjects.toStringHelper(this)
                .add("id", id)
                .add("tag", tag)
                .add("position", position)
                .add("decal", decal)
                .add("selected", selected)
                .add("shouldCluster", shouldCluster)
                .add("draggable", draggable)
                .toString();
    }
}
