package com.dorvinia.cylavik.itnet.services.coreservices;

/**
 * The app's hold on the network core service's watcher, which takes the watchdog and download
 * statistics; null while no core service is bound, and callers then report nothing.
 */
public final class CoreServiceProxy {

    private static volatile NetStatWatch service;

    private CoreServiceProxy() {
    }

    public static NetStatWatch getService() {
        return service;
    }
}
