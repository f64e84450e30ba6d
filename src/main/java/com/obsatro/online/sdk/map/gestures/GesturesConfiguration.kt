package com.obsatro.online.sdk.map.gestures

/**
 * Which gestures move the map.
 *
 * Use [Builder] to construct it; every gesture is enabled by default and events are not
 * intercepted.
 *
 * @param enableEventsIntercepting true publishes taps as map clicks even over rendered features
 */
data class GesturesConfiguration(
        val panningEnabled: Boolean,
        val rotationEnabled: Boolean,
        val tiltEnabled: Boolean,
        val zoomEnabled: Boolean,
        val enableEventsIntercepting: Boolean
) {

    /**
     * Builder for a gestures configuration.
     */
    class Builder {

        /**
         * A Builder with no calls gives all four gestures on and intercepting off. This is the
         * configuration MapBlockableGestureAdapter starts with.
         */
        private var panningEnabled = true
        private var rotationEnabled = true
        private var tiltEnabled = true
        private var zoomEnabled = true
        private var enableEventsIntercepting = false

        /**
         * Each setter returns the builder, so calls chain. build can be called again, and each
         * result is a separate immutable value.
         */
        fun panningEnabled(panningEnabled: Boolean) = apply { this.panningEnabled = panningEnabled }

        fun rotationEnabled(rotationEnabled: Boolean) = apply { this.rotationEnabled = rotationEnabled }

        fun tiltEnabled(tiltEnabled: Boolean) = apply { this.tiltEnabled = tiltEnabled }

        fun zoomEnabled(zoomEnabled: Boolean) = apply { this.zoomEnabled = zoomEnabled }

        fun enableEventsIntercepting(enableEventsIntercepting: Boolean) =
                apply { this.enableEventsIntercepting = enableEventsIntercepting }

        /**
         * Argument order must match the constructor. All arguments are Booleans, so swapping two
         * would still compile.
         */
        fun build() = GesturesConfiguration(
                panningEnabled, rotationEnabled, tiltEnabled, zoomEnabled, enableEventsIntercepting)
    }
}
