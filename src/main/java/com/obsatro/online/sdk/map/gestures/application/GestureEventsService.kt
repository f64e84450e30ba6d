package com.obsatro.online.sdk.map.gestures.application

import android.view.MotionEvent

import com.obsatro.online.sdk.map.gestures.GesturesConfiguration

/**
 * Turns the touches on a map into map moves and gesture events.
 */
interface GestureEventsService {

    /**
     * Returns true when the touch was taken.
     */
    fun handleGestureEvent(motionEvent: MotionEvent): Boolean

    /**
     * TomtomMap forwards its configuration calls here unchanged.
     */
    fun updateGesturesConfiguration(gesturesConfiguration: GesturesConfiguration)

    fun getGesturesConfiguration(): GesturesConfiguration

    /**
     * Stops listening to the map's camera.
     */
    fun dispose()
}
