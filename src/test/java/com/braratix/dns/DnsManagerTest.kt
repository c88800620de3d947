package com.braratix.dns

import android.app.Application
import com.braratix.dns.util.udp.DnsMessage
import com.braratix.dns.util.udp.Record
import com.braratix.dns.util.udp.UdpException
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** DNS resolution: the app's resolver and the DNS wire format of its UDP queries. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DnsManagerTest {

    @Test
    fun lookupResolvesThroughTheLocalResolver() = runBlocking {
        DnsManager.clearCache()
        val addresses = DnsManager.lookup("localhost")
        assertNotNull(addresses)
        assertTrue(addresses.toString(), addresses!!.all { it.isLoopbackAddress })
        // an IP literal resolves to itself
        assertEquals("127.0.0.1", DnsManager.lookup("127.0.0.1")!!.single().hostAddress)
    }

    @Test
    fun replyAnswersAreReadWithCompressedNamesAndCheckedAgainstTheQueryId() {
        val query = DnsMessage.buildQuery("www.example.test", 0x1234, false)
        // the reply: the query's header and question with QR set and two answers, a CNAME whose
        // name and target point back into the question, then the A record of the target
        val reply = java.io.ByteArrayOutputStream()
        reply.write(query, 0, 2)
        reply.write(byteArrayOf(0x81.toByte(), 0x80.toByte(), 0, 1, 0, 2, 0, 0, 0, 0))
        reply.write(query, 12, query.size - 12)
        reply.write(byteArrayOf(0xc0.toByte(), 12, 0, 5, 0, 1, 0, 0, 0, 60, 0, 2, 0xc0.toByte(), 16))
        reply.write(byteArrayOf(0xc0.toByte(), 16, 0, 1, 0, 1, 0, 0, 1, 44, 0, 4, 10, 0, 0, 7))
        val records = DnsMessage.parseResponse(reply.toByteArray(), 0x1234, "www.example.test")

        assertEquals(2, records.size)
        assertEquals(Record.TYPE_CNAME, records[0].type)
        assertEquals("example.test", records[0].value)
        assertEquals(Record.TYPE_A, records[1].type)
        assertEquals("10.0.0.7", records[1].value)
        assertEquals(300, records[1].ttl)

        try {
            DnsMessage.parseResponse(reply.toByteArray(), 0x4321, "www.example.test")
            throw AssertionError("a reply to another query was accepted")
        } catch (expected: UdpException) {
        }
    }
}
