package com.obsatro.online.sdk.map

import java.util.concurrent.TimeUnit

/**
 * Defines time period (or duration) of the animation.
 *
 * @param duration the duration of animation.
 * @param timeUnit the [TimeUnit], which will be applied to the `duration`.
 */
data class AnimationDuration(
        val duration: Long,
        val timeUnit: TimeUnit
) {
    companion object {
        /**
         * A negative duration is the marker for using the duration from the default animation
         * style, which keeps it apart from any real duration of zero or more.
         */
        private val USE_DEFAULT_ANIMATION_DURATION = -1L

        /**
         * Create the default animation duration, which means the duration of animation will be
         * the same as set in the default animation style.
         */
        @JvmStatic
        fun createDefault(): AnimationDuration {
            // The time unit is given only so the object is complete, since the -1 duration marks
            // "use default" in any unit.
            return AnimationDuration(USE_DEFAULT_ANIMATION_DURATION, TimeUnit.MILLISECONDS)
        }
    }
}
