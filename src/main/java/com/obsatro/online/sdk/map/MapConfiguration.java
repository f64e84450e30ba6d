/*
 * Carries the settings a map starts with. They are filled through a Builder that can be seeded
 * from MapProperties and then topped up by package-internal setters. Optional items travel as
 * Maybe values, and the custom style URI and API key getters turn absent values into empty
 * strings, so callers never get null from them. The key setters only fill gaps, so keys that came
 * from the properties win over later calls.
 */
package com.obsatro.online.sdk.map;

import com.obsatro.online.sdk.common.functional.Maybe;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nullable;

import static com.obsatro.online.sdk.common.functional.Maybe.nothing;
import static com.obsatro.online.sdk.common.functional.Maybe.ofNullable;
import static com.obsatro.online.sdk.map.ApiKeyType.MAPS_API_KEY;
import static com.obsatro.online.sdk.map.ApiKeyType.TRAFFIC_API_KEY;

class MapConfiguration {

    private final MapStyleSource mapStyleSource;
    /**
     * Looked up by key type; a type with no entry reads as an empty string.
     */
    private final Map<ApiKeyType, String> keys;
    private final Maybe<String> customStyleUri;
    private final Maybe<LayerSetConfiguration> layerSetConfiguration;
    private final String language;
    private final byte[] styleBytes;
    private final String baseUrl;
    private final String tileBaseUrl;
    private final Maybe<CameraPosition> cameraPosition;
    private final Maybe<CameraFocusArea> cameraFocusArea;
    private final MapPadding padding;

    /**
     * Copies the builder's references directly with no defaults or checks, so an unset language,
     * style bytes or URL stays null.
     */
    private MapConfiguration(Builder builder) {

        this.mapStyleSource = builder.mapStyleSource;
        this.keys = builder.keys;
        this.customStyleUri = builder.customStyleUri;
        this.layerSetConfiguration = builder.layerSetConfiguration;
        this.language = builder.language;
        this.styleBytes = builder.styleBytes;
        this.baseUrl = builder.baseUrl;
        this.tileBaseUrl = builder.tileBaseUrl;
        this.cameraPosition = builder.cameraPosition;
        this.cameraFocusArea = builder.cameraFocusArea;
        this.padding = builder.padding;
    }

    Maybe<LayerSetConfiguration> getLayerSetConfiguration() {
        return layerSetConfiguration;
    }

    MapStyleSource getMapStyleSource() {
        return mapStyleSource;
    }

    String getCustomStyleUri() {
        // Returns an empty string, not null, when no custom URI was given.
        return customStyleUri.getOrElse("");
    }

    String getBaseUrl() {
        return baseUrl;
    }

    String getTileBaseUrl() {
        return tileBaseUrl;
    }

    String getMapsApiKey() {
        // ofNullable turns a missing map entry into nothing, which then becomes an empty string.
        return ofNullable(keys.get(MAPS_API_KEY)).getOrElse("");
    }

    String getTrafficApiKey() {
        return ofNullable(keys.get(TRAFFIC_API_KEY)).getOrElse("");
    }

    byte[] getStyleBytes() {
        return styleBytes;
    }

    String getLanguage() {
        return language;
    }

    public Maybe<CameraPosition> getCameraPosition() {
        return cameraPosition;
    }

    public Maybe<CameraFocusArea> getCameraFocusArea() {
        return cameraFocusArea;
    }

    public MapPadding getPadding() {
        return padding;
    }

    public static class Builder {
        private MapStyleSource mapStyleSource;
        private String language;
        private byte[] styleBytes;
        private String baseUrl;
        private String tileBaseUrl;
        private Map<ApiKeyType,String> keys = new HashMap<>();
        private Maybe<LayerSetConfiguration> layerSetConfiguration = nothing();
        private Maybe<String> customStyleUri = nothing();
        private Maybe<CameraPosition> cameraPosition = nothing();
        private Maybe<CameraFocusArea> cameraFocusArea = nothing();
        /**
         * A fresh MapPadding, unless the properties' padding replaces it.
         */
        private MapPadding padding = new MapPadding();

        public Builder() {
        }

        /**
         * A null argument leaves every default in place, the same as the no-argument constructor.
         */
        public Builder(final @Nullable MapProperties properties) {
            if (properties != null) {
                this.mapStyleSource = properties.mapStyleSource();
                // putAll copies the entries, so later changes to the properties' map do not reach
                // this builder.
                this.keys.putAll(properties.keys());
                // Language, style bytes and both URLs are not taken from the properties and must
                // be set separately.
                this.layerSetConfiguration = properties.layerSetConfiguration();
                this.customStyleUri = properties.customStyleUri();
                this.cameraPosition = properties.cameraPosition();
                this.cameraFocusArea = properties.cameraFocusArea();
                this.padding = properties.padding();
            }
        }

        Builder setMapStyleSource(final MapStyleSource mapStyleSource) {
            this.mapStyleSource = mapStyleSource;
            return this;
        }

        Builder setLanguage(final String language) {
            this.language = language;
            return this;
        }

        Builder setStyleBytes(byte[] styleBytes) {
            this.styleBytes = styleBytes;
            return this;
        }

        Builder setBaseUrl(final String baseUrl) {
            this.baseUrl = baseUrl;
            return this;
        }

        Builder setTileBaseUrl(final String tileBaseUrl) {
            this.tileBaseUrl = tileBaseUrl;
            return this;
        }

        Builder setMapsApiKey(final String apiKey) {
            // The first value wins: a key already present, from the properties or an earlier call,
            // is kept, so setMapsApiKey("a") followed by setMapsApiKey("b") leaves "a".
            if (!keys.containsKey(MAPS_API_KEY)) {
                this.keys.put(MAPS_API_KEY, apiKey);
            }
            return this;
        }

        Builder setTrafficApiKey(final String apiKey) {
            if (!keys.containsKey(TRAFFIC_API_KEY)) {
                this.keys.put(TRAFFIC_API_KEY, apiKey);
            }
            return this;
        }

        /**
         * Nothing is validated, so a configuration can be built with every value still at its
         * default.
         */
        public MapConfiguration build() {
            return new MapConfiguration(this);
        }

    }
}
