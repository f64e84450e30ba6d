package com.obsatro.online.sdk.map.gestures

import android.graphics.PointF

import com.mapbox.android.gestures.MoveGestureDetector
import com.obsatro.online.sdk.map.EventPublisher
import com.obsatro.online.sdk.map.gestures.domain.GestureEvent
import com.obsatro.online.sdk.map.gestures.domain.MarkerDragOngoing

import timber.log.Timber

/**
 * Publishes the moves the move detector reports as MarkerDragOngoing. The focus delta counts from
 * the start of the gesture or, when the map moved meanwhile, from the last viewport change.
 */
class MoveGestureListener(
    private val gestureEventPublisher: EventPublisher<GestureEvent>
) : MoveGestureDetector.OnMoveGestureListener {

    /**
     * Movement of the focus in pixels, accumulated since the gesture began or the viewport last
     * changed.
     */
    private var focusDelta = PointF()

    override fun onMoveBegin(detector: MoveGestureDetector): Boolean {
        Timber.d("onMoveBegin()")
        focusDelta = PointF()
        return true
    }

    /**
     * distanceX and distanceY are the last focus point minus the current one.
     */
    override fun onMove(detector: MoveGestureDetector, distanceX: Float, distanceY: Float): Boolean {
        // Negated because the detector gives last minus current. Example: fingers going from x 100
        // to 110 give distanceX -10, so x rises by 10.
        focusDelta.offset(-distanceX, -distanceY)
        // A copy is published because offset changes focusDelta in place. Listeners keep a value
        // that the next move won't alter.
        gestureEventPublisher.publish(MarkerDragOngoing(PointF(focusDelta.x, focusDelta.y)))
        return true
    }

    override fun onMoveEnd(detector: MoveGestureDetector, velocityX: Float, velocityY: Float) {
        Timber.d("onMoveEnd()")
    }

    /**
     * Screen points show other places once the viewport changed, so the delta starts again.
     */
    fun onMapViewPortChanged() {
        focusDelta = PointF()
    }
}
