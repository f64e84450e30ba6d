package com.obsatro.online.sdk.map.gestures

import com.mapbox.android.gestures.RotateGestureDetector
import com.obsatro.online.sdk.map.EventPublisher
import com.obsatro.online.sdk.map.gestures.domain.GestureEvent
import com.obsatro.online.sdk.map.gestures.domain.MapRotate

import timber.log.Timber

/**
 * Turns the bearing by the angle of a two-finger rotation, around the fingers' focal point, and
 * publishes each turn as MapRotate.
 */
class RotateGestureListener(
    private val gestureEventPublisher: EventPublisher<GestureEvent>,
    private val mapGesturesAdapter: MapGesturesAdapter
) : RotateGestureDetector.OnRotateGestureListener {

    /**
     * Returning false when rotation is disabled stops the detector from starting the rotation.
     */
    override fun onRotateBegin(detector: RotateGestureDetector): Boolean {
        Timber.d("onRotateBegin()")
        // Camera animations stop even when rotation is disabled and false is returned.
        mapGesturesAdapter.cancelTransitions()
        return mapGesturesAdapter.getGesturesConfiguration().rotationEnabled
    }

    override fun onRotate(
        detector: RotateGestureDetector,
        rotationDegreesSinceLast: Float,
        rotationDegreesSinceFirst: Float
    ): Boolean {
        // The per-call delta is used, not the total since first, because rotateBy adds to the
        // current bearing. The total would count earlier turns again.
        val angle = rotationDegreesSinceLast.toDouble()
        mapGesturesAdapter.rotateBy(angle, detector.focalPoint)
        // MapRotate is published whether or not the adapter applied the turn, e.g. when rotation
        // was switched off mid-gesture.
        gestureEventPublisher.publish(MapRotate(angle))
        return true
    }

    override fun onRotateEnd(
        detector: RotateGestureDetector,
        velocityX: Float,
        velocityY: Float,
        angularVelocity: Float
    ) {
        Timber.d("onRotateEnd()")
    }
}
