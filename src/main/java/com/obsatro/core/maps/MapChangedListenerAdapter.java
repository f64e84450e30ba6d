/*
 * Gives map change listeners a base in which the callbacks of
 * TomtomMapCallback.OnMapChangedListener already have bodies, so a subclass overrides only the
 * events it needs. Map load, style load, initialization and whole-map render events are written to
 * the log at verbose level through Timber, and the other callbacks do nothing. The class is
 * abstract, so it is only used through a subclass.
 */
package com.obsatro.core.maps;

import com.obsatro.online.sdk.map.TomtomMapCallback;

import timber.log.Timber;

/**
 * Convenience implementation of MapChangedListener that does nothing in
 * response to events except write to the log.
 */
@Deprecated
public abstract class MapChangedListenerAdapter
        implements TomtomMapCallback.OnMapChangedListener {
    /**
     * The camera callbacks stay silent, unlike the loading and map rendering callbacks further
     * down, which log.
     */
    @Override
    public void onCameraDidChange() {
    }

    @Override
    public void onCameraIsChanging() {
    }

    @Override
    public void onCameraWillChange() {
    }

    @Override
    public void onDidFailLoadingMap() {
        Timber.v("onDidFailLoadingMap");
    }

    @Override
    public void onDidFinishLoadingMap() {
        Timber.v("onDidFinishLoadingMap");
    }

    @Override
    public void onDidFinishRenderingFrame() {
    }

    @Override
    public void onWillStartRenderingFrame() {
    }

    @Override
    public void onWillStartRenderingMap() {
        Timber.v("onWillStartRenderingMap");
    }

    @Override
    public void onDidFinishRenderingMap() {
        Timber.v("onDidFinishRenderingMap");
    }

    @Override
    public void onWillStartLoadingMap() {
        Timber.v("onWillStartLoadingMap");
    }

    @Override
    public void onDidFinishLoadingStyle() {
        Timber.v("onDidFinishLoadingStyle");
    }

    @Override
    public void onDidFinishInitializingMap() {
        Timber.v("onDidFinishInitializingMap");
    }

    @Override
    public void onSourceChanged() {
    }
}
