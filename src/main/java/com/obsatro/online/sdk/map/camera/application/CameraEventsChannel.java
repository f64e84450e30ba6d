/*
 * A map's camera listeners join through the EventChannel side, and events enter through the
 * EventPublisher side; both sides share one listener container.
 */
package com.obsatro.online.sdk.map.camera.application;

import com.obsatro.online.sdk.common.callbacks.CallbackContainer;
import com.obsatro.online.sdk.map.EventChannel;
import com.obsatro.online.sdk.map.EventPublisher;
import com.obsatro.online.sdk.map.camera.domain.CameraEvent;

/**
 * The one path camera events of a map travel by: what is published reaches every registered
 * listener.
 */
public class CameraEventsChannel implements EventChannel<CameraEventsListener>, EventPublisher<CameraEvent> {

    private final CallbackContainer<CameraEventsListener> listeners = new CallbackContainer<>();

    @Override
    public void register(CameraEventsListener listener) {
        listeners.add(listener);
    }

    @Override
    public void unregister(CameraEventsListener listener) {
        listeners.remove(listener);
    }

    @Override
    public void publish(CameraEvent event) {
        // Every listener gets the same event object whatever its subtype, so each listener picks
        // what it wants, as TomtomMap's wrapper keeps only CameraChanged.
        listeners.forEach(listener -> listener.onCameraEvent(event));
    }
}
