/*
 * Declares the controls for a chevron native object together with its animation options. The
 * options class holds one flag and a hand-written builder that records whether the flag was set,
 * so build falls back to the default of true when cornerRoundingEnabled was never called.
 */
package com.obsatro.online.sdk.map;

import com.obsatro.online.sdk.common.jni.NativeObject;

import lombok.Getter;
import lombok.NoArgsConstructor;

public interface Chevron extends NativeObject {

    void show();

    void hide();

    boolean isDimmed();

    void setDimmed(boolean dimmed);

    ChevronPosition getPosition();

    void setPosition(ChevronPosition position);

    void setBearing(double degrees);

    void updateAnimationOptions(AnimationOptions options);

    void setAccuracyRadiusEnabled(boolean enabled);

    @Getter
    @NoArgsConstructor
    class AnimationOptions {

        /**
         * The Lombok no-args constructor leaves this false, unlike the builder, which defaults it
         * to true.
         */
        private boolean cornerRoundingEnabled;

        public AnimationOptions(boolean cornerRoundingEnabled) {
            this.cornerRoundingEnabled = cornerRoundingEnabled;
        }

        public static AnimationOptionsBuilder builder() {
            return new AnimationOptionsBuilder();
        }

        private static boolean defaultCornerRoundingEnabled() { return true; }

        public static class AnimationOptionsBuilder {

            private boolean cornerRoundingEnabled;
            /**
             * Tells an explicit false apart from a value that was never set.
             */
            private boolean cornerRoundingSet;

            AnimationOptionsBuilder() {
            }

            public AnimationOptions build() {

                boolean cornerRoundingEnabled;

                // Example: builder().build() takes this branch and yields true, while
                // builder().cornerRoundingEnabled(false).build() skips it and yields false.
                if (!cornerRoundingSet) {
                    cornerRoundingEnabled = AnimationOptions.defaultCornerRoundingEnabled();
                } else {
                    cornerRoundingEnabled = this.cornerRoundingEnabled;
                }

                return new AnimationOptions(cornerRoundingEnabled);
            }

            public AnimationOptionsBuilder cornerRoundingEnabled(boolean cornerRoundingEnabled) {
                this.cornerRoundingEnabled = cornerRoundingEnabled;
                this.cornerRoundingSet = true;
                return this;
            }

            @Override
            public String toString() {
                // Prints only the stored value and not whether it was set, so an unset builder
                // prints false even though build would give true.
                return "Chevron.AnimationOptions.AnimationOptionsBuilder(" +
                        "cornerRoundingEnabled=" + this.cornerRoundingEnabled +
                        ")";
            }
        }
    }

}
