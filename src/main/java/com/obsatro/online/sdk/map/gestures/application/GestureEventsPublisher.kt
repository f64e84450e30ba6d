package com.obsatro.online.sdk.map.gestures.application

import com.obsatro.online.sdk.common.callbacks.CallbackContainer
import com.obsatro.online.sdk.map.EventChannel
import com.obsatro.online.sdk.map.EventPublisher
import com.obsatro.online.sdk.map.gestures.domain.GestureEvent

/**
 * The one path gesture events of a map travel by: what is published reaches every registered
 * listener.
 */
class GestureEventsPublisher : EventPublisher<GestureEvent>, EventChannel<GestureEventsListener> {

    private val listeners = CallbackContainer<GestureEventsListener>()

    override fun register(listener: GestureEventsListener) {
        listeners.add(listener)
    }

    override fun unregister(listener: GestureEventsListener) {
        listeners.remove(listener)
    }

    override fun publish(event: GestureEvent) {
        // Every listener gets the same event instance. Nothing is filtered by type here, so each
        // listener checks the subtype it wants.
        listeners.forEach { listener -> listener.onGestureEvent(event) }
    }
}
