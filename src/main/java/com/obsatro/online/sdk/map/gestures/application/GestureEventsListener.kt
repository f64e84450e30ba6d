package com.obsatro.online.sdk.map.gestures.application

import com.obsatro.online.sdk.map.gestures.domain.GestureEvent

/**
 * Hears the gesture events of a map.
 */
fun interface GestureEventsListener {

    /**
     * Receives every gesture event type. A fun interface, so Kotlin callers may pass a lambda.
     */
    fun onGestureEvent(event: GestureEvent)
}
