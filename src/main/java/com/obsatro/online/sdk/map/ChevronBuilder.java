/*
 * Collects two icons and optional settings for a chevron, then creates a ChevronImpl. create is
 * the only way to get a builder, because the constructor is private; unset options are filled with
 * defaults in build.
 */
package com.obsatro.online.sdk.map;

import com.obsatro.online.sdk.common.functional.Maybe;
import com.obsatro.online.sdk.common.location.LatLng;

import javax.annotation.Nonnull;

public class ChevronBuilder {

    private Icon icon;
    private Icon dimmedIcon;

    private Maybe<ChevronPosition> initialPosition = Maybe.nothing();
    private Maybe<Chevron.AnimationOptions> animationOptions = Maybe.nothing();
    /**
     * Stays false unless enableAccuracyRadius is called.
     */
    private boolean accuracyRadiusEnabled;

    private ChevronBuilder(Icon icon, Icon dimmedIcon) {
        this.icon = icon;
        this.dimmedIcon = dimmedIcon;
    }

    public ChevronBuilder initialPosition(ChevronPosition position) {
        // Passing null clears any earlier position, and build then falls back to the default.
        this.initialPosition = Maybe.ofNullable(position);
        return this;
    }

    public ChevronBuilder animationOptions(Chevron.AnimationOptions options) {
        this.animationOptions = Maybe.ofNullable(options);
        return this;
    }

    public ChevronBuilder enableAccuracyRadius(boolean enable) {
        accuracyRadiusEnabled = enable;
        return this;
    }

    @Nonnull
    public static ChevronBuilder create(@Nonnull Icon icon,
                                        @Nonnull Icon dimmedIcon) {
        return new ChevronBuilder(icon, dimmedIcon);
    }

    public Chevron build() {

        // The default position is built on every call, even when one was given, because getOrElse
        // receives an already evaluated value.
        ChevronPosition position = initialPosition.getOrElse(new ChevronPosition.Builder(new LatLng(), 0L).build());
        // The default options explicitly enable corner rounding.
        Chevron.AnimationOptions options = animationOptions.getOrElse(Chevron.AnimationOptions.builder()
                .cornerRoundingEnabled(true).build());

        return new ChevronImpl(icon, dimmedIcon, position, options, accuracyRadiusEnabled);
    }
}
