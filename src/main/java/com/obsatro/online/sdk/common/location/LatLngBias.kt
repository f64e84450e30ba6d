/*
 * Serializable position-plus-radius value; radius defaults to 0.0, also for Java callers.
 */
package com.obsatro.online.sdk.common.location

import java.io.Serializable

data class LatLngBias @JvmOverloads constructor(
        val position: LatLng,
        val radius: Double = 0.0
) : Serializable
