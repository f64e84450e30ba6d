package com.obsatro.online.sdk.map

import com.obsatro.online.sdk.common.location.LatLng
import com.obsatro.online.sdk.map.location.UndefinedLatLng

/**
 * A CameraPosition defines the map camera's agnle and position state
 *
 * Use [CameraPositionBuilder] to construct it.
 *
 * @see TomtomMap#moveCamera
 * @see TomtomMap#animateCamera
 *
 * @param focusPosition camera's focus position. Geographical [LatLng]
 * @param zoom [0.0, Infinity]
 * @param bearing angle of camera in degrees, measured clockwise against the north direction.
 * @param pitch angle of camera inclination, measured in degrees with 0 degrees resulting in
 * a top-down view
 * @param animationDuration amount of time in milliseconds. Negative value means that
 * default animation value will be applied
 */
data class CameraPosition(
        val focusPosition: LatLng,
        val zoom: Double,
        val pitch: Double,
        val bearing: Double,
        val animationDuration: Int
) {

    companion object {

        // Static factory methods

        private const val NO_ZOOM = -1.0
        private const val NO_PITCH = -1.0
        private const val NO_BEARING = -1.0
        /**
         * The class doc treats any negative animationDuration as the default, so -1 is just one of
         * those values.
         */
        private const val DEFAULT_ANIMATION_DURATION = -1

        /**
         * Creates a new CameraPositionBuilder object to build a new CameraPosition.
         *
         * @deprecated please use builder() to avoid target position.
         * @param target The location to focus a camera on.
         * @return The newly initiated CameraPositionBuilder.
         */
        @Deprecated("")
        @JvmStatic
        fun builder(target: LatLng): CameraPositionBuilder {
            // Same as builder() followed by focusPosition(target); every other property keeps its
            // unset -1 marker.
            return CameraPositionBuilder().focusPosition(target)
        }

        /**
         * Creates a new CameraPositionBuilder object to build a new CameraPosition.
         *
         * @return The newly initiated CameraPositionBuilder.
         */
        @JvmStatic
        fun builder(): CameraPositionBuilder {
            return CameraPositionBuilder()
        }
    }

    /**
     * Builder for a CameraPosition.
     */
    class CameraPositionBuilder {

        /**
         * Without a focusPosition call, build() carries an UndefinedLatLng instead of a real
         * coordinate, so a position can be built with only zoom, pitch or bearing set.
         */
        private var focusPosition: LatLng = UndefinedLatLng()
        /**
         * An unset zoom, pitch or bearing is marked by a negative value.
         */
        private var zoom: Double = NO_ZOOM
        private var pitch: Double = NO_PITCH
        private var bearing: Double = NO_BEARING
        /**
         * A negative duration means the default animation value is applied, so leaving it unset
         * gives the default animation rather than zero milliseconds.
         */
        private var animationDuration: Int = DEFAULT_ANIMATION_DURATION

        /**
         * Sets the focus position.
         *
         * @param focusPosition The location to focus a camera on.
         * @return The Builder object.
         */
        fun focusPosition(focusPosition: LatLng): CameraPositionBuilder {
            this.focusPosition = focusPosition
            return this
        }

        /**
         * Sets the zoom level. Latitude longitude pairs can be expressed as points on
         * map in Web Mercator projection called world coordinates. These coordinates range
         * from 0 to 256 units. A zoom level of 0 will display the entire earth in one tile.
         * Each zoom level is a power of 2 larger. For example a zoom level of one will
         * display the earth in two tiles. At zoom level 5 One's coordinates are scaled by
         * , i.e. a pixel coordinate on tile (1,2) would be scaled by 2^5.
         */
        fun zoom(zoom: Double): CameraPositionBuilder {
            this.zoom = zoom
            return this
        }

        /**
         * Sets the map's pitch of map angle. This value controls camera angle between view
         * direction of camera thought focus point and the horizontal plane
         * @param pitch Top-down view angle in degrees measured from a top view. The minimum
         * pitch is 0.
         * Near the equator, the maximum pitch value of 60 degrees makes the horizon
         * visible.
         * @return The Builder object.
         */
        fun pitch(pitch: Double): CameraPositionBuilder {
            this.pitch = pitch
            return this
        }

        /**
         * Sets the map's bearing of map angle.
         * @param bearing View horizontal angle in degree measured clockwise from north
         * direction. The bearing is used for displaying current heading of the map view.
         * @return The Builder object.
         */
        fun bearing(bearing: Double): CameraPositionBuilder {
            this.bearing = bearing
            return this
        }

        /**
         * Sets the animation duration
         * @param animationDuration Time in milliseconds.
         * @return The Builder object
         */
        fun animationDuration(animationDuration: Int): CameraPositionBuilder {
            this.animationDuration = animationDuration
            return this
        }

        /**
         * Builds the camera position with previously set properties
         * @return The CameraPosition object
         */
        fun build(): CameraPosition {
            // No range checks are made here, so values outside the documented bounds, such as
            // pitch above 60 or negative zoom, pass through unchanged.
            return CameraPosition(
                    focusPosition,
                    zoom,
                    pitch,
                    bearing,
                    animationDuration)
        }
    }
}
