/*
 * Declares a map component that accepts a single-method callback, invoked when the component is
 * clicked.
 */
package com.obsatro.online.sdk.map.ui;

public interface ClickableMapComponent {
    void setOnMapComponentClickCallback(MapComponentClickCallback mapComponentClickCallback);

    interface MapComponentClickCallback {
        void onMapComponentClicked();
    }
}
