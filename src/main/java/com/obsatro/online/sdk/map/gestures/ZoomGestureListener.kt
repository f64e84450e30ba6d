/*
 * Turns two-finger pinches and one-finger quick-scale gestures into zoom changes on
 * MapGesturesAdapter. onScaleBegin resets the accumulated scaleFactor to 1, records startZoom and
 * the anchor points, and returns whether zoom is enabled. onScale then multiplies in each step's
 * factor and ignores the gesture until that product leaves the 0.95–1.05 band. Pinches zoom by a
 * relative amount around the focal point, while quick zoom sets an absolute zoom from startZoom
 * based on vertical finger travel, anchored at the map centre.
 */
package com.obsatro.online.sdk.map.gestures

import android.graphics.PointF

import com.google.common.collect.Range
import com.mapbox.android.gestures.StandardScaleGestureDetector

import timber.log.Timber

import kotlin.math.abs
import kotlin.math.log10

class ZoomGestureListener(
    private val mapGesturesAdapter: MapGesturesAdapter,
    private val screenDensity: Double
) : StandardScaleGestureDetector.StandardOnScaleGestureListener {

    private companion object {
        /**
         * Closed range, so a product of exactly 0.95 or 1.05 still counts as inside and is
         * ignored.
         */
        private val scaleRange = Range.closed(0.95f, 1.05f)
    }

    var scaleFactor = 0f
    var startZoom = 0.0
    var scalePoint = PointF()
    var originPoint = PointF()

    override fun onScale(detector: StandardScaleGestureDetector): Boolean {

        Timber.d("onScale()")

        // Accumulated since onScaleBegin. Example: three steps of 1.02 give 1.0612, which leaves
        // the band on the third step; handleStandardZoom then uses only that step's 1.02.
        scaleFactor *= detector.scaleFactor

        Timber.d("onScale(): scaleFactor %f", scaleFactor)

        if (scaleRange.contains(scaleFactor)) {
            Timber.i("onScale(): not in scale range")
            return false
        }

        // A single pointer means the detector is in quick-scale mode.
        if (detector.pointersCount != 1) {
            handleStandardZoom(detector)
        } else {
            handleQuickZoom(detector)
        }

        return true
    }

    override fun onScaleBegin(detector: StandardScaleGestureDetector): Boolean {

        Timber.d("onScaleBegin(): quickScale=$detector.")
        scaleFactor = 1f

        startZoom = mapGesturesAdapter.getZoom()
        Timber.i("onScale(): starZoom=$startZoom")

        // Quick zoom measures vertical finger travel from this starting point.
        originPoint = detector.focalPoint
        // A pinch is anchored at the fingers' focal point, and a quick scale at the centre of the
        // map.
        scalePoint = if (detector.pointersCount != 1) {
            detector.focalPoint
        } else {
            PointF(
                mapGesturesAdapter.getMapWidth() * 0.5f,
                mapGesturesAdapter.getMapHeight() * 0.5f
            )
        }

        return mapGesturesAdapter.getGesturesConfiguration().zoomEnabled
    }

    override fun onScaleEnd(detector: StandardScaleGestureDetector, velocityX: Float, velocityY: Float) {
        Timber.d("onScaleEnd()")
    }

    private fun handleQuickZoom(scaleGestureDetector: StandardScaleGestureDetector) {

        // Example: map height 1000 and the finger 200 px below originPoint give 200/1000*3 = 0.6,
        // so zoom becomes startZoom + 0.6; the same distance above gives startZoom - 0.6.
        val deltaVector = scaleGestureDetector.currentEvent.y - originPoint.y
        val isZoomingUp = scaleGestureDetector.currentEvent.y < originPoint.y

        //quick zoom zoom factor define how fast zoom figure goes versus move
        val quickZoomFactor = 3f
        val zoomScalar = abs(deltaVector).toDouble() / mapGesturesAdapter.getMapHeight() * quickZoomFactor
        val newZoomProgress = if (isZoomingUp) startZoom - zoomScalar else startZoom + zoomScalar

        Timber.i("handleQuickZoom(): setZoom=$newZoomProgress")

        // Duration 0 applies the zoom at once, so it follows the finger step by step.
        mapGesturesAdapter.cancelTransitions()
        mapGesturesAdapter
            .setZoom(
                newZoomProgress,
                scalePoint,
                0
            )
    }

    /**
     * Example: a step factor of 1.1 at density 2 gives 2*0.0414*2 ≈ 0.166 levels; factors below 1
     * give a negative value and zoom out.
     */
    private fun handleStandardZoom(scaleGestureDetector: StandardScaleGestureDetector) {

        // zoom change grows with the logarithm of the scale factor, scaled by display density
        val zoomBy = 2f * log10(scaleGestureDetector.scaleFactor.toDouble()) * screenDensity

        Timber.i("handleStandardZoom(): zoomBy=$zoomBy")

        mapGesturesAdapter.cancelTransitions()
        mapGesturesAdapter
            .zoomBy(
                zoomBy,
                scalePoint.x,
                scalePoint.y,
                0
            )
    }
}
