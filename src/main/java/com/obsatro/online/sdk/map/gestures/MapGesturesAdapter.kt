package com.obsatro.online.sdk.map.gestures

import android.graphics.PointF

import com.obsatro.online.sdk.common.location.LatLng

/**
 * What the gesture listeners do to the map. Positions are screen pixels, durations milliseconds.
 */
interface MapGesturesAdapter {

    /**
     * Converts a screen pixel to the place shown there.
     */
    fun getLatLngFromPx(x: Float, y: Float): LatLng

    /**
     * Called by the listeners as a gesture begins, so the gesture starts from where the camera is.
     */
    fun cancelTransitions()

    /**
     * Moves the map the way dx, dy go.
     */
    fun moveBy(dx: Double, dy: Double, durationMillis: Long)

    /**
     * Relative to the current zoom. The focal point is in pixels.
     */
    fun zoomBy(zoomDelta: Double, focalX: Float, focalY: Float, durationMillis: Long)

    /**
     * The place under the focal point stays where it is.
     */
    fun setZoom(zoom: Double, focalPoint: PointF, durationMillis: Long)

    fun getZoom(): Double

    /**
     * Turns the bearing by the given degrees around the focal point.
     */
    fun rotateBy(degrees: Double, focalPoint: PointF)

    /**
     * Changes the pitch by the given degrees.
     */
    fun tiltBy(degrees: Double)

    fun getMapWidth(): Int

    fun getMapHeight(): Int

    /**
     * True when something rendered lies under the pixel.
     */
    fun hasRenderedFeatures(x: Float, y: Float): Boolean

    fun getGesturesConfiguration(): GesturesConfiguration

    fun updateGesturesConfiguration(gesturesConfiguration: GesturesConfiguration)
}
