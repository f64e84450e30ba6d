package com.obsatro.online.sdk.utils.config;

/**
 * Endpoints for each online service, filled from the config's services section.
 */
public class ServicesConfig {

    EndpointConfig search;
    EndpointConfig routing;
    EndpointConfig traffic;
    EndpointConfig geofencing;
    EndpointConfig copyrights;
    EndpointConfig staticImage;

    public EndpointConfig getSearch() {
        return search;
    }

    public EndpointConfig getRouting() {
        return routing;
    }

    public EndpointConfig getTraffic() {
        return traffic;
    }

    public EndpointConfig getGeofencing() {
        return geofencing;
    }

    public EndpointConfig getCopyrights() {
        return copyrights;
    }
    
    public EndpointConfig getStaticImage() {
        return staticImage;
    }


}
