package com.obsatro.online.sdk.map;

/**
 * Interface definition for a callback to be invoked when the map is ready to be used.
 */
public interface OnMapReadyCallback {

    /**
     * Callback method to be invoked when the map is ready to be used.
     *
     * @param tomtomMap The TomTom map you can use while the callback method is executing.
     */
    void onMapReady(TomtomMap tomtomMap);
}
