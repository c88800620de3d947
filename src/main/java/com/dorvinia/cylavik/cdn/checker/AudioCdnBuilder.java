/*
 * Keeps static lists of CDN hosts that refresh rebuilds. It takes the speed-sorted hosts from
 * CdnProfileUtils, splits them into IP and domain hosts, and derives https copies of both.
 * CdnProfileUtils.saveSortedCdnResults calls refresh after storing new results.
 */
package com.dorvinia.cylavik.cdn.checker;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

import java.util.ArrayList;
import java.util.List;

public class AudioCdnBuilder {
    private static List<String> audioDomains = new ArrayList<>();
    private static List<String> audioIps = new ArrayList<>();
    private static List<String> audioDomainsHttps = new ArrayList<>();
    private static List<String> audioIpsHttps = new ArrayList<>();

    public static void refresh() {
        MethodTracer.i(58577);
        // A null or empty sorted list leaves the previous domain and IP lists as they were, though
        // the https lists are still rebuilt from them.
        splitCdnList(CdnProfileUtils.getSortedCdnHosts(), audioDomains, audioIps);
        audioDomainsHttps.clear();
        audioDomainsHttps = toHttpsList(audioDomains);
        audioIpsHttps.clear();
        audioIpsHttps = toHttpsList(audioIps);
        MethodTracer.o(58577);
    }

    private static void splitCdnList(List<String> cdnHosts, List<String> domainCdns, List<String> ipCdns) {
        MethodTracer.i(58583);
        if (cdnHosts != null && !cdnHosts.isEmpty()) {
            domainCdns.clear();
            ipCdns.clear();
            for (String cdnHost : cdnHosts) {
                if (CdnProfileUtils.isIpCdn(cdnHost)) {
                    ipCdns.add(cdnHost);
                } else {
                    domainCdns.add(cdnHost);
                }
            }
            MethodTracer.o(58583);
        } else {
            MethodTracer.o(58583);
        }
    }


    private static List<String> toHttpsList(List<String> originList) {
        MethodTracer.i(58581);
        List<String> httpsList = new ArrayList<>();
        if (!originList.isEmpty()) {
            for (String domain : originList) {
                httpsList.add(domain.replaceFirst("http://", "https://"));
            }
        }
        MethodTracer.o(58581);
        return httpsList;
    }
}
