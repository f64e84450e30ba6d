package com.obsatro.online.sdk.map;

import lombok.Getter;

/**
 * A chevron as built by ChevronBuilder: it keeps its icons, position, bearing, dimmed and visible
 * state, animation options and accuracy-radius switch. No map has taken it, so it has no native
 * object yet: the handle is 0 and dispose has nothing to release. It starts hidden.
 */
@Getter
class ChevronImpl implements Chevron {

    private final Icon icon;
    private final Icon dimmedIcon;
    private ChevronPosition position;
    private Chevron.AnimationOptions animationOptions;
    private boolean accuracyRadiusEnabled;
    /**
     * Bearing starts at 0, and dimmed and visible start false, because the constructor leaves them
     * unset.
     */
    private double bearing;
    private boolean dimmed;
    private boolean visible;

    /**
     * Bearing, dimmed and visible cannot be given here; set them through the setters after
     * construction.
     */
    ChevronImpl(Icon icon,
                Icon dimmedIcon,
                ChevronPosition position,
                Chevron.AnimationOptions animationOptions,
                boolean accuracyRadiusEnabled) {
        this.icon = icon;
        this.dimmedIcon = dimmedIcon;
        this.position = position;
        this.animationOptions = animationOptions;
        this.accuracyRadiusEnabled = accuracyRadiusEnabled;
    }

    /**
     * The setters only store state on this object; none of them makes a native call.
     */
    @Override
    public void show() {
        visible = true;
    }

    @Override
    public void hide() {
        visible = false;
    }

    @Override
    public void setDimmed(boolean dimmed) {
        this.dimmed = dimmed;
    }

    @Override
    public void setPosition(ChevronPosition position) {
        this.position = position;
    }

    @Override
    public void setBearing(double degrees) {
        this.bearing = degrees;
    }

    @Override
    public void updateAnimationOptions(Chevron.AnimationOptions options) {
        this.animationOptions = options;
    }

    @Override
    public void setAccuracyRadiusEnabled(boolean enabled) {
        this.accuracyRadiusEnabled = enabled;
    }

    @Override
    public long getNativeHandle() {
        return 0;
    }

    @Override
    public void dispose() {
    }

    /**
     * Always true, so whoever holds the chevron may dispose it without the caller's help.
     */
    @Override
    public boolean isAutoDisposable() {
        return true;
    }
}
