/*
 * Holds the loaded configuration as three sections: service endpoints, tile endpoints and display
 * options. Each section is read through its own getter.
 */
package com.obsatro.online.sdk.utils.config;

public class ConfigFile {

    ServicesConfig servicesConfig;
    TilesConfig tilesConfig;
    DisplayConfig displayConfig;

    public ServicesConfig getServicesConfig() {
        return servicesConfig;
    }

    public TilesConfig getTilesConfig() {
        return tilesConfig;
    }

    public DisplayConfig getDisplayConfig() {
        return displayConfig;
    }

}
