package com.zentezo.component.itnet.transport.http.ws

import android.app.Application
import com.zentezo.component.itnet.dispatch.strategy.timeout.TimeoutChain
import com.zentezo.component.itnet.transport.RealCall
import com.zentezo.component.itnet.transport.interfaces.protocol.http.HttpRequest
import com.zentezo.component.itnet.transport.interfaces.protocol.http.HttpResponse
import com.zentezo.component.itnet.transport.interfaces.protocol.http.RequestBody
import com.zentezo.component.itnet.transport.interfaces.protocol.ws.customAuthority
import com.zentezo.component.itnet.transport.interfaces.protocol.ws.customPath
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
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * ITNet's call sends an lthrift request over its websocket long link (a ws:// URL): the frame
 * carries the path, the client-seq header and the base64 body, and the reply with that client-seq
 * comes back as the call's HttpResponse.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HttpWsCallTest {

    @Test
    fun requestGoesOverTheWebsocketAndTheReplyComesBackBySequence() {
        val server = ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"))
        val done = CountDownLatch(1)
        // A daemon thread, so a server left blocked cannot keep the test JVM running.
        thread(isDaemon = true) {
            server.accept().use { socket ->
                val input = DataInputStream(socket.getInputStream().buffered())
                val out = socket.getOutputStream()
                var key = ""
                // Reads header lines up to the empty line that ends them, including the request
                // line, and keeps the Sec-WebSocket-Key value, matching the header name
                // case-insensitively.
                while (true) {
                    val line = readLine(input)
                    if (line.isEmpty()) break
                    if (line.lowercase().startsWith("sec-websocket-key:")) key = line.substringAfter(':').trim()
                }
                // The accept value the WebSocket handshake requires: base64 of the SHA-1 of the
                // client's key joined to the protocol's fixed GUID.
                val accept = Base64.getEncoder().encodeToString(
                    MessageDigest.getInstance("SHA-1").digest((key + "258EAFA5-E914-47DA-95CA-C5AB0DC85B11").toByteArray())
                )
                // Besides switching protocols, the 101 reply names lthrift as the chosen
                // subprotocol.
                out.write(("HTTP/1.1 101 Switching Protocols\r\nUpgrade: websocket\r\nConnection: Upgrade\r\n" +
                    "Sec-WebSocket-Accept: $accept\r\nSec-WebSocket-Protocol: lthrift\r\n\r\n").toByteArray())
                out.flush()
                while (true) {
                    val b0 = input.readUnsignedByte()
                    val b1 = input.readUnsignedByte()
                    // The low 7 bits of the second byte give the length; 126 means a 16-bit length
                    // follows, and 127 a 64-bit one.
                    var len = (b1 and 0x7f).toLong()
                    if (len == 126L) len = input.readUnsignedShort().toLong() else if (len == 127L) len = input.readLong()
                    // Client frames are masked under the protocol, so four mask bytes come before
                    // the data.
                    val mask = ByteArray(4).also { input.readFully(it) }
                    val data = ByteArray(len.toInt()).also { input.readFully(it) }
                    // Each byte is XORed with the mask byte at its index mod 4; for example, byte
                    // 5 uses mask[1].
                    for (i in data.indices) data[i] = (data[i].toInt() xor mask[i % 4].toInt()).toByte()
                    // Opcode 1 marks a text frame; frames with any other opcode are skipped and
                    // the next frame is read.
                    if (b0 and 0x0f != 1) continue
                    val frame = JSONObject(String(data))
                    // The reply carries the request's client-seq, which is what lets the call
                    // match it to its request.
                    val seq = frame.getJSONObject("header").getString("client-seq")
                    // The MIME decoder ignores line breaks inside the base64 payload.
                    val body = String(Base64.getMimeDecoder().decode(frame.getString("payload")))
                    // For path svc/method and body hello this gives "echo:svc/method:hello".
                    val answer = "echo:${frame.getString("path")}:$body"
                    val reply = JSONObject()
                        .put("header", JSONObject().put("client-seq", seq))
                        .put("payload", Base64.getEncoder().encodeToString(answer.toByteArray()))
                        .put("status", 200)
                    writeTextFrame(out, reply.toString())
                    // One request gets one reply; the loop ends and the thread waits on the latch
                    // with the socket still open.
                    break
                }
                // Waits at most 20 seconds for the test to finish before use closes the socket.
                done.await(20, TimeUnit.SECONDS)
            }
        }
        try {
            val port = server.localPort
            val request = HttpRequest.build {
                url("ws://127.0.0.1:$port/lthrift/svc/method")
                method(HttpRequest.Method.Post(RequestBody.StringRequestBody("text/plain", "hello")))
                // The link address and the frame path are given explicitly. The server ignores the
                // handshake's path and echoes only the frame's path.
                customAuthority = "ws://127.0.0.1:$port/ws"
                customPath = "svc/method"
                validTimeInterval(10, TimeUnit.SECONDS)
                chains(listOf(TimeoutChain {}))
            }
            val result = runBlocking { RealCall(RealCall.Config()).execute(request, emptyList()) }

            val response = result.getOrThrow() as HttpResponse
            assertEquals(200, response.statusCode)
            assertEquals("echo:svc/method:hello", response.getBodyAsTextBlocking())
        } finally {
            // Releases the server thread before the listening socket is closed.
            done.countDown()
            server.close()
        }
    }

    @Test
    fun frameOfARequestWithoutCustomPathCarriesThePathOfTheUrl() {
        val request = HttpRequest.build {
            url("ws://127.0.0.1/lthrift/svc/method")
            method(HttpRequest.Method.Post(RequestBody.StringRequestBody("text/plain", "hello")))
        }

        // getData(1) serializes the request as the JSON frame, with 1 as its client-seq.
        val frame = JSONObject(request.getData(1))

        // With no customPath, the URL path /lthrift/svc/method yields the frame path svc/method.
        assertEquals("svc/method", frame.optString("path"))
        assertEquals("1", frame.getJSONObject("header").getString("client-seq"))
    }

    /**
     * Reads one line ending in a line feed, dropping carriage returns; an empty result marks the
     * end of the headers.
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

    /**
     * Writes an unmasked final text frame (0x81 is FIN plus opcode 1) with a one-byte length below
     * 126. Otherwise it writes 126 followed by a 16-bit big-endian length, which covers payloads
     * up to 65535 bytes.
     */
    private fun writeTextFrame(out: OutputStream, text: String) {
        val bytes = text.toByteArray()
        out.write(0x81)
        if (bytes.size < 126) {
            out.write(bytes.size)
        } else {
            out.write(126)
            // OutputStream.write keeps only the low 8 bits, so the high byte is written first; 300
            // bytes give 1, then 44.
            out.write(bytes.size shr 8)
            out.write(bytes.size and 0xff)
        }
        out.write(bytes)
        out.flush()
    }
}
