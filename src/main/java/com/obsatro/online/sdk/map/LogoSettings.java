/*
 * Deprecated hooks for switching between the default and inverted logo.
 */
package com.obsatro.online.sdk.map;

@Deprecated
public interface LogoSettings {

    @Deprecated
    void applyDefaultLogo();

    @Deprecated
    void applyInvertedLogo();

}
