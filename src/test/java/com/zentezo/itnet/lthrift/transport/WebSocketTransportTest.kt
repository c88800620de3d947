/*
 * Sends a frame through WebSocketTransport to a small websocket server built here on a loopback
 * ServerSocket, and checks what reaches the frame's callback. For each test, serveOneReply accepts
 * one connection on a daemon thread and completes the handshake. It then unmasks the client's
 * frames and answers the first text frame with a JSON reply that echoes the path and decoded
 * payload under the same client-seq and the chosen status. send starts that server before the
 * transport call and waits up to 20 s on the callback's latch.
 */
package com.zentezo.itnet.lthrift.transport

import android.app.Application
import java.io.ByteArrayOutputStream
import java.io.DataInputStream
import java.io.OutputStream
import java.net.InetAddress
import java.net.ServerSocket
import java.security.MessageDigest
import java.util.Base64
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import kotlin.concurrent.thread
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The IDL client's websocket transport against a websocket server on this machine: a frame goes
 * out with its path, header and base64 payload, and the reply carrying its client-seq comes back
 * to the frame's callback, as data on status 200 and as a failure otherwise.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WebSocketTransportTest {

    /**
     * Port 0 takes a free loopback port with a backlog of 50. JUnit makes a new instance per test
     * method, so each test gets its own server and url.
     */
    private val server = ServerSocket(0, 50, InetAddress.getLoopbackAddress())
    private val url = "ws://127.0.0.1:${server.localPort}/ws"

    @After
    fun close() = server.close()

    /**
     * Records whichever callback fires; the single-count latch lets the test thread wait for
     * either one.
     */
    private class Outcome : LTransport.Callback {
        val done = CountDownLatch(1)
        var data: String? = null
        var code = 0
        var msg: String? = null

        override fun onSuccess(taskId: Long, url: String?, data: ByteArray?) {
            this.data = data?.let { String(it) }
            done.countDown()
        }

        override fun onFail(taskId: Long, url: String?, code: Int, msg: String?) {
            this.code = code
            this.msg = msg
            done.countDown()
        }
    }

    /**
     * The server thread starts first so it is waiting in accept when the transport connects. The
     * frame's task id 7 and client-seq "7" are what the reply echoes back.
     */
    private fun send(appId: String, status: Int): Outcome {
        serveOneReply(status)
        val outcome = Outcome()
        WebSocketTransport().sendString(
            7L, appId, listOf(url), "svc/method", mutableMapOf("client-seq" to "7"), "hello",
            null, 0, null, outcome
        )
        // A timed-out wait fails the test instead of hanging it.
        assertTrue("reply arrives", outcome.done.await(20, TimeUnit.SECONDS))
        return outcome
    }

    @Test
    fun replyComesBackToTheFramesCallback() {
        val outcome = send("ws-echo", 200)
        assertEquals("echo:svc/method:hello", outcome.data)
    }

    @Test
    fun errorStatusEndsTheFrameAsFailure() {
        val outcome = send("ws-error", 500)
        // A non-200 status in the reply ends the frame through onFail, with that status as the
        // code.
        assertEquals(500, outcome.code)
    }

    @Test
    fun errorStatusPassesOnTheServersMessage() {
        val outcome = send("ws-error-text", 500)
        // On failure the reply's payload, base64-decoded, becomes the message.
        assertEquals("echo:svc/method:hello", outcome.msg)
    }

    /** Takes one websocket connection and answers its first text frame, echoing path and payload. */
    private fun serveOneReply(status: Int) = thread(isDaemon = true) {
        // Only one connection is accepted, and the socket is closed when the block ends.
        server.accept().use { socket ->
            val input = DataInputStream(socket.getInputStream().buffered())
            val out = socket.getOutputStream()
            var key = ""
            // Reads the HTTP upgrade request line by line up to the blank line, keeping the
            // Sec-WebSocket-Key value.
            while (true) {
                val line = readLine(input)
                if (line.isEmpty()) break
                if (line.lowercase().startsWith("sec-websocket-key:")) key = line.substringAfter(':').trim()
            }
            // Sec-WebSocket-Accept is the base64 SHA-1 of the key joined with the fixed GUID the
            // websocket standard defines.
            val accept = Base64.getEncoder().encodeToString(
                MessageDigest.getInstance("SHA-1").digest((key + "258EAFA5-E914-47DA-95CA-C5AB0DC85B11").toByteArray())
            )
            out.write(("HTTP/1.1 101 Switching Protocols\r\nUpgrade: websocket\r\nConnection: Upgrade\r\n" +
                "Sec-WebSocket-Accept: $accept\r\n\r\n").toByteArray())
            out.flush()
            while (true) {
                val b0 = input.readUnsignedByte()
                val b1 = input.readUnsignedByte()
                // The low 7 bits give the length; 126 means a 16-bit length follows and 127 a
                // 64-bit one. Client frames are masked, so a 4-byte mask comes next.
                var len = (b1 and 0x7f).toLong()
                if (len == 126L) len = input.readUnsignedShort().toLong() else if (len == 127L) len = input.readLong()
                val mask = ByteArray(4).also { input.readFully(it) }
                val data = ByteArray(len.toInt()).also { input.readFully(it) }
                // Each payload byte is XORed with mask byte i mod 4 to recover the text.
                for (i in data.indices) data[i] = (data[i].toInt() xor mask[i % 4].toInt()).toByte()
                // Opcode 1 is a text frame; any other frame is read in full and skipped.
                if (b0 and 0x0f != 1) continue
                val frame = JSONObject(String(data))
                val seq = frame.getJSONObject("header").getString("client-seq")
                val body = String(Base64.getDecoder().decode(frame.getString("payload")))
                val answer = "echo:${frame.getString("path")}:$body"
                val reply = JSONObject()
                    .put("header", JSONObject().put("client-seq", seq))
                    .put("payload", Base64.getEncoder().encodeToString(answer.toByteArray()))
                    .put("status", status)
                writeTextFrame(out, reply.toString())
                // The half-second pause keeps the connection open after the reply before the
                // socket is closed.
                Thread.sleep(500)
                break
            }
        }
    }

    /**
     * Reads bytes up to LF and drops CR, so header lines come back without their CRLF; an empty
     * line marks the end of the headers.
     */
    private fun readLine(input: DataInputStream): String {
        val line = ByteArrayOutputStream()
        while (true) {
            val b = input.readUnsignedByte()
            if (b == '\n'.code) break
            if (b != '\r'.code) line.write(b)
        }
        return String(line.toByteArray())
    }

    private fun writeTextFrame(out: OutputStream, text: String) {
        val bytes = text.toByteArray()
        // 0x81 is FIN plus the text opcode; frames from the server are sent unmasked.
        out.write(0x81)
        // Lengths under 126 fit in the second byte. Larger ones use 126 followed by a 16-bit
        // big-endian length, which covers replies under 65536 bytes.
        if (bytes.size < 126) {
            out.write(bytes.size)
        } else {
            out.write(126)
            out.write(bytes.size shr 8)
            out.write(bytes.size and 0xff)
        }
        out.write(bytes)
        out.flush()
    }
}
