package com.zentezo.component.itnet.base;

public final class BuildConfig {
    public static final boolean DEBUG = Boolean.parseBoolean("false");
    public static final String LIBRARY_PACKAGE_NAME = "com.zentezo.component.itnet.base";
    public static final String BUILD_TYPE = "release";
    public static final String ITNET_VERSION ="6.6.3";
}
