/*
 * Stand-in for the Shumei device SDK's settings (com.ishumei.registry, not served): made from the
 * SDK's configuration once, when the app's ModuleRegistry starts.
 */
package com.ishumei.registry;

public class Settings {
    public final Object config;

    public Settings(Object config) {
        this.config = config;
    }
}
