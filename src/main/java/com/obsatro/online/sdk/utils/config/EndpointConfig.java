/*
 * Wraps the single endpoint string for one service or tile source.
 */
package com.obsatro.online.sdk.utils.config;

public class EndpointConfig {

    String endpoint;

    public String getEndpoint() {
        return endpoint;
    }
}
