package com.dorvinia.cylavik.itnet.network;

/**
 * The network service's address dispatcher, as local scenes see it.
 */
public interface Dispatcher {
    /** Drops the resolved addresses so the next connection resolves them again. */
    void dnsExpired();
}
