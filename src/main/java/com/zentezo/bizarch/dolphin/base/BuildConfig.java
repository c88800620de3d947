package com.zentezo.bizarch.dolphin.base;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.zentezo.bizarch.dolphin.base";
  public static final String BUILD_TYPE = "release";
  public static final String DOLPHIN_VERSION = "1.0.1";
  }
