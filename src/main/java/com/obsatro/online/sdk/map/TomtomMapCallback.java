package com.obsatro.online.sdk.map;

import android.graphics.PointF;

import com.obsatro.online.sdk.common.location.LatLng;

/**
 * Callback interface for map view
 */
public interface TomtomMapCallback {

    /**
     * Use in order to be notified about map loading and rendering changes.
     */
    interface OnMapChangedListener {

        /**
         * Please use another API {@link OnCameraChangedListener}
         *<br>
         * Called repeatedly thought whole camera moving process.
         */
        @Deprecated
        void onCameraIsChanging();

        /**
         * Called when the next frame will be rendered.
         */
        void onWillStartRenderingFrame();

        /**
         * Called when a frame has been rendered (but must not necessarily have been made visible yet).
         */
        void onDidFinishRenderingFrame();

        /**
         * Called when a required style has successfully been parsed and a map view style can now be
         * manipulated and queried for its corresponding style classes/layers/sources.
         */
        void onDidFinishLoadingStyle();

        /**
         * Called when the map will start loading a map data requested by the style or manually by a developer.
         */
        void onWillStartLoadingMap();

        /**
         * Called when the map finishes loading map data said by the style.
         */
        void onDidFinishLoadingMap();

        /**
         * Called when loading the map fails.
         */
        void onDidFailLoadingMap();

        /**
         * Called when the map will start rendering.
         */
        void onWillStartRenderingMap();

        /**
         * Called when the last part of the map has been rendered.
         */
        void onDidFinishRenderingMap();

        /**
         * Called when the map has finished initializing.
         */
        void onDidFinishInitializingMap();

        /**
         * Called every time one of the map layer sources change.
         */
        void onSourceChanged();

        /**
         * Please use another API {@link OnCameraChangedListener}
         *<br>
         * Called when camera stops moving and change ends.
         */
        @Deprecated
        void onCameraDidChange();

        /**
         * Please use another API {@link OnCameraChangedListener}
         *<br>
         * Called when movement of camera starts.
         */
        @Deprecated
        void onCameraWillChange();
    }

    /**
     * OnMapTapListener navigates through tap events on map.
     *<p>
     * Do not use if you want to receive user gestures: please see
     * {@link OnMapClickListener}, {@link OnMapLongClickListener}
     */
    interface OnMapTapListener {

        /**
         * Called when user has tapped on the map
         *
         * @param x tap x coordinate
         * @param y tap y coordinate
         */
        void onMapTap(Float x, Float y);

        /**
         * Called when user has long tapped on the map
         *
         * @param x tap x coordinate
         * @param y tap y coordinate
         */
        void onMapLongTap(Float x, Float y);
    }

    /**
     * Use in order to be notified about map clicks.
     */
    interface OnMapClickListener {

        /**
         * Called when user clicks on the map
         *
         * @param coord coordinates on which user tapped
         */
        void onMapClick(LatLng coord);
    }

    /**
     * Use in order to be notified about map long clicks.
     */
    interface OnMapLongClickListener {

        /**
         * Called when user clicks long on the map
         *
         * @param coord coordinates on which user long clicked
         */
        void onMapLongClick(LatLng coord);
    }

    /**
     * Use in order to be notified about map double clicks.
     */
    interface OnMapDoubleClickListener {

        /**
         * Called when a double click on the map is detected
         *
         * @param coord coordinates on which user double clicked
         */
        void onMapDoubleClick(LatLng coord);
    }

    /**
     * Use in order to be notified about changes in map rotation.
     */
    interface OnMapRotateListener {

        /**
         * Called when user rotates the map
         *
         * @param rotation map rotation value in degrees
         */
        void onMapRotate(double rotation);
    }

    /**
     * @deprecated Please use another API {@link OnCameraChangedListener}
     */
    @Deprecated
    interface OnMapViewPortChanged {

        /**
         * @deprecated Please use another API {@link OnCameraChangedListener}
         */
        @Deprecated
        void onMapViewPortChanged(float latitude, float longitude, double zoom, float pitch, float bearing);
    }

    /**
     * Use in order to be notified about user gestures, like panning the map.
     */
    interface OnMapPanningListener {

        /**
         * Called when user starts dragging the map
         */
        void onMapPanningStarted();

        /**
         * Called when user drags the map
         */
        void onMapPanningOngoing();

        /**
         * Called when user finished dragging the map
         */
        void onMapPanningEnded();
    }

    /**
     * Interface definition for a callback to be invoked when a marker has been tapped.
     * <p>
     * Listener set by {@link TomtomMap#addOnMarkerClickListener(OnMarkerClickListener)}
     *
     * @see TomtomMap#addOnMarkerClickListener(OnMarkerClickListener)
     */
    interface OnMarkerClickListener {

        /**
         * Called when the marker is clicked (tapped).
         *
         * @param marker that has been clicked (tapped)
         */
        void onMarkerClick(Marker marker);
    }

    /**
     * Interface definition for a callback to be invoked when {@link Marker} dragging.
     * <p>
     * Listener set by {@link TomtomMap#addOnMarkerDragListener(OnMarkerDragListener)}
     *
     * @see TomtomMap#removeOnMarkerDragListener(OnMarkerDragListener)
     */
    interface OnMarkerDragListener {

        /**
         * Called repeatedly while a marker is being dragged.
         *
         * @param marker being dragged
         */
        void onDragging(Marker marker);

        /**
         * Called when a marker starts being dragged.
         *
         * @param marker being dragged
         */
        void onStartDragging(Marker marker);

        /**
         * Called when a marker stops being dragged.
         *
         * @param marker being dragged
         */
        void onStopDragging(Marker marker);
    }

    /**
     * Interface definition for a callback to be invoked when map starts and finishes dragging.
     * <p>
     * Used together with {@link TomtomMap#addOnMapDragListener(OnMapDragListener)}
     *
     * @see TomtomMap#addOnMapDragListener(OnMapDragListener)
     */
    interface OnMapDragListener {

        /**
         * Called when map starts being dragged.
         */
        void onMapDragStarted();

        /**
         * Called when map is being dragged and informs about dragging current position.
         */
        void onMapDragging(PointF currentPosition);

        /**
         * Called when map stops being dragged.
         */
        void onMapDragEnded();
    }

    /**
     * Interface definition for a callback to be invoked when {@link CameraPosition} changes
     * <p>
     * Used with {@link TomtomMap#addOnCameraChangedListener(OnCameraChangedListener)}
     *
     * @see TomtomMap#addOnCameraChangedListener(OnCameraChangedListener)
     * @see TomtomMap#removeOnCameraChangedListener(OnCameraChangedListener)
     */
    interface OnCameraChangedListener {

        /**
         * Called during CameraPosition change.
         * Called also when map position changes (e.g. the user is panning, zooming).
         */
        void onCameraChanged(CameraPosition position);
    }


    /**
     * Interface definition for a callback to be invoked when the camera changes from one position to another.
     * Called at the start of this change.
     * <p>
     * Used with {@link TomtomMap#addOnCameraMoveStartedListener(OnCameraMoveStartedListener)}
     *
     * @see {@link TomtomMap#addOnCameraMoveStartedListener(OnCameraMoveStartedListener)}
     */
    interface OnCameraMoveStartedListener {

        /**
         * Called at the start of a camera update.
         * Called also when map position changes (e.g. the user is panning, zooming).
         */
        void onCameraMoveStarted();
    }

    /**
     * Interface definition for a callback to be invoked when the camera changes from one position to another.
     * Called repeatedly during this change (at every frame)
     * <p>
     * Used with {@link TomtomMap#addOnCameraMoveListener(OnCameraMoveListener)}
     *
     * @see {@link TomtomMap#addOnCameraMoveListener(OnCameraMoveListener)}
     */
    interface OnCameraMoveListener {

        /**
         * Repeatedly called during a camera update
         * Called also when map position changes (e.g. the user is panning, zooming).
         */
        void onCameraMove();
    }

    /**
     * Interface definition for a callback to be invoked when the camera changes from one position to another.
     * Called at the end of the update.
     * <p>
     * Used with {@link TomtomMap#addOnCameraMoveFinishedListener(OnCameraMoveFinishedListener)}
     *
     * @see {@link TomtomMap#addOnCameraMoveFinishedListener(OnCameraMoveFinishedListener)}
     */
    interface OnCameraMoveFinishedListener {

        /**
         * Called at the end of a camera update.
         * Called also when map position changes (e.g. the user is panning, zooming).
         */
        void onCameraMoveFinished();
    }

    /**
     * Interface definition for a callback to be invoked when the camera changes from one position to another.
     * Called when multiple camera animations combine into one the camera animation
     * <p>
     * Used with {@link TomtomMap#addOnCameraMoveCanceledListener(OnCameraMoveCanceledListener)}
     *
     * @see {@link TomtomMap#addOnCameraMoveCanceledListener(OnCameraMoveCanceledListener)}
     */
    interface OnCameraMoveCanceledListener {

        /**
         * Called when multiple camera animations combine into one the camera animation
         */
        void onCameraMoveCanceled();
    }

    /**
     * Interface definition for a callback to be invoked when a polygon has been tapped.
     * <p>
     * Listener set by {@link TomtomMap#addOnPolygonClickListener(OnPolygonClickListener)}
     *
     * @see TomtomMap#addOnPolygonClickListener(OnPolygonClickListener)
     */
    interface OnPolygonClickListener {

        /**
         * Called when the polygon is clicked (tapped).
         *
         * @param polygon that has been clicked (tapped)
         */
        void onPolygonClick(Polygon polygon);
    }

    /**
     * Interface definition for a callback to be invoked when a polyline has been tapped.
     * <p>
     * Listener set by {@link TomtomMap#addOnPolylineClickListener(OnPolylineClickListener)}
     *
     * @see TomtomMap#addOnPolylineClickListener(OnPolylineClickListener)
     */
    interface OnPolylineClickListener {

        /**
         * Called when the polyline is clicked (tapped).
         *
         * @param polyline that has been clicked (tapped)
         */
        void onPolylineClick(Polyline polyline);
    }

    /**
     * Interface definition for a callback to be invoked when a circle has been tapped.
     * <p>
     * Listener set by {@link TomtomMap#addOnCircleClickListener(OnCircleClickListener)}
     *
     * @see TomtomMap#addOnCircleClickListener(OnCircleClickListener)
     */
    interface OnCircleClickListener {

        /**
         * Called when the circle is clicked (tapped).
         *
         * @param circle that has been clicked (tapped)
         */
        void onCircleClick(Circle circle);
    }

    /**
     * Interface definition for a callback to be invoked when a route has been tapped.
     * <p>
     * Listener set by {@link TomtomMap#addOnRouteClickListener(OnRouteClickListener)}
     *
     * @see TomtomMap#addOnRouteClickListener(OnRouteClickListener)
     */
    interface OnRouteClickListener {

        /**
         * Called when the route is clicked (tapped).
         *
         * @param route that has been clicked (tapped)
         */
        void onRouteClick(Route route);
    }
}
