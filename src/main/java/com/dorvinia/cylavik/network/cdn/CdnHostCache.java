package com.dorvinia.cylavik.network.cdn;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The CDN hosts the CDN check found usable, in the order it ranked them, kept per original host: audio
 * hosts ("valid") and picture hosts ("pValid") apart.
 */
public final class CdnHostCache {

    private static final Map<String, List<String>> validHosts = new ConcurrentHashMap<>();
    private static final Map<String, List<String>> pValidHosts = new ConcurrentHashMap<>();

    private CdnHostCache() {
    }

    public static void saveValidHosts(String host, List<String> hosts) {
        save(validHosts, host, hosts);
    }

    public static void savePValidHosts(String host, List<String> hosts) {
        save(pValidHosts, host, hosts);
    }

    /** The usable audio CDN hosts saved for the host, best first; empty when none were saved. */
    public static List<String> getValidHosts(String host) {
        List<String> hosts = host == null ? null : validHosts.get(host);
        return hosts == null ? Collections.<String>emptyList() : hosts;
    }

    private static void save(Map<String, List<String>> cache, String host, List<String> hosts) {
        if (host == null) {
            return;
        }
        if (hosts == null || hosts.isEmpty()) {
            cache.remove(host);
        } else {
            cache.put(host, Collections.unmodifiableList(new ArrayList<>(hosts)));
        }
    }
}
