package com.obsatro.online.sdk.map.ui.currentlocation;

import android.content.Context;

/**
 * Interface for current location view action.
 */
public interface CurrentLocationViewAction {

    /**
     * Checks if this action is valid.
     * @return <code>true</code> if conditions to execute current action are met; <code>false</code> otherwise
     */
    boolean isValid();

    /**
     * Perform the action.
     * @param context context used to perform the action
     */
    void perform(Context context);
}
