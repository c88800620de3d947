package com.dorvinia.cylavik.network.cdn;

import com.dorvinia.cylavik.protocol.LZModelsPtlbuf;

/**
 * The CDN addresses a result-parse reply carries, as the server's cdnIPs message.
 */
public class CdnIpList {

    private LZModelsPtlbuf.cdnIPs cdnIps;

    public void setCdnIps(LZModelsPtlbuf.cdnIPs cdnIps) {
        this.cdnIps = cdnIps;
    }

    public LZModelsPtlbuf.cdnIPs getCdnIps() {
        return cdnIps;
    }
}
