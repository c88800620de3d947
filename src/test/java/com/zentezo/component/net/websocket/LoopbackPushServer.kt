/*
 * Acts as the in-process peer for the websocket tests. start() runs an accept loop on a daemon
 * thread and hands each accepted socket to a daemon thread of its own. That thread performs the
 * upgrade handshake, then reads frames until end of stream or a close frame. Text frames are
 * parsed as JSON into the shared requests list. The most recently upgraded connection's output
 * stream is published in out, so send() can write frames from the test thread as well as from
 * connection threads.
 */
package com.zentezo.component.net.websocket

import java.io.DataInputStream
import java.io.OutputStream
import java.net.InetAddress
import java.net.ServerSocket
import java.net.Socket
import java.security.MessageDigest
import java.util.Base64
import java.util.concurrent.CopyOnWriteArrayList
import org.json.JSONObject

/**
 * A push server on this machine for the tests: takes one websocket connection at a time (the
 * upgrade handshake, masked text frames from the client, plain text frames back), keeps every
 * request it gets and answers each request (regDevice, subscribe, setAlias, ...) with status 0
 * and each ping with a pong. [send] writes a frame of its own (a push) to the open connection.
 */
class LoopbackPushServer : AutoCloseable {
    /**
     * Port 0 lets the OS pick a free port; the backlog is 10 and the socket is bound to the
     * loopback address, so only this machine can connect.
     */
    private val server = ServerSocket(0, 10, InetAddress.getLoopbackAddress())
    val port: Int get() = server.localPort
    /**
     * serve() never checks the request line, so any path is upgraded; the path here is fixed text.
     */
    val url: String get() = "ws://127.0.0.1:$port/push"
    /**
     * Filled from connection threads and read from the test thread, hence the copy-on-write list.
     */
    val requests = CopyOnWriteArrayList<JSONObject>()

    /**
     * Volatile so send() on the test thread sees the stream set by a connection thread; it stays
     * null until a handshake completes, and send() then fails with "no connection".
     */
    @Volatile
    private var out: OutputStream? = null

    fun start(): LoopbackPushServer {
        Thread({
            while (!server.isClosed) {
                // accept() throws once close() closes the server socket, which ends this loop and
                // its thread.
                val socket = try { server.accept() } catch (e: Exception) { return@Thread }
                Thread({ serve(socket) }, "loopback-push-conn").apply { isDaemon = true }.start()
            }
        }, "loopback-push").apply { isDaemon = true }.start()
        return this
    }

    /**
     * Runs on a connection thread; use closes the socket on every return, including the early
     * returns below.
     */
    private fun serve(socket: Socket) {
        socket.use {
            val input = DataInputStream(it.getInputStream())
            val headers = readHeaders(input)
            // A request without the websocket key header gets no reply, and the socket is closed.
            val key = headers["sec-websocket-key"] ?: return
            // The accept value is the Base64 of the SHA-1 of the client's key joined with the
            // protocol's fixed GUID; a client refuses the upgrade if it does not match.
            val accept = Base64.getEncoder().encodeToString(
                MessageDigest.getInstance("SHA-1")
                    .digest((key + "258EAFA5-E914-47DA-95CA-C5AB0DC85B11").toByteArray())
            )
            val o = it.getOutputStream()
            o.write(("HTTP/1.1 101 Switching Protocols\r\nUpgrade: websocket\r\nConnection: Upgrade\r\n" +
                    "Sec-WebSocket-Accept: $accept\r\n\r\n").toByteArray())
            o.flush()
            // Published only after the 101 reply is flushed, so no push frame can reach the stream
            // ahead of the handshake response.
            out = o
            while (true) {
                val frame = readFrame(input) ?: return
                // Opcode 8 is close and ends the connection; only opcode 1, text, is handled, and
                // any other frame, including a protocol-level ping, is skipped.
                if (frame.first == 8) return
                if (frame.first != 1) continue
                val req = JSONObject(String(frame.second))
                requests.add(req)
                val service = req.optString("service")
                // A request naming a service gets a resp with that service, its seq and status 0;
                // a JSON ping gets a pong with its seq; anything else gets no reply. For example,
                // {service: subscribe, seq: 5} is answered with {service: subscribe, type: resp,
                // seq: 5, status: 0}.
                when {
                    service.isNotEmpty() -> send(JSONObject().put("service", service).put("type", "resp")
                        .put("seq", req.optLong("seq")).put("status", 0).toString())
                    req.optString("type") == "ping" -> send(JSONObject().put("type", "pong")
                        .put("seq", req.optLong("seq")).toString())
                }
            }
        }
    }

    /**
     * Reads one byte at a time up to the blank line that ends the headers, so no frame byte is
     * consumed early. Names are lowercased and values trimmed. A line whose colon is missing or
     * comes first, such as the request line, is dropped.
     */
    private fun readHeaders(input: DataInputStream): Map<String, String> {
        val headers = HashMap<String, String>()
        val line = StringBuilder()
        while (true) {
            val c = input.read()
            // End of stream returns whatever headers were read so far.
            if (c < 0) return headers
            if (c == '\n'.code) {
                val l = line.toString().trimEnd('\r')
                line.setLength(0)
                if (l.isEmpty()) return headers
                val i = l.indexOf(':')
                if (i > 0) headers[l.substring(0, i).trim().lowercase()] = l.substring(i + 1).trim()
            } else {
                line.append(c.toChar())
            }
        }
    }

    /**
     * Returns the opcode and the unmasked payload, or null at end of stream; masking b0 with 0x0f
     * drops the FIN and reserved bits.
     */
    private fun readFrame(input: DataInputStream): Pair<Int, ByteArray>? {
        val b0 = input.read()
        if (b0 < 0) return null
        val b1 = input.readUnsignedByte()
        var len = (b1 and 0x7f).toLong()
        // A length of 0 to 125 is the length itself, 126 means a 16-bit length follows, and 127
        // means a 64-bit length follows. For example, a 300-byte frame carries 126, then 0x01
        // 0x2C.
        if (len == 126L) len = input.readUnsignedShort().toLong() else if (len == 127L) len = input.readLong()
        val mask = ByteArray(4)
        // Bit 0x80 of the second byte marks a masked frame, which carries a 4-byte key before the
        // payload.
        if (b1 and 0x80 != 0) input.readFully(mask)
        val data = ByteArray(len.toInt())
        input.readFully(data)
        // Unmasks by XOR-ing each byte with key byte i mod 4.
        if (b1 and 0x80 != 0) for (i in data.indices) data[i] = (data[i].toInt() xor mask[i % 4].toInt()).toByte()
        return (b0 and 0x0f) to data
    }

    /**
     * Synchronized so frames from the test thread and from connection threads answering requests
     * never interleave on the stream.
     */
    @Synchronized
    fun send(text: String) {
        val o = out ?: error("no connection")
        val data = text.toByteArray()
        // 0x81 means FIN set with the text opcode; frames from the server are unmasked, so the
        // length byte has no mask bit.
        o.write(0x81)
        when {
            data.size < 126 -> o.write(data.size)
            // For example, a 300-byte frame writes 126, then 1 and 44, since 300 = 1 * 256 + 44.
            data.size < 65536 -> { o.write(126); o.write(data.size shr 8); o.write(data.size and 0xff) }
            else -> { o.write(127); for (s in 56 downTo 0 step 8) o.write(((data.size.toLong() shr s) and 0xff).toInt()) }
        }
        o.write(data)
        o.flush()
    }

    /**
     * Only the listening socket is closed here; connection threads end when their peer closes or
     * sends a close frame.
     */
    override fun close() {
        server.close()
    }
}
