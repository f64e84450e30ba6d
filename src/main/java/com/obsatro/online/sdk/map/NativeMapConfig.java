/*
 * Holds the settings handed to the native map: style choice, layer-set configuration, two service
 * keys, storage and asset paths, endpoint configuration bytes, an initial camera (position, two
 * corners, zoom, bearing, pitch) and four paddings. Callers outside the package create instances
 * through the nested builder, since the all-arguments constructor is package-private. Each builder
 * setter stores one value and returns the builder for chaining, and build passes every field
 * positionally into a new config. Values the caller never sets stay at Java defaults: false, null
 * or 0.0. Getters hand back the fields directly, arrays included.
 */
package com.obsatro.online.sdk.map;

import com.obsatro.core.maps.LayerSetConfigValue;
import com.obsatro.online.sdk.common.location.LatLng;

import java.util.Arrays;

/**
 * Represents native configuration of map
 */
public class NativeMapConfig {
    /**
     * The fields are package-private and not final, so classes in this package can change a config
     * after build; from outside, the public getters are the only read path.
     */
    boolean legacyStylesEnabled;
    String customStyleUri;
    /**
     * This array is stored by reference from the builder, with no copy made here or in build, so
     * the caller, the builder and every config built from it share one array.
     */
    LayerSetConfigValue[] layerSetConfiguration;
    String onlineMapsKey;
    String onlineTrafficKey;
    String applicationDataDir;
    /**
     * These raw bytes are also kept by reference; getEndpointConfigFile returns this same array,
     * so writes through it change the config.
     */
    byte[] endpointConfigFile;
    String cachePath;
    String assetPath;
    /**
     * The starting position and the two corners are independent fields; nothing here checks that
     * the corners are ordered or that the start lies between them.
     */
    LatLng startingLatLng;
    LatLng topLeftLatLng;
    LatLng bottomRightLatLng;
    /**
     * A builder with no zoom call leaves this at 0.0, and the same holds for bearing, pitch and
     * each padding.
     */
    double zoom;
    double bearing;
    double pitch;
    double paddingTop;
    double paddingLeft;
    double paddingBottom;
    double paddingRight;

    /**
     * This constructor is positional, with nineteen arguments, many sharing a type, so two swapped
     * doubles or strings still compile; build must pass them in exactly this order.
     */
    NativeMapConfig(boolean legacyStylesEnabled,
                    String customStyleUri,
                    LayerSetConfigValue[] layerSetConfiguration,
                    String onlineMapsKey,
                    String onlineTrafficKey,
                    String applicationDataDir,
                    byte[] endpointConfigFile,
                    String cachePath,
                    String assetPath,
                    LatLng startingLatLng,
                    LatLng topLeftLatLng,
                    LatLng bottomRightLatLng,
                    double zoom,
                    double bearing,
                    double pitch,
                    double paddingTop,
                    double paddingLeft,
                    double paddingBottom,
                    double paddingRight) {
        this.legacyStylesEnabled = legacyStylesEnabled;
        this.customStyleUri = customStyleUri;
        this.layerSetConfiguration = layerSetConfiguration;
        this.onlineMapsKey = onlineMapsKey;
        this.onlineTrafficKey = onlineTrafficKey;
        this.applicationDataDir = applicationDataDir;
        this.endpointConfigFile = endpointConfigFile;
        this.cachePath = cachePath;
        this.assetPath = assetPath;
        this.startingLatLng = startingLatLng;
        this.topLeftLatLng = topLeftLatLng;
        this.bottomRightLatLng = bottomRightLatLng;
        this.zoom = zoom;
        this.bearing = bearing;
        this.pitch = pitch;
        this.paddingTop = paddingTop;
        this.paddingLeft = paddingLeft;
        this.paddingBottom = paddingBottom;
        this.paddingRight = paddingRight;
    }

    /**
     * Each call returns a fresh builder, so settings from one config never leak into the next.
     */
    public static NativeMapConfigBuilder builder() {
        return new NativeMapConfigBuilder();
    }

    public boolean isLegacyStylesEnabled() {
        return legacyStylesEnabled;
    }

    public String getCustomStyleUri() {
        return customStyleUri;
    }

    public LayerSetConfigValue[] getLayerSetConfiguration() {
        return layerSetConfiguration;
    }

    public String getOnlineMapsKey() {
        return onlineMapsKey;
    }

    public String getOnlineTrafficKey() {
        return onlineTrafficKey;
    }

    public String getApplicationDataDir() {
        return applicationDataDir;
    }

    public byte[] getEndpointConfigFile() {
        return endpointConfigFile;
    }

    public String getCachePath() {
        return cachePath;
    }

    public String getAssetPath() {
        return assetPath;
    }

    public LatLng getStartingLatLng() {
        return startingLatLng;
    }

    public LatLng getTopLeftLatLng() {
        return topLeftLatLng;
    }

    public LatLng getBottomRightLatLng() {
        return bottomRightLatLng;
    }

    public double getZoom() {
        return zoom;
    }

    public double getBearing() {
        return bearing;
    }

    public double getPitch() {
        return pitch;
    }

    public double getPaddingTop() {
        return paddingTop;
    }

    public double getPaddingLeft() {
        return paddingLeft;
    }

    public double getPaddingBottom() {
        return paddingBottom;
    }

    public double getPaddingRight() {
        return paddingRight;
    }

    /**
     * The builder mirrors the config's fields one for one, and each setter overwrites the previous
     * value, so calling zoom(10) then zoom(14) builds with 14.
     */
    public static class NativeMapConfigBuilder {
        private boolean legacyStylesEnabled;
        private String customStyleUri;
        private LayerSetConfigValue[] layerSetConfiguration;
        private String onlineMapsKey;
        private String onlineTrafficKey;
        private String applicationDataDir;
        private byte[] endpointConfigFile;
        private String cachePath;
        private String assetPath;
        private LatLng startingLatLng;
        private LatLng topLeftLatLng;
        private LatLng bottomRightLatLng;
        private double zoom;
        private double bearing;
        private double pitch;
        private double paddingTop;
        private double paddingLeft;
        private double paddingBottom;
        private double paddingRight;

        /**
         * Being package-private, this constructor leaves code outside this package only
         * NativeMapConfig.builder() as the way to get a builder.
         */
        NativeMapConfigBuilder() {
        }

        public NativeMapConfigBuilder legacyStylesEnabled(boolean legacyStylesEnabled) {
            this.legacyStylesEnabled = legacyStylesEnabled;
            return this;
        }

        public NativeMapConfigBuilder customStyleUri(String customStyleUri) {
            this.customStyleUri = customStyleUri;
            return this;
        }

        /**
         * Keeps the caller's array itself, not a copy.
         */
        public NativeMapConfigBuilder layerSetConfiguration(LayerSetConfigValue[] layerSetConfiguration) {
            this.layerSetConfiguration = layerSetConfiguration;
            return this;
        }

        public NativeMapConfigBuilder onlineMapsKey(String onlineMapsKey) {
            this.onlineMapsKey = onlineMapsKey;
            return this;
        }

        public NativeMapConfigBuilder onlineTrafficKey(String onlineTrafficKey) {
            this.onlineTrafficKey = onlineTrafficKey;
            return this;
        }

        public NativeMapConfigBuilder applicationDataDir(String applicationDataDir) {
            this.applicationDataDir = applicationDataDir;
            return this;
        }

        public NativeMapConfigBuilder endpointConfigFile(byte[] endpointConfigFile) {
            this.endpointConfigFile = endpointConfigFile;
            return this;
        }

        public NativeMapConfigBuilder cachePath(String cachePath) {
            this.cachePath = cachePath;
            return this;
        }

        public NativeMapConfigBuilder assetPath(String assetPath) {
            this.assetPath = assetPath;
            return this;
        }

        public NativeMapConfigBuilder startingLatLng(LatLng startingLatLng) {
            this.startingLatLng = startingLatLng;
            return this;
        }

        public NativeMapConfigBuilder topLeftLatLng(LatLng topLeftLatLng) {
            this.topLeftLatLng = topLeftLatLng;
            return this;
        }

        public NativeMapConfigBuilder bottomRightLatLng(LatLng bottomRightLatLng) {
            this.bottomRightLatLng = bottomRightLatLng;
            return this;
        }

        public NativeMapConfigBuilder zoom(double zoom) {
            this.zoom = zoom;
            return this;
        }

        public NativeMapConfigBuilder bearing(double bearing) {
            this.bearing = bearing;
            return this;
        }

        public NativeMapConfigBuilder pitch(double pitch) {
            this.pitch = pitch;
            return this;
        }

        public NativeMapConfigBuilder paddingTop(double paddingTop) {
            this.paddingTop = paddingTop;
            return this;
        }

        public NativeMapConfigBuilder paddingLeft(double paddingLeft) {
            this.paddingLeft = paddingLeft;
            return this;
        }

        public NativeMapConfigBuilder paddingBottom(double paddingBottom) {
            this.paddingBottom = paddingBottom;
            return this;
        }

        public NativeMapConfigBuilder paddingRight(double paddingRight) {
            this.paddingRight = paddingRight;
            return this;
        }

        /**
         * Can be called more than once; each call makes a new config from the builder's current
         * values, and later setter calls do not affect configs already built.
         */
        public NativeMapConfig build() {
            // The argument order mirrors the constructor, and the four paddings go top, left,
            // bottom, right to match the padding getters' names.
            return new NativeMapConfig(legacyStylesEnabled,
                    customStyleUri,
                    layerSetConfiguration,
                    onlineMapsKey,
                    onlineTrafficKey,
                    applicationDataDir,
                    endpointConfigFile,
                    cachePath,
                    assetPath,
                    startingLatLng,
                    topLeftLatLng,
                    bottomRightLatLng,
                    zoom,
                    bearing,
                    pitch,
                    paddingTop,
                    paddingLeft,
                    paddingBottom,
                    paddingRight);
        }

        /**
         * Only the builder overrides toString; a built NativeMapConfig prints in Object's default
         * form.
         */
        @Override
        public String toString() {
            // deepToString prints each layer-set element through its own toString and descends
            // into nested arrays; the endpoint bytes print as signed decimal numbers, so a large
            // file gives a long string.
            return "NativeMapConfig.NativeMapConfigBuilder(legacyStylesEnabled=" + this.legacyStylesEnabled + ", customStyleUri=" + this.customStyleUri + ", layerSetConfiguration=" +
                    Arrays.deepToString(this.layerSetConfiguration) + ", onlineMapsKey=" + this.onlineMapsKey + ", onlineTrafficKey=" + this.onlineTrafficKey +
                    ", applicationDataDir=" + this.applicationDataDir + ", endpointConfigFile=" + Arrays.toString(this.endpointConfigFile) + ", cachePath=" + this.cachePath +
                    ", assetPath=" + this.assetPath + ", startingLatLng=" + this.startingLatLng + ", topLeftLatLng=" + this.topLeftLatLng + ", bottomRightLatLng=" + this.bottomRightLatLng +
                    ", zoom=" + this.zoom + ", bearing=" + this.bearing + ", pitch=" + this.pitch + ", paddingTop=" + this.paddingTop + ", paddingLeft=" + this.paddingLeft +
                    ", paddingBottom=" + this.paddingBottom + ", paddingRight=" + this.paddingRight + ")";
        }
    }
}
