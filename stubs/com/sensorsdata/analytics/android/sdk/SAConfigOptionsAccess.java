package com.sensorsdata.analytics.android.sdk;

/**
 * Accessor (not part of the SDK): reads whether data collection is enabled in a config, which the
 * served SensorsAnalyticsSDK 5.2.1 keeps in a package-private field with no public getter.
 */
public final class SAConfigOptionsAccess {

    private SAConfigOptionsAccess() {
    }

    public static boolean isDataCollectEnable(AbstractSAConfigOptions options) {
        return options != null && options.isDataCollectEnable;
    }
}
