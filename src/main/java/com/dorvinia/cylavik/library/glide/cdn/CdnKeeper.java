package com.dorvinia.cylavik.library.glide.cdn;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The image cdn hosts the app was given: the main one first, then the private list.
 */
public final class CdnKeeper {

    private static volatile List<String> cdns = Collections.emptyList();

    private CdnKeeper() {
    }

    public static synchronized void setCdn(String cdn, List cdnPrivateList) {
        List<String> list = new ArrayList<>();
        if (cdn != null && !cdn.isEmpty()) {
            list.add(cdn);
        }
        if (cdnPrivateList != null) {
            for (Object host : cdnPrivateList) {
                if (host != null && !list.contains(host.toString())) {
                    list.add(host.toString());
                }
            }
        }
        cdns = Collections.unmodifiableList(list);
    }

    public static List<String> getCdns() {
        return cdns;
    }

    /**
     * Moves the hosts that failed a load to the end of the list, so the next loads try the others
     * first.
     */
    public static synchronized void reportFailedCdns(List failed) {
        if (failed == null || failed.isEmpty()) {
            return;
        }
        List<String> ok = new ArrayList<>();
        List<String> bad = new ArrayList<>();
        for (String host : cdns) {
            if (failed.contains(host)) {
                bad.add(host);
            } else {
                ok.add(host);
            }
        }
        ok.addAll(bad);
        cdns = Collections.unmodifiableList(ok);
    }
}
