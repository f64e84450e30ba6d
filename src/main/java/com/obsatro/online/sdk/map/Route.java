package com.obsatro.online.sdk.map;

import com.obsatro.online.sdk.common.location.LatLng;

import java.util.List;

/**
 * Class represents a route on a map.
 */

public interface Route extends Annotation {

    /**
     * Gets list of GPS coordinates used to draw this route.
     *
     * @return coordinates
     */
    List<LatLng> getCoordinates();

}
