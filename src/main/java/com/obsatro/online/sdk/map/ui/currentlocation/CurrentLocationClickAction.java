/*
 * Acts as the current-location action that applies in every case and simply reports the tap to the
 * registered map component callback.
 */
package com.obsatro.online.sdk.map.ui.currentlocation;

import android.content.Context;

import com.obsatro.online.sdk.map.ui.ClickableMapComponent;

/**
 * Always valid; passes the tap on to the map component callback.
 */
class CurrentLocationClickAction implements CurrentLocationViewAction {

    private final ClickableMapComponent.MapComponentClickCallback callback;

    CurrentLocationClickAction(ClickableMapComponent.MapComponentClickCallback callback) {
        this.callback = callback;
    }

    /**
     * Returning true means this action is valid whatever the permission or location state.
     */
    @Override
    public boolean isValid() {
        return true;
    }

    @Override
    public void perform(Context context) {
        callback.onMapComponentClicked();
    }
}
