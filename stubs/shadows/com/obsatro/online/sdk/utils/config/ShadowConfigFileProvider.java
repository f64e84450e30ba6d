package com.obsatro.online.sdk.utils.config;

import com.google.common.base.Charsets;
import com.google.common.io.ByteStreams;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;

/**
 * STAND-IN for the config parser of the native library "mapssdk-utils-android" (the natives of
 * ConfigFileProvider). It parses the bytes as JSON in the shape of ConfigFile (servicesConfig,
 * tilesConfig and displayConfig, each endpoint an object with "endpoint"), refuses what it can't
 * parse with IllegalArgumentException, and gives the library's built-in default config from
 * stand-ins/default_config.json on the classpath.
 */
@Implements(value = ConfigFileProvider.class, isInAndroidSdk = false)
public class ShadowConfigFileProvider {

    private static final String DEFAULT_CONFIG = "/stand-ins/default_config.json";

    @Implementation
    protected static ConfigFile nativeCreate(byte[] config) {
        ConfigFile configFile;
        try {
            configFile = new Gson().fromJson(new String(config, Charsets.UTF_8), ConfigFile.class);
        } catch (JsonParseException e) {
            throw new IllegalArgumentException("Config is not valid: " + e.getMessage(), e);
        }
        if (configFile == null) {
            throw new IllegalArgumentException("Config is empty");
        }
        return configFile;
    }

    @Implementation
    protected static ConfigFile nativeCreate() {
        try (InputStream stream = ShadowConfigFileProvider.class.getResourceAsStream(DEFAULT_CONFIG)) {
            return nativeCreate(ByteStreams.toByteArray(stream));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
