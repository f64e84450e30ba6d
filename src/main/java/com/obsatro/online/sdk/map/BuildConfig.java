package com.obsatro.online.sdk.map;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final int CURRENT_YEAR = 2020;
  @Deprecated
  public static final String APPLICATION_ID = "com.obsatro.online.sdk.map";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 24692;
  public static final String VERSION_NAME = "2.4.692";
  public static final String LIBRARY_PACKAGE_NAME = "com.obsatro.online.sdk.map";
}
