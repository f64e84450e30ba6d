package com.obsatro.online.sdk.map.camera.domain

import com.obsatro.online.sdk.map.CameraPosition

/**
 * Base of the camera events a map publishes.
 */
sealed class CameraEvent

/**
 * The camera is moving.
 */
object CameraMoved : CameraEvent()

/**
 * The camera stopped moving.
 */
object CameraMoveFinished : CameraEvent()

/**
 * The camera changed to the given position.
 */
data class CameraChanged(val cameraPosition: CameraPosition) : CameraEvent()
