/*
 * Holds one display option, whether the logo is enabled, read only.
 */
package com.obsatro.online.sdk.utils.config;

public class DisplayConfig {

    public boolean enableLogo() {
        return enableLogo;
    }

    boolean enableLogo;

}
