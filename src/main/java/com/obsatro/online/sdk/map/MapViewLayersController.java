package com.obsatro.online.sdk.map;

/**
 * Layer calls of the map view controller.
 */
interface MapViewLayersController {
}
