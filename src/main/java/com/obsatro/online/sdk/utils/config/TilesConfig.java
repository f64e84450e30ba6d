/*
 * Groups the tile endpoints in three pairs: map, traffic flow and traffic incidents. Each pair has
 * a vector and a raster source. The fields have no setters here and are read only through the
 * getters.
 */
package com.obsatro.online.sdk.utils.config;

public class TilesConfig {

    /**
     * Each pair below keeps the vector source first and the raster source second.
     */
    EndpointConfig mapVector;
    EndpointConfig mapRaster;

    EndpointConfig trafficFlowVector;
    EndpointConfig trafficFlowRaster;

    EndpointConfig trafficIncidentsVector;
    EndpointConfig trafficIncidentsRaster;

    public EndpointConfig getMapVector() {
        return mapVector;
    }

    public EndpointConfig getMapRaster() {
        return mapRaster;
    }

    public EndpointConfig getTrafficFlowVector() {
        return trafficFlowVector;
    }

    public EndpointConfig getTrafficFlowRaster() {
        return trafficFlowRaster;
    }

    public EndpointConfig getTrafficIncidentsVector() {
        return trafficIncidentsVector;
    }

    public EndpointConfig getTrafficIncidentsRaster() {
        return trafficIncidentsRaster;
    }
}
