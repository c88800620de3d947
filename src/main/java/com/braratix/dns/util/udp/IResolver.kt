/*
 * Contract for coroutine resolvers that look up a domain's records, with IPv6 on request.
 */
package com.braratix.dns.util.udp

import java.io.IOException

interface IResolver {
    companion object {
        const val DNS_DEFAULT_TIMEOUT = 10000
    }
    @Throws(IOException::class)
    suspend fun resolve(domain: Domain, ipv6: Boolean): List<Record>
}
