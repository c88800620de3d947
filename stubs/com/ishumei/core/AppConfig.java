/*
 * Stand-in for the Shumei device SDK's configuration holder (com.ishumei.core, not served): the
 * configuration the SDK was set up with, which the app's ModuleRegistry reads into its settings.
 */
package com.ishumei.core;

public final class AppConfig {
    public static volatile Object config;

    private AppConfig() {
    }
}
