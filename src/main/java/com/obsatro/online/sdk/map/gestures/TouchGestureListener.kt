/*
 * Turns single taps, long presses, double taps, scrolls and flings on the map into camera moves
 * through MapGesturesAdapter and into published GestureEvents. The tap handlers convert the touch
 * pixel to a LatLng and publish a click event only when shouldDispatchEvent allows it, then
 * publish an annotation event with the raw pixel. The movement handlers cancel running transitions
 * before starting a move or zoom, so a new gesture replaces any animation in progress. A double
 * tap is recognised across two onDoubleTapEvent calls that share tapFocalPoint: the down stores
 * the point and the up is compared against it.
 */
package com.obsatro.online.sdk.map.gestures

import android.graphics.PointF
import android.view.MotionEvent

import com.mapbox.android.gestures.StandardGestureDetector
import com.obsatro.online.sdk.common.location.LatLng
import com.obsatro.online.sdk.map.EventPublisher
import com.obsatro.online.sdk.map.gestures.domain.DoubleClick
import com.obsatro.online.sdk.map.gestures.domain.GestureEvent
import com.obsatro.online.sdk.map.gestures.domain.LongClick
import com.obsatro.online.sdk.map.gestures.domain.MapAnnotationClicked
import com.obsatro.online.sdk.map.gestures.domain.MapAnnotationLongClicked
import com.obsatro.online.sdk.map.gestures.domain.SingleClick

import timber.log.Timber

import kotlin.math.abs
import kotlin.math.hypot

class TouchGestureListener(
    private val gestureEventPublisher: EventPublisher<GestureEvent>,
    private val mapGesturesAdapter: MapGesturesAdapter,
    private val screenDensity: Double
) : StandardGestureDetector.SimpleStandardOnGestureListener() {

    companion object {
        /**
         * Zoom levels added per double tap; it is converted to Double when passed to zoomBy.
         */
        const val DOUBLE_TAP_ZOOM_PROGRESS = 1L
        const val DOUBLE_TAP_ANIMATION_DURATION_TIME_IN_MILLIS = 800L
        const val PAN_ANIMATION_DURATION_TIME_IN_MILLIS = 1000L
        /**
         * A 1 ms duration makes each scroll step apply almost at once, so the map keeps up with
         * the finger.
         */
        const val SCROLL_FLOW_DURATION_TIME_IN_MILLIS = 1L
    }

    /**
     * Written on the down of a double tap and read on the following up; it holds (0,0) until the
     * first down.
     */
    var tapFocalPoint = PointF()

    override fun onSingleTapConfirmed(e: MotionEvent): Boolean {

        Timber.d("onSingleTapConfirmed on point x=%s y=%s", e.x, e.y)

        val tappedPoint = mapGesturesAdapter.getLatLngFromPx(e.x, e.y)

        if (shouldDispatchEvent(e)) {
            gestureEventPublisher.publish(SingleClick(tappedPoint))
        }

        // This is published on every confirmed tap, even when SingleClick was suppressed, and
        // carries screen pixels rather than a LatLng.
        gestureEventPublisher.publish(MapAnnotationClicked(PointF(e.x, e.y)))
        mapGesturesAdapter.cancelTransitions()

        return true
    }

    /**
     * Returning true reports the down as handled.
     */
    override fun onDown(e: MotionEvent): Boolean {
        return true
    }

    override fun onFling(
        e1: MotionEvent,
        e2: MotionEvent,
        velocityX: Float,
        velocityY: Float
    ): Boolean {

        Timber.d("onFling()")

        // velocity in density independent pixels, flings below the threshold are ignored
        val velocity = hypot(velocityX / screenDensity, velocityY / screenDensity)
        // Example: velocityX 3000 px/s, velocityY 0 at density 2 gives 1500 dp/s and the fling
        // proceeds; at density 4 it gives 750 and the fling is ignored.
        if (velocity < 1000.0) {
            Timber.d("onFling(): ignore gesture, lower than thresh")
            return false
        }

        mapGesturesAdapter.cancelTransitions()
        // The density-scaled velocity is used directly as the move offset and animated over 1000
        // ms, so a faster fling pans further.
        mapGesturesAdapter
            .moveBy(
                velocityX.toDouble() / screenDensity,
                velocityY.toDouble() / screenDensity,
                PAN_ANIMATION_DURATION_TIME_IN_MILLIS
            )
        return true
    }

    override fun onLongPress(e: MotionEvent) {

        Timber.d("onLongPress")
        // Unlike a single tap, a long press cancels transitions before converting the point and
        // publishing.
        mapGesturesAdapter.cancelTransitions()

        val tappedPoint = mapGesturesAdapter.getLatLngFromPx(e.x, e.y)

        if (shouldDispatchEvent(e)) {
            gestureEventPublisher.publish(LongClick(tappedPoint))
        }

        gestureEventPublisher.publish(MapAnnotationLongClicked(PointF(e.x, e.y)))
    }

    override fun onScroll(
        e1: MotionEvent,
        e2: MotionEvent,
        distanceX: Float,
        distanceY: Float
    ): Boolean {
        Timber.d("onScroll()")
        mapGesturesAdapter.cancelTransitions()
        // distanceX and distanceY are the previous position minus the current one, so negating
        // them moves the map the same way the finger moved.
        mapGesturesAdapter.moveBy(
            -distanceX.toDouble(),
            -distanceY.toDouble(),
            SCROLL_FLOW_DURATION_TIME_IN_MILLIS
        )
        return true
    }

    override fun onDoubleTapEvent(event: MotionEvent): Boolean {

        Timber.d("onDoubleTapEvent(%s)", event)

        // Actions other than down and up fall through and return false.
        if (event.actionMasked == MotionEvent.ACTION_DOWN) {
            tapFocalPoint = PointF(event.x, event.y)
        } else if (event.actionMasked == MotionEvent.ACTION_UP) {
            val dx = abs(event.x - tapFocalPoint.x)
            val dy = abs(event.y - tapFocalPoint.y)

            // maximum movement in pixels between down and up to count as a double tap
            val doubleTapMovementThreshold = 10f
            // Example: down at (100,100) and up at (108,95) give dx 8 and dy 5, so the map zooms;
            // an up at (112,100) gives dx 12, so nothing happens and false is returned.
            if (dx < doubleTapMovementThreshold && dy < doubleTapMovementThreshold) {
                Timber.i("onDoubleTapEvent(): setDoubleTap zoom=$DOUBLE_TAP_ZOOM_PROGRESS")
                zoomOnDoubleTap(event)
                return true
            }
        }

        return false
    }

    private fun zoomOnDoubleTap(motionEvent: MotionEvent) {

        val tappedPoint = mapGesturesAdapter.getLatLngFromPx(motionEvent.x, motionEvent.y)

        if (shouldDispatchEvent(motionEvent)) {
            gestureEventPublisher.publish(DoubleClick(LatLng(tappedPoint.latitude, tappedPoint.longitude)))
        }

        mapGesturesAdapter.cancelTransitions()
        // Zooms in by one level around the tapped pixel over 800 ms, whether or not DoubleClick
        // was published.
        mapGesturesAdapter.zoomBy(
            DOUBLE_TAP_ZOOM_PROGRESS.toDouble(),
            motionEvent.x,
            motionEvent.y,
            DOUBLE_TAP_ANIMATION_DURATION_TIME_IN_MILLIS
        )
    }

    /**
     * Click events are suppressed only when interception is off and the map has rendered features
     * under the pixel; annotation events are published either way.
     */
    private fun shouldDispatchEvent(motionEvent: MotionEvent): Boolean {
        val enableEventsIntercepting = mapGesturesAdapter.getGesturesConfiguration().enableEventsIntercepting
        val hasRenderedFeatures = mapGesturesAdapter.hasRenderedFeatures(motionEvent.x, motionEvent.y)
        return enableEventsIntercepting || !hasRenderedFeatures
    }
}
