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

    public static void setCdn(String cdn, List cdnPrivateList) {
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
}
