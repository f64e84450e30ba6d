package com.obsatro.online.sdk.map.ui.currentlocation;

import android.content.Context;

/**
 * Valid while the listener reports location as not available; asks the user to turn location on
 * in settings.
 */
class LocationStatusAction implements CurrentLocationViewAction {

    private final CurrentLocationView.LocationStatusListener listener;
    private final LocationSettingsDialogs dialogs;

    LocationStatusAction(Context context, CurrentLocationView.LocationStatusListener listener) {
        this.listener = listener;
        this.dialogs = new LocationSettingsDialogs(context);
    }

    @Override
    public boolean isValid() {
        // Asks the listener on every check, so the result follows its latest report.
        return !listener.isAvailable();
    }

    @Override
    public void perform(Context context) {
        // Shows the same dialog as TurnOnLocationAction.
        dialogs.showTurnOnLocationDialog(context);
    }
}
