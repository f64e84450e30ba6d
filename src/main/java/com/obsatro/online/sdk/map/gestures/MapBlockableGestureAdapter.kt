/*
 * Stands between the gesture listeners and the native map, checking the current configuration
 * before each pan, zoom, rotation or tilt, while queries and cancelTransitions always pass
 * through. The configuration starts with every gesture enabled and is replaced whole, so a change
 * applies from the next call on.
 */
package com.obsatro.online.sdk.map.gestures

import android.graphics.PointF

import com.obsatro.core.maps.NativeMapView
import com.obsatro.online.sdk.common.location.LatLng

/**
 * Applies the gestures to the native map; a gesture the current configuration switches off leaves
 * the map as it is.
 */
class MapBlockableGestureAdapter(private val nativeMapView: NativeMapView) : MapGesturesAdapter {

    private var gesturesConfiguration = GesturesConfiguration.Builder().build()

    override fun getLatLngFromPx(x: Float, y: Float): LatLng = nativeMapView.getLatLngFromPx(x, y)

    override fun cancelTransitions() {
        nativeMapView.cancelTransitions()
    }

    override fun moveBy(dx: Double, dy: Double, durationMillis: Long) {
        if (gesturesConfiguration.panningEnabled) {
            nativeMapView.moveBy(dx, dy, durationMillis)
        }
    }

    override fun zoomBy(zoomDelta: Double, focalX: Float, focalY: Float, durationMillis: Long) {
        // Reads the current zoom and goes through setZoom, so a disabled zoom blocks it too; e.g.
        // zoom 10 with delta -0.5 asks for 9.5 around the focal point.
        setZoom(getZoom() + zoomDelta, PointF(focalX, focalY), durationMillis)
    }

    override fun setZoom(zoom: Double, focalPoint: PointF, durationMillis: Long) {
        if (gesturesConfiguration.zoomEnabled) {
            nativeMapView.setZoom(zoom, focalPoint.x.toDouble(), focalPoint.y.toDouble(), durationMillis)
        }
    }

    override fun getZoom(): Double = nativeMapView.zoom

    override fun rotateBy(degrees: Double, focalPoint: PointF) {
        if (gesturesConfiguration.rotationEnabled) {
            // The bearing is set relative to the current one with no animation (duration 0); e.g.
            // bearing 30 turned by -5 becomes 25.
            nativeMapView.setBearing(nativeMapView.bearing + degrees, focalPoint.x.toDouble(), focalPoint.y.toDouble(), 0)
        }
    }

    override fun tiltBy(degrees: Double) {
        if (gesturesConfiguration.tiltEnabled) {
            // The pitch is changed relative to its current value, with no range check here.
            nativeMapView.setPitch(nativeMapView.pitch + degrees)
        }
    }

    override fun getMapWidth(): Int = nativeMapView.width

    override fun getMapHeight(): Int = nativeMapView.height

    override fun hasRenderedFeatures(x: Float, y: Float): Boolean =
            nativeMapView.hasRenderedFeatures(x.toDouble(), y.toDouble())

    override fun getGesturesConfiguration(): GesturesConfiguration = gesturesConfiguration

    override fun updateGesturesConfiguration(gesturesConfiguration: GesturesConfiguration) {
        this.gesturesConfiguration = gesturesConfiguration
    }
}
