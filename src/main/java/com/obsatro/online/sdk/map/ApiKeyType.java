package com.obsatro.online.sdk.map;

/**
 * The online services a map configuration holds a key for.
 */
public enum ApiKeyType {
    /**
     * Used as the keys of MapProperties.keys.
     */
    MAPS_API_KEY,
    TRAFFIC_API_KEY
}
