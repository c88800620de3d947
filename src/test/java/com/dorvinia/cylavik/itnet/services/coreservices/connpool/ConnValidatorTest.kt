/*
 * Runs each Validator against a real TCP connection to a local ServerSocket. setUp starts one
 * thread that accepts a single connection, reads length-prefixed records and counts them. For each
 * record it writes back whatever answer returns for that record's taskId and cmdId; record builds
 * the same framing for replies. validate opens a ktor socket, lets the validator probe and judge,
 * then closes the socket, which ends the server loop. ValidStatus holds a pool count shared by the
 * process, so its size is set to 1 before and after each test.
 */
package com.dorvinia.cylavik.itnet.services.coreservices.connpool

import android.app.Application
import io.ktor.network.selector.ActorSelectorManager
import io.ktor.network.sockets.aSocket
import io.ktor.network.sockets.openReadChannel
import io.ktor.network.sockets.openWriteChannel
import java.io.DataInputStream
import java.io.DataOutputStream
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.ServerSocket
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The long link's connection check: before the pool uses a new connection, a validator sends its
 * probe record over it and judges the server's reply. The server here is a local socket that
 * answers each record with the reply [answer] builds.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ConnValidatorTest {

    /**
     * Backlog 1: each test makes only one connection.
     */
    private val server = ServerSocket(0, 1, InetAddress.getLoopbackAddress())
    private val received = AtomicInteger()
    /**
     * The default writes nothing back, so any test that expects a reply sets answer before
     * validating.
     */
    private var answer: (taskId: Int, cmdId: Int) -> ByteArray = { _, _ -> ByteArray(0) }

    @Before
    fun setUp() {
        ValidStatus.setConnPoolSize(1)
        Thread {
            try {
                server.accept().use { s ->
                    val input = DataInputStream(s.getInputStream())
                    val output = DataOutputStream(s.getOutputStream())
                    while (true) {
                        // The length counts the whole record: a 4-byte int, a 1-byte field and two
                        // 2-byte shorts make 9 header bytes, then the body. Once those 9 are read,
                        // an empty body leaves 0 more bytes to read.
                        val length = input.readInt()
                        input.readByte()
                        val taskId = input.readShort().toInt()
                        val cmdId = input.readShort().toInt()
                        input.readFully(ByteArray(length - 9))
                        received.incrementAndGet()
                        output.write(answer(taskId, cmdId))
                        output.flush()
                    }
                }
            } catch (e: Exception) {
                // the client closed the connection
            }
        }.start()
    }

    @After
    fun tearDown() {
        server.close()
        ValidStatus.setConnPoolSize(1)
    }

    private fun record(taskId: Int, cmdId: Int, body: ByteArray = ByteArray(0)): ByteArray {
        val out = java.io.ByteArrayOutputStream()
        DataOutputStream(out).apply {
            // The same framing the server reads. Length is 9 plus the body size, e.g. 9 for an
            // empty body or 25 for the 16-byte query reply below; the 1-byte field is written as
            // 5.
            writeInt(9 + body.size); writeByte(5); writeShort(taskId); writeShort(cmdId); write(body)
        }
        return out.toByteArray()
    }

    private fun validate(validator: Validator, inAddr: InAddress): ValidateRecvData? = runBlocking {
        val socket = aSocket(ActorSelectorManager(Dispatchers.IO)).tcp()
            .connect(InetSocketAddress(InetAddress.getLoopbackAddress(), server.localPort))
        try {
            // autoFlush sends the probe as soon as it is written; 3000L is passed as the
            // validator's time limit.
            validator.validate(socket.openReadChannel(), socket.openWriteChannel(autoFlush = true), inAddr, 3000L)
        } finally {
            socket.close()
        }
    }

    /**
     * The loopback address and the server's port, with type HC.
     */
    private fun inAddr() = InAddress("", server.localPort, InAddress.HC, InetAddress.getLoopbackAddress())

    @Test
    fun noopValidatorAcceptsTheEchoedPingAndCountsTheConnection() {
        answer = { taskId, cmdId -> record(taskId, cmdId) }
        val addr = inAddr()

        val result = validate(NoopValidator, addr)

        // An echoed record, with the same taskId and cmdId, is accepted: rdsTcpRcode stays 0 and
        // the server saw exactly one probe.
        assertTrue(result!!.boolean)
        assertEquals(0, addr.rdsTcpRcode)
        assertEquals(1, received.get())
    }

    @Test
    fun noopValidatorRejectsAnotherCommandsReply() {
        // Keeps the probe's taskId but puts cmdId 100, so the reply does not answer the probe's
        // command.
        answer = { taskId, _ -> record(taskId, 100) }
        val addr = inAddr()

        val result = validate(NoopValidator, addr)

        assertFalse(result!!.boolean)
        assertEquals(4, addr.rdsTcpRcode)
        assertTrue(addr.errMsg, addr.errMsg!!.startsWith("Error:"))
    }

    @Test
    fun noopValidatorSendsNothingWhenThePoolIsFull() {
        // With a size of 0, the pool counts as full before any connection exists.
        ValidStatus.setConnPoolSize(0)
        val addr = inAddr()

        val result = validate(NoopValidator, addr)

        assertFalse(result!!.boolean)
        assertEquals(0, addr.rdsTcpRcode)
        assertEquals("other validate", addr.errMsg)
        // The sleep gives the server thread time to count a probe if one had been sent; received
        // must still be 0.
        Thread.sleep(100)
        assertEquals(0, received.get())
    }

    @Test
    fun aValidatedConnectionFillsThePoolOfOneUntilItCloses() {
        answer = { taskId, cmdId -> record(taskId, cmdId) }

        assertTrue(validate(NoopValidator, inAddr())!!.boolean)

        assertTrue(ValidStatus.isPoolFull())
        assertFalse(ValidStatus.isPoolEmpty())
        // the long link's close of that connection
        ValidStatus.setConnected(false)
        assertTrue(ValidStatus.isPoolEmpty())
        assertFalse(ValidStatus.isPoolFull())
    }

    @Test
    fun queryValidatorTakesTheServersAddressListAsProxies() {
        // reply body: hc section (one address 10.0.0.7:8080), an empty second section, the dns id
        // short, then the app id the probe carried
        val body = java.io.ByteArrayOutputStream()
        DataOutputStream(body).apply {
            // An address entry is 2 + 4 + 2 bytes; with the empty section, the short and the int,
            // the body comes to 16 bytes.
            writeShort(1); write(byteArrayOf(10, 0, 0, 7)); writeShort(8080)
            writeShort(0)
            writeShort(5)
            writeInt(ITNetRecord.HEADER_APPID)
        }
        answer = { taskId, cmdId -> record(taskId, cmdId, body.toByteArray()) }
        val addr = inAddr()
        val validator = QueryValidator()

        val result = validate(validator, addr)

        assertTrue(result!!.boolean)
        val proxies = addr.proxyList
        assertNotNull(proxies)
        assertEquals(1, proxies!!.size)
        assertEquals(8080, proxies[0].port)
        assertEquals(InAddress.HC, proxies[0].type)
        // The four address bytes come back unchanged as the proxy's address.
        assertArrayEquals(byteArrayOf(10, 0, 0, 7), proxies[0].address!!.address)
    }
}
