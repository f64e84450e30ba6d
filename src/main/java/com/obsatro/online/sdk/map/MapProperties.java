package com.obsatro.online.sdk.map;

import com.obsatro.online.sdk.common.functional.Maybe;

import java.util.Map;

/**
 * Map settings given by the application, read when the map configuration is built.
 */
public interface MapProperties {

    MapStyleSource mapStyleSource();

    Map<ApiKeyType, String> keys();

    Maybe<LayerSetConfiguration> layerSetConfiguration();

    Maybe<String> customStyleUri();

    /**
     * If both this and cameraFocusArea reach the configuration, createMap uses the camera position
     * and ignores the focus area.
     */
    Maybe<CameraPosition> cameraPosition();

    Maybe<CameraFocusArea> cameraFocusArea();

    /**
     * Not optional like the others.
     */
    MapPadding padding();
}
