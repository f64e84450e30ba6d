/*
 * Builds two prompts. One asks the user to allow location and opens this app's details settings
 * screen; the other asks the user to turn location on and opens the system location settings. The
 * cancel button of each only dismisses the dialog. Message and button texts come from the
 * constructor's context, while the dialog and the settings screen use the context passed to each
 * call, so the two contexts may differ.
 */
package com.obsatro.online.sdk.map.ui.currentlocation;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.obsatro.online.sdk.map.ui.R;

class LocationSettingsDialogs {

    /**
     * Used only to resolve string resources.
     */
    private Context context;

    LocationSettingsDialogs(Context context) {
        this.context = context;
    }

    void showAllowLocationDialog(Context context) {
        new android.app.AlertDialog.Builder(context)
                .setMessage(this.context.getString(R.string.go_to_settings_allow_location_msg))
                .setPositiveButton(this.context.getString(R.string.btn_settings), (dialog, which) -> {
                    onAllowLocationSettingsClicked(context, dialog, which);
                })
                .setNegativeButton(this.context.getString(R.string.btn_cancel), (dialog, which) -> {
                    onAllowLocationCancelled(dialog, which);
                })
                .create()
                .show();
    }

    /**
     * The dialog and the button index are ignored; only the context is used.
     */
    private void onAllowLocationSettingsClicked(Context context, DialogInterface dialog, int which) {
        openAppDetailsSettings(context);
    }

    private static void onAllowLocationCancelled(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    void showTurnOnLocationDialog(Context context) {
        new android.app.AlertDialog.Builder(context)
                .setMessage(this.context.getString(R.string.go_to_settings_turn_on_location_msg))
                .setPositiveButton(this.context.getString(R.string.btn_settings), (dialog, which) -> {
                    onTurnOnLocationSettingsClicked(context, dialog, which);
                })
                .setNegativeButton(this.context.getString(R.string.btn_cancel), (dialog, which) -> {
                    onTurnOnLocationCancelled(dialog, which);
                })
                .create()
                .show();
    }

    private void onTurnOnLocationSettingsClicked(Context context, DialogInterface dialog, int which) {
        openLocationSourceSettings(context);
    }

    private static void onTurnOnLocationCancelled(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    private void openAppDetailsSettings(Context context) {
        // Builds a package URI from the current package name, so the details screen opens for this
        // app.
        Uri uri = Uri.fromParts("package", context.getPackageName(), null);
        context.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, uri));
    }

    private void openLocationSourceSettings(Context context) {
        // Opens the system screen for location sources, not an app-specific one.
        context.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
    }
}
