/*
 * Replaces the app's DNS resolvers with an in-memory Table and checks what
 * DNSResolve.resolveDNSMul emits. Collected with toList, the flow gives one list of InAddress per
 * host, in the order the hosts were given, and an empty list for a host the table lacks.
 * DnsManager.setResolvers changes a shared setting, so the @After hook puts LocalResolve back for
 * later tests. The last test leaves the table out and asks DNSUtils.queryLocalDns about an address
 * literal.
 */
package com.dorvinia.tcp.appdns

import android.app.Application
import com.braratix.dns.DnsManager
import com.braratix.dns.model.ResolveRecord
import com.braratix.dns.resolve.method.IResolve
import com.braratix.dns.resolve.method.LocalResolve
import com.braratix.dns.resolve.method.ResolveMethod
import com.braratix.dns.util.DNSResolveUtils
import com.dorvinia.cylavik.itnet.services.coreservices.connpool.InAddress
import com.dorvinia.cylavik.itnet.util.ITHttpUtils
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The long link's address lookup: each host of the config is resolved through the app's DNS in
 * the given order, and every resolved address is paired with every port of the config.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DNSResolveTest {

    /** A name server that knows a fixed table of hosts. */
    private class Table(val ips: Map<String, List<String>>) : IResolve {
        /**
         * Records each domain asked for, so the test can check the lookup order and that each host
         * is asked once.
         */
        val asked = ArrayList<String>()
        override suspend fun queryIPs(transactionId: String, domain: String, method: ResolveMethod, ipv6: Boolean): List<ResolveRecord> {
            asked.add(domain)
            // An unknown domain gives an empty list, not null; each IP becomes one record with ttl
            // 60, tagged with the method it was asked through.
            return ips[domain].orEmpty().map { ResolveRecord(domain, it, 4, ttl = 60, method = method) }
        }
    }

    @After
    fun restore() {
        DnsManager.setResolvers(listOf(ResolveMethod.LOCAL to LocalResolve()))
    }

    /**
     * Renders an InAddress as "host ip:port"; address is nullable, and a missing one would print
     * as "null".
     */
    private fun InAddress.text() = "$host ${address?.hostAddress}:$port"

    @Test
    fun hostsResolveInOrderAndEveryAddressGetsEveryPort() = runBlocking {
        val table = Table(mapOf("a.link.test" to listOf("10.0.0.1", "10.0.0.2"), "b.link.test" to listOf("10.0.1.1")))
        DnsManager.setResolvers(listOf(ResolveMethod.LOCAL to table))

        // resolveDNSMul returns a flow, and toList collects every round before the asserts run.
        val rounds = DNSResolve.resolveDNSMul(arrayOf("a.link.test", "b.link.test"), intArrayOf(80, 443), JSONObject()).toList()

        assertEquals(listOf("a.link.test", "b.link.test"), table.asked)
        assertEquals(2, rounds.size)
        // Within a round the ports form the outer loop and the addresses the inner one: both
        // addresses on 80, then both on 443, so 2 addresses × 2 ports give 4 entries.
        assertEquals(
            listOf("a.link.test 10.0.0.1:80", "a.link.test 10.0.0.2:80", "a.link.test 10.0.0.1:443", "a.link.test 10.0.0.2:443"),
            rounds[0].map { it.text() })
        assertEquals(listOf("b.link.test 10.0.1.1:80", "b.link.test 10.0.1.1:443"), rounds[1].map { it.text() })
        val first = rounds[0][0]
        assertEquals(InAddress.From.TCP, first.from)
        assertEquals(DNSResolveUtils.TENCENT, first.dnsType)
        // resolveStatus counts the host's addresses (2 for a.link.test), not the address and port
        // pairs (4).
        assertEquals(2, first.resolveStatus) // the number of addresses found
        assertTrue(ITHttpUtils.tcpAppnds)
    }

    @Test
    fun aHostNobodyKnowsStillGivesItsRoundEmpty() = runBlocking {
        DnsManager.setResolvers(listOf(ResolveMethod.LOCAL to Table(mapOf("a.link.test" to listOf("10.0.0.1")))))

        // The unknown host comes first, so an empty round is shown not to stop the next host from
        // being resolved.
        val rounds = DNSResolve.resolveDNSMul(arrayOf("gone.link.test", "a.link.test"), intArrayOf(8080), JSONObject()).toList()

        assertEquals(2, rounds.size)
        assertEquals(0, rounds[0].size)
        assertEquals(listOf("a.link.test 10.0.0.1:8080"), rounds[1].map { it.text() })
    }

    @Test
    fun theDeviceLookupAnswersForAnAddressLiteral() {
        val found = DNSUtils.queryLocalDns("127.0.0.1", 2000)
        assertEquals(listOf("127.0.0.1"), found.map { it.hostAddress })
    }
}
