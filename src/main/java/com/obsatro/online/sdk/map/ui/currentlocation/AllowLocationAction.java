/*
 * Acts as a current-location button action that applies while the app holds neither location
 * permission. It then shows the dialog asking the user to allow location in settings.
 */
package com.obsatro.online.sdk.map.ui.currentlocation;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.PermissionChecker;

/**
 * Valid while the app may use neither fine nor coarse location; asks the user to allow it in
 * settings.
 */
class AllowLocationAction implements CurrentLocationViewAction {

    private final Context context;
    private final LocationSettingsDialogs dialogs;

    AllowLocationAction(Context context) {
        this.context = context;
        this.dialogs = new LocationSettingsDialogs(context);
    }

    /**
     * Both permissions must be missing for this to be true. Granting either fine or coarse
     * location alone makes the action invalid.
     */
    @Override
    public boolean isValid() {
        return PermissionChecker.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && PermissionChecker.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public void perform(Context context) {
        // The dialogs object was built with the constructor's context, while the dialog is shown
        // with the context passed in here.
        dialogs.showAllowLocationDialog(context);
    }
}
