/*
 * A resolver that does no lookup and returns a new empty list for any input.
 */
package com.braratix.dns.resolve.method

import com.braratix.dns.model.ResolveRecord

class EmptyResolve : IResolve {
    override suspend fun queryIPs(transactionId: String, domain: String, method: ResolveMethod, ipv6: Boolean): List<ResolveRecord> {
        return ArrayList()
    }
}
