package com.obsatro.online.sdk.map

import com.obsatro.online.sdk.common.location.BoundingBox

/**
 * Area of camera focus for map.
 *
 * Use [Builder] to construct it.
 *
 * @see TomtomMap#moveCamera
 *
 * @param boundingBox correct [BoundingBox] as target camera focus area
 * @param pitch for map, from 0 top view to 60
 * @param bearing for map, from 0 (default) to 360 degrees, 0 meaning north view
 */
data class CameraFocusArea(
        val boundingBox: BoundingBox,
        val pitch: Double,
        val bearing: Double
) {

    /**
     * -1.0 pitch means keep the current pitch, while bearing defaults to 0.0, which is north, so a
     * Builder given only a box keeps the tilt but resets the rotation.
     */
    companion object {

        /**
         * Pitch doesn't change
         */
        private val NO_PITCH_CHANGES = -1.0

        /**
         * Bearing by default is north view
         */
        private val DEFAULT_BEARING = 0.0
    }

    /**
     * Builder for camera focus area.
     *
     * @param boundingBox correct [BoundingBox] as target camera focus area
     */
    class Builder(
            private val boundingBox: BoundingBox
    ) {
        /**
         * Default value for pitch. Pitch does not change when camera focus.
         */
        private var pitch = NO_PITCH_CHANGES
        /**
         * Default value for bearing. Map is set to north view by default.
         */
        private var bearing = DEFAULT_BEARING

        /**
         * Change default value of pitch.
         */
        fun pitch(pitch: Double) = apply { this.pitch = pitch }

        /**
         * Change default value of bearing.
         */
        fun bearing(bearing: Double) = apply { this.bearing = bearing }

        /**
         * Build a camera focus area
         */
        fun build() = CameraFocusArea(boundingBox, pitch, bearing)
    }
}
