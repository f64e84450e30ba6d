package com.obsatro.online.sdk.utils.config;

import com.obsatro.core.maps.StaticLibraryLoader;

/**
 * Creates config objects through the native library.
 * 
 */
public class ConfigFileProvider {
  static {
    // The native config parser must be loaded before either nativeCreate call can resolve.
    StaticLibraryLoader.loadLibraryOnlyForDalvik("mapssdk-utils-android");
  }

  /**
   * Creates a config from provided config file.
   * 
   * @param config - config file
   * @return Newly allocated instance of ConfigFile.
   */
  public static ConfigFile create(byte[] config) throws IllegalArgumentException {
    return nativeCreate(config);
  }

  /**
   * Builds the config the native library provides when no file content is passed.
   */
  public static ConfigFile create() {
    return nativeCreate();
  }

  static native ConfigFile nativeCreate(byte[] config);

  static native ConfigFile nativeCreate();
}
