package com.dorvinia.cylavik;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.zentezo.zalnera";
    public static final String BUILD_TYPE = "release";
    public static final String VERSION_NAME = "7.40.0";
    public static final int VERSION_CODE = 150383;
    public static final String GIT_BRANCH = "";
    public static final String GIT_COMMIT_SHA = "47e6bac";
    public static final boolean IS_RELEASE_SIGN = true;
    public static final boolean IS_ResGuard = true;
    public static final boolean OPEN_JACOCO_COVERAGE = false;
    public static final boolean SWITCH_CLOUD_TEST = false;
	public static final boolean SWITCH_NEW_DEVICE = false;
	public static final boolean SWITCH_TEST_TOURIST = false;
	public static final boolean HOOK_INSTRUMENTATION = false;
    public static final boolean OPEN_ACTIVITY_COVERAGE = false;
    public static final boolean IS_DOCKER = false;
    public static final boolean CHANNEL_ANZHI = true;
    public static final boolean LOG_FILE = false;
}
