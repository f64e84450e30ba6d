/*
 * Supplies the Context that a current-location view uses when it performs click actions.
 */
package com.obsatro.online.sdk.map.ui.currentlocation;

import android.content.Context;

public interface CurrentLocationViewAdapter {
    Context getContext();
}
