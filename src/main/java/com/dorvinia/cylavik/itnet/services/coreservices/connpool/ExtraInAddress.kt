package com.dorvinia.cylavik.itnet.services.coreservices.connpool

/**
 * A source of extra long-link routes that the address host adds to the ones it resolved
 * (e.g. [DNSExtraInAddress], the routes the server handed out last time, kept in a file).
 */
interface ExtraInAddress {
    /** The extra routes; empty when there are none, never null. */
    fun extraTcpRouter(): Array<InAddress>
}
