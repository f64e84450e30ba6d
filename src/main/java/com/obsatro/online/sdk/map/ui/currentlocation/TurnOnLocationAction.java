/*
 * Acts as a current-location action that applies while the device's location services are switched
 * off. It then shows the dialog asking the user to turn location on.
 */
package com.obsatro.online.sdk.map.ui.currentlocation;

import android.content.Context;
import android.location.LocationManager;

import androidx.core.location.LocationManagerCompat;

/**
 * Valid while location services are off; asks the user to turn them on in settings.
 */
class TurnOnLocationAction implements CurrentLocationViewAction {

    private final Context context;
    private final LocationSettingsDialogs dialogs;

    TurnOnLocationAction(Context context) {
        this.context = context;
        this.dialogs = new LocationSettingsDialogs(context);
    }

    @Override
    public boolean isValid() {
        // The location service is looked up on every call rather than cached, so each check
        // reflects the current system setting.
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return !LocationManagerCompat.isLocationEnabled(locationManager);
    }

    @Override
    public void perform(Context context) {
        dialogs.showTurnOnLocationDialog(context);
    }
}
