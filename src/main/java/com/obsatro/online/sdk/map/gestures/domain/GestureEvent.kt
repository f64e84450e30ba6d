package com.obsatro.online.sdk.map.gestures.domain

/**
 * Base of the gesture events a map publishes.
 */
sealed class GestureEvent
