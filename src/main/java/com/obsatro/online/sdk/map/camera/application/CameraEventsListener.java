package com.obsatro.online.sdk.map.camera.application;

import com.obsatro.online.sdk.map.camera.domain.CameraEvent;

/**
 * Hears the camera events of a map.
 */
public interface CameraEventsListener {

    /**
     * Receives every camera event type. Check the subtype, as TomtomMap does for CameraChanged.
     */
    void onCameraEvent(CameraEvent event);
}
