package com.obsatro.online.sdk.map;

/**
 * The Listener for handling selection of the {@link Marker}
 */
public interface OnMarkerSelectedListener {

    /**
     * Called when {@link Marker} selected.
     * It is responsibility of listener method to understand
     * if it handle selected marker type and cast it to correct type.
     * {@link Marker#getTag()} method can help for this.
     *
     * @param marker The marker
     */
    void onMarkerSelected(Marker marker);

    /**
     * Called when {@link Marker} deselected.
     * It is responsibility of listener method to understand
     * if it handle selected marker type and cast it to correct type.
     * {@link Marker#getTag()} method can help for this.
     *
     * @param marker The marker
     */
    void onMarkerDeselected(Marker marker);
}
