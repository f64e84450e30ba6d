package com.obsatro.online.sdk.map;

import com.obsatro.online.sdk.common.location.LatLng;

/**
 * Anything shown on the map at a single geographic position.
 */
public interface MapPoint {

    /**
     * The position is returned as a LatLng.
     */
    LatLng getPosition();
}
