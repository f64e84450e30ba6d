/*
 * Provides gesture detection for a NativeMapView by extending AndroidGesturesManager, creating
 * five gesture listeners and wiring them into the manager's detectors. handleGestureEvent passes
 * each touch through the manager and brackets the gesture with setGestureInProgress on down and on
 * up or cancel. Both constructors register the service on the camera event channel; camera events
 * are forwarded to moveGestureListener, and dispose unregisters the service. Configuration reads
 * and writes go to the same MapGesturesAdapter that the touch and zoom listeners query.
 */
package com.obsatro.online.sdk.map.gestures.application

import android.content.Context
import android.util.DisplayMetrics
import android.view.MotionEvent

import com.mapbox.android.gestures.AndroidGesturesManager
import com.obsatro.core.maps.NativeMapView
import com.obsatro.online.sdk.map.EventChannel
import com.obsatro.online.sdk.map.EventPublisher
import com.obsatro.online.sdk.map.camera.application.CameraEventsListener
import com.obsatro.online.sdk.map.camera.domain.CameraChanged
import com.obsatro.online.sdk.map.camera.domain.CameraEvent
import com.obsatro.online.sdk.map.camera.domain.CameraMoveFinished
import com.obsatro.online.sdk.map.camera.domain.CameraMoved
import com.obsatro.online.sdk.map.gestures.GesturesConfiguration
import com.obsatro.online.sdk.map.gestures.MapBlockableGestureAdapter
import com.obsatro.online.sdk.map.gestures.MapGesturesAdapter
import com.obsatro.online.sdk.map.gestures.MoveGestureListener
import com.obsatro.online.sdk.map.gestures.RotateGestureListener
import com.obsatro.online.sdk.map.gestures.ShoveGestureListener
import com.obsatro.online.sdk.map.gestures.TouchGestureListener
import com.obsatro.online.sdk.map.gestures.ZoomGestureListener
import com.obsatro.online.sdk.map.gestures.domain.GestureEvent

class DefaultGestureEventsService : AndroidGesturesManager, CameraEventsListener, GestureEventsService {

    private val nativeMapView: NativeMapView
    private val gestureEventPublisher: EventPublisher<GestureEvent>
    private val eventChannel: EventChannel<CameraEventsListener>
    private val mapGesturesAdapter: MapGesturesAdapter

    private val displayMetrics: DisplayMetrics

    /**
     * Assigned by initialiseGesturesDetector, which each constructor calls as its last step.
     */
    lateinit var touchGestureListener: TouchGestureListener
    lateinit var moveGestureListener: MoveGestureListener
    lateinit var zoomGestureListener: ZoomGestureListener
    lateinit var rotateGestureListener: RotateGestureListener
    lateinit var shoveGestureListener: ShoveGestureListener

    /**
     * Passed to setMutuallyExclusiveGestures together with shoveScaleGestures, so that within each
     * set the gestures exclude each other: a shove cannot run alongside a rotation or a scale.
     */
    private val shoveRotateGestures = setOf(
        AndroidGesturesManager.GESTURE_TYPE_SHOVE,
        AndroidGesturesManager.GESTURE_TYPE_ROTATE
    )
    private val shoveScaleGestures = setOf(
        AndroidGesturesManager.GESTURE_TYPE_SHOVE,
        AndroidGesturesManager.GESTURE_TYPE_SCALE
    )

    /**
     * Takes the display metrics and the adapter from the caller, whereas the public constructor
     * reads metrics from the context and wraps nativeMapView in a MapBlockableGestureAdapter.
     */
    internal constructor(
        context: Context,
        displayMetrics: DisplayMetrics,
        nativeMapView: NativeMapView,
        publisher: GestureEventsPublisher,
        eventChannel: EventChannel<CameraEventsListener>,
        mapGesturesAdapter: MapGesturesAdapter
    ) : super(context) {
        this.displayMetrics = displayMetrics
        this.nativeMapView = nativeMapView

        this.gestureEventPublisher = publisher
        this.eventChannel = eventChannel
        // Registers for camera events so that onCameraEvent receives camera moves.
        this.eventChannel.register(this)

        this.mapGesturesAdapter = mapGesturesAdapter
        initialiseGesturesDetector()
    }

    constructor(
        context: Context,
        nativeMapView: NativeMapView,
        gestureEventsPublisher: GestureEventsPublisher,
        eventChannel: EventChannel<CameraEventsListener>
    ) : super(context) {

        this.displayMetrics = context.resources.displayMetrics
        this.nativeMapView = nativeMapView
        this.mapGesturesAdapter = MapBlockableGestureAdapter(nativeMapView)

        this.gestureEventPublisher = gestureEventsPublisher
        this.eventChannel = eventChannel
        this.eventChannel.register(this)
        initialiseGesturesDetector()
    }

    override fun handleGestureEvent(motionEvent: MotionEvent): Boolean {

        val action = motionEvent.actionMasked
        // The flag is set before the detectors process the down, so it is already on while the
        // gesture is handled.
        if (action == MotionEvent.ACTION_DOWN) {
            nativeMapView.setGestureInProgress(true)
        }

        // Dispatches the event to every detector and through them to the listeners set in
        // initialiseGesturesDetector.
        val result = super.onTouchEvent(motionEvent)

        // The flag is cleared only after the final up or cancel has been processed; moves and
        // pointer changes leave it as it is.
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            nativeMapView.setGestureInProgress(false)
        }

        return result
    }

    /**
     * Calling this again creates new listeners and reattaches them, replacing the earlier ones.
     */
    fun initialiseGesturesDetector() {

        touchGestureListener =
            TouchGestureListener(gestureEventPublisher, mapGesturesAdapter, displayMetrics.density.toDouble())
        moveGestureListener =
            MoveGestureListener(gestureEventPublisher)
        zoomGestureListener =
            ZoomGestureListener(mapGesturesAdapter, displayMetrics.density.toDouble())
        rotateGestureListener =
            RotateGestureListener(gestureEventPublisher, mapGesturesAdapter)
        // The shove listener is given this service itself as well as the adapter.
        shoveGestureListener =
            ShoveGestureListener(this, mapGesturesAdapter)

        setMoveGestureListener(moveGestureListener)
        setRotateGestureListener(rotateGestureListener)
        setShoveGestureListener(shoveGestureListener)
        setStandardScaleGestureListener(zoomGestureListener)
        setStandardGestureListener(touchGestureListener)

        // A rotation is recognised only after a 5-degree turn and a shove only after 30 px of
        // movement, with a 180-degree limit on the shove angle.
        this.rotateGestureDetector.angleThreshold = 5f
        this.shoveGestureDetector.pixelDeltaThreshold = 30f
        this.shoveGestureDetector.maxShoveAngle = 180f

        this.setMutuallyExclusiveGestures(shoveScaleGestures, shoveRotateGestures)
    }

    override fun updateGesturesConfiguration(gesturesConfiguration: GesturesConfiguration) {
        mapGesturesAdapter.updateGesturesConfiguration(gesturesConfiguration)
    }

    override fun getGesturesConfiguration(): GesturesConfiguration {
        return mapGesturesAdapter.getGesturesConfiguration()
    }

    /**
     * Only unregisters from the camera channel; the listeners and detectors stay attached.
     */
    override fun dispose() {
        this.eventChannel.unregister(this)
    }

    /**
     * All three camera event types lead to the same viewport-changed call.
     */
    override fun onCameraEvent(event: CameraEvent) {
        when (event) {
            CameraMoved -> moveGestureListener.onMapViewPortChanged()
            CameraMoveFinished -> moveGestureListener.onMapViewPortChanged()
            is CameraChanged -> moveGestureListener.onMapViewPortChanged()
        }
    }

    private companion object
}
