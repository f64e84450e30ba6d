package com.obsatro.online.sdk.map.ui.logo;

/**
 * Implementations of this interface are responsible of configuration shown logo (inverted color,
 * gravity, margins)
 */
public interface LogoView {

    void applyInvertedLogo();

    void applyDefaultLogo();

    /**
     * Gravity values come from android.view.Gravity.
     */
    void setGravity(int gravity);

    void restoreDefaultMargins();

    void restoreDefaultGravity();

    void setMargins(int left, int top, int right, int bottom);
}
