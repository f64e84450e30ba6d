package com.obsatro.online.sdk.map.gestures

import com.mapbox.android.gestures.AndroidGesturesManager
import com.mapbox.android.gestures.ShoveGestureDetector

import timber.log.Timber

/**
 * Tilts the map by the vertical movement of a two-finger shove: moving up tilts it further. The
 * standard detector, which pans the map, is switched off while the shove lasts.
 */
class ShoveGestureListener(
    private val gesturesManager: AndroidGesturesManager,
    private val mapGesturesAdapter: MapGesturesAdapter
) : ShoveGestureDetector.OnShoveGestureListener {

    private companion object {
        /**
         * Degrees of pitch for each pixel the fingers move.
         */
        const val PITCH_PER_PIXEL = 0.1
    }

    override fun onShoveBegin(detector: ShoveGestureDetector): Boolean {
        Timber.d("onShoveBegin()")
        // With tilt off, false keeps the detector from starting the shove, and the standard
        // detector stays enabled.
        if (!mapGesturesAdapter.getGesturesConfiguration().tiltEnabled) {
            return false
        }
        mapGesturesAdapter.cancelTransitions()
        // Keeps a two-finger vertical move from also panning the map. onShoveEnd enables the
        // standard detector again.
        gesturesManager.standardGestureDetector.isEnabled = false
        return true
    }

    /**
     * deltaPixelsSinceLast is positive when the fingers move down.
     */
    override fun onShove(
        detector: ShoveGestureDetector,
        deltaPixelsSinceLast: Float,
        deltaPixelsSinceStart: Float
    ): Boolean {
        // Example: fingers moving up 50 pixels give deltaPixelsSinceLast -50, so pitch rises by 5
        // degrees.
        mapGesturesAdapter.tiltBy(-deltaPixelsSinceLast * PITCH_PER_PIXEL)
        return true
    }

    override fun onShoveEnd(detector: ShoveGestureDetector, velocityX: Float, velocityY: Float) {
        Timber.d("onShoveEnd()")
        gesturesManager.standardGestureDetector.isEnabled = true
    }
}
