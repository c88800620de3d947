/*
 * Holds one CdnIPs address holder and a float speed starting at zero.
 */
package com.dorvinia.cylavik.cdn.checker;

public class CdnDNS {

    public CdnIPs ips = new CdnIPs();
    public float speed = 0;
}
