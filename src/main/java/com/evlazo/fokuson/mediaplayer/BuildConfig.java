package com.evlazo.fokuson.mediaplayer;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  @Deprecated
  public static final String APPLICATION_ID = "com.evlazo.fokuson.mediaplayer";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "flavourProduction";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0";
  // Library project packageName 
  public static final String LIBRARY_PACKAGE_NAME = "com.evlazo.fokuson.mediaplayer";
}
