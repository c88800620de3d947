package com.dorvinia.cylavik.network.cdn;

/**
 * A CDN lookup's result; the result-parse scene fills in the address list it parsed.
 */
public class CdnResult {
    public CdnIpList ipList;
}
