package com.braratix.dns.resolve.method

import com.braratix.dns.model.ResolveRecord

/**
 * One way of resolving a domain (local resolver, DNS over UDP, ...): the records found for it,
 * with the method that found them.
 */
interface IResolve {
    suspend fun queryIPs(transactionId: String, domain: String, method: ResolveMethod, ipv6: Boolean): List<ResolveRecord>
}
