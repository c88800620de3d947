/*
 * Resolves a domain through the system resolver with InetAddress.getAllByName and times only that
 * blocking call. It then builds one ResolveRecord per returned address and posts a statistics
 * event. Any exception from the lookup reaches the caller before any record is built or reported.
 */
package com.braratix.dns.resolve.method

import com.braratix.dns.model.ResolveRecord
import com.braratix.dns.util.DNSResolveUtils
import com.dorvinia.socket.network.util.LogUtils
import com.dorvinia.socket.network.util.RDStatUtils
import com.dorvinia.socket.network.util.TAGUtils
import java.net.InetAddress

class LocalResolve : IResolve {
    companion object {
        private val TAG = TAGUtils.TAG_DNS + ".LocalResolve"
    }

    override suspend fun queryIPs(transactionId: String, domain: String, method: ResolveMethod, ipv6: Boolean): List<ResolveRecord> {
        LogUtils.info(TAG, "domain=$domain, method=$method")

        val startTime = System.currentTimeMillis()
        val resp = InetAddress.getAllByName(domain)
        // The end time is taken right after the lookup, so the reported duration leaves out the
        // record building.
        val endTime = System.currentTimeMillis()
        return handleResp(transactionId, domain, method, resp, startTime, endTime)
    }

    private fun handleResp(transactionId: String, domain: String, method: ResolveMethod, resp: Array<InetAddress>, startTime: Long, endTime: Long): List<ResolveRecord> {
        val recList = arrayListOf<ResolveRecord>()
        resp.forEach {
            // Each record gets a fixed ttl of 600 and WEIGHT_LOCAL. Its time is read per address
            // after the lookup, not taken from startTime.
            val rec = ResolveRecord(domain, it.hostAddress,
                    DNSResolveUtils.getIpType(it.hostAddress), 600,
                    method, ResolveRecord.WEIGHT_LOCAL, System.currentTimeMillis())
            recList.add(rec)
        }
        LogUtils.info(TAG, "domain=$domain, method=$method, recList=$recList")
        this.resolveReport(transactionId, resp, domain, method, startTime, endTime)
        return recList
    }

    private fun resolveReport(transactionId: String, response: Array<InetAddress>, domain: String, model: ResolveMethod, startTime: Long, endTime: Long) {
        var content = ""
        response.forEach {
            content += "${it.hostAddress},"
        }
        RDStatUtils.postEventDNSResolve(
            transactionId, if (content.isEmpty()) 1 else 0,
            domain, model.name, content.substringBeforeLast(","),
            endTime - startTime, "", "v4&v6"
        )
    }
}
