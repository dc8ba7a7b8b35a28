package com.syderix.deviceapi;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  @Deprecated
  public static final String APPLICATION_ID = "com.syderix.deviceapi";
  public static final String LIBRARY_PACKAGE_NAME = "com.syderix.deviceapi";
  public static final boolean DEBUG = Boolean.parseBoolean("true");
  public static final String BUILD_TYPE = "debug";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "10.0.0";
  public static final String Version = "ver20231113";
}
