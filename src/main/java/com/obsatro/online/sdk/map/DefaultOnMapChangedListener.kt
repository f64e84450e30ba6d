/*
 * Supplies an empty body for each NativeOnMapChangedListener callback it overrides, so map,
 * camera, rendering and style events are ignored unless a subclass reacts.
 */
package com.obsatro.online.sdk.map

import com.obsatro.core.maps.NativeOnMapChangedListener

/**
 * Declared open so a subclass overrides just the events it needs.
 */
open class DefaultOnMapChangedListener : NativeOnMapChangedListener {
    override fun onDidFailLoadingMap() {
    }

    override fun onWillStartRenderingMap() {
    }

    override fun onCameraWillChange() {
    }

    override fun onWillStartRenderingFrame() {
    }

    override fun onDidFinishRenderingMap() {
    }

    override fun onWillStartLoadingMap() {
    }

    override fun onCameraIsChanging() {
    }

    override fun onDidFinishRenderingFrame() {
    }

    override fun onCameraDidChange() {
    }

    override fun onDidFinishLoadingMap() {
    }

    override fun onSourceChanged() {
    }

    override fun onDidFinishLoadingStyle() {
    }

    override fun onDidFinishInitializingMap() {
    }
}
