package com.zentezo.component.fdogsdk;

/** Build flags of the update SDK (a release build). */
public final class BuildConfig {
    public static final boolean DEBUG = false;

    private BuildConfig() {
    }
}
