package com.obsatro.online.sdk.map;

import android.location.Location;

/**
 * Gives the map the user's locations while the position indicator is shown.
 *
 * @see TomtomMap#setLocationSource(LocationSource)
 */
public interface LocationSource {

    /**
     * From now on each new location goes to the listener.
     */
    void activate(OnLocationChangedListener listener);

    /**
     * Stops giving locations to the listener given to activate.
     */
    void deactivate();

    /**
     * Receives every location between activate and deactivate.
     */
    interface OnLocationChangedListener {

        void onLocationChanged(Location location);
    }
}
