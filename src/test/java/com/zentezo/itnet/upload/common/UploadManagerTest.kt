/*
 * Runs one file upload through UploadManager against StorageServer, a scripted HTTP server on the
 * loopback address, and checks the requests it receives. The server answers each request with the
 * next queued pair of status and body, and it records every request in arrival order. The voucher
 * it returns first points back at the same server, so the token POST and the signed PUT that
 * follows both land in one queue. Each test therefore queues its answers before calling upload,
 * and after upload returns it reads the requests in order.
 */
package com.zentezo.itnet.upload.common

import android.app.Application
import com.zentezo.component.basetool.common.ApplicationUtils
import com.zentezo.itnet.upload.model.UploadConfig
import com.zentezo.itnet.upload.model.UploadStatus
import com.zentezo.itnet.upload.observer.StatusObserver
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.InputStream
import java.net.InetAddress
import java.net.ServerSocket
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.CountDownLatch
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * An upload through the older upload library's manager, against a storage server on this machine:
 * the manager applies for a session voucher at its token host (the config's setting), then puts
 * the file to the voucher's host under the voucher's path, signed with its credentials.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class UploadManagerTest {

    /**
     * Each test instance gets its own server on a free port, and close() shuts it after the test.
     */
    private val server = StorageServer()

    @After
    fun close() = server.close()

    /**
     * The voucher's host is the server's own URL, so the PUT comes back here. Its target
     * "/bucket/dir/clip.txt" becomes the PUT's request line, and its expiration lies far ahead.
     */
    private fun voucher() = """{"credentials":{"accessKeyId":"AK","secretAccessKey":"SK","sessionToken":"T",""" +
        """"expiration":"2099-01-01T00:00:00Z"},"region":"r1","fileSystem":"oss","host":"${server.url}",""" +
        """"fileNames":[{"source":"clip.txt","target":"/bucket/dir/clip.txt"}]}"""

    /**
     * Writes the file, builds a manager whose default host is the server, starts the upload and
     * blocks until a SUCCESS or FAIL status arrives. It returns every status seen, in order.
     */
    private fun upload(appId: String): List<UploadStatus> {
        // The library reads files through the app context it holds.
        val file = File(ApplicationUtils.context.filesDir, "clip.txt").apply { writeText("a short clip") }
        val manager = UploadManager(UploadConfig(appId, defaultHosts = mutableListOf(server.url)))
        // The observer may run on another thread while the test thread reads, so the list
        // tolerates writes during iteration.
        val statuses = CopyOnWriteArrayList<UploadStatus>()
        // Released by the first terminal status; later statuses are still collected.
        val done = CountDownLatch(1)
        manager.addStatusObserver(object : StatusObserver {
            override fun onChange(taskId: String, status: UploadStatus) {
                statuses.add(status)
                if (status == UploadStatus.SUCCESS || status == UploadStatus.FAIL) done.countDown()
            }
        })
        // The directory "dir" joined with the file name gives the "dir/clip.txt" that the token
        // request asks for.
        manager.uploadFile(file.path, "dir")
        // If neither SUCCESS nor FAIL arrives within 20 seconds, the test fails with "upload
        // ends".
        assertTrue("upload ends", done.await(20, TimeUnit.SECONDS))
        return statuses
    }

    @Test
    fun uploadsFileWithVoucherOfTokenHost() {
        // Answers are used in order: the voucher for the token POST, then an empty 200 for the
        // PUT.
        server.answers.add(200 to voucher())
        server.answers.add(200 to "")
        val statuses = upload("upload-ok")

        assertEquals(UploadStatus.SUCCESS, statuses.last())
        // A null from poll after one second means the request never came, and !! then fails the
        // test.
        val token = server.requests.poll(1, TimeUnit.SECONDS)!!
        assertEquals("POST /?action=sts.getSessionToken&format=json", token.line)
        assertEquals("dir/clip.txt", JSONObject(token.body).getJSONArray("resource").getString(0))
        val put = server.requests.poll(1, TimeUnit.SECONDS)!!
        assertEquals("PUT /bucket/dir/clip.txt", put.line)
        assertEquals("a short clip", put.body)
        // The server lowercases header names, so lookups use lowercase keys.
        assertTrue(put.headers["authorization"]!!.startsWith("AWS4-HMAC-SHA256 Credential=AK/"))
        assertEquals("T", put.headers["x-amz-security-token"])
    }

    @Test
    fun failedPutIsRetriedWithTheSameVoucher() {
        // The second answer fails the first PUT with a 500, and the third answer lets the repeat
        // succeed.
        server.answers.add(200 to voucher())
        server.answers.add(500 to "<Error><Code>InternalError</Code><Message>busy</Message></Error>")
        server.answers.add(200 to "")
        val statuses = upload("upload-retry")

        assertEquals(UploadStatus.SUCCESS, statuses.last())
        // Polling stops at the first null, after one idle second. Exactly one token POST followed
        // by two PUTs shows that the retry reused the voucher.
        val lines = generateSequence { server.requests.poll(1, TimeUnit.SECONDS) }.map { it.line }.toList()
        assertEquals(
            listOf("POST /?action=sts.getSessionToken&format=json", "PUT /bucket/dir/clip.txt", "PUT /bucket/dir/clip.txt"),
            lines
        )
    }

    /** An HTTP server on the loopback address answering each request with the next scripted answer. */
    private class StorageServer : AutoCloseable {
        /**
         * line holds the method and target without the protocol version. headers maps lowercased
         * names to trimmed values.
         */
        class Request(val line: String, val headers: Map<String, String>, val body: String)

        /**
         * Port 0 takes any free port, and binding to loopback keeps the server off other
         * interfaces.
         */
        private val socket = ServerSocket(0, 50, InetAddress.getLoopbackAddress())
        val url = "http://127.0.0.1:${socket.localPort}"
        /**
         * Each request consumes one answer; when none is queued, the reply is 404.
         */
        val answers = LinkedBlockingQueue<Pair<Int, String>>()
        val requests = LinkedBlockingQueue<Request>()

        init {
            // The daemon thread does not keep the JVM alive. runCatching swallows both the accept
            // failure after close() and errors on a single connection, so the loop runs until the
            // socket is closed.
            Thread {
                while (!socket.isClosed) {
                    runCatching { socket.accept().use { serve(it.getInputStream(), it.getOutputStream()) } }
                }
            }.apply { isDaemon = true }.start()
        }

        /**
         * Reads the request line, then headers up to a blank line, then exactly Content-Length
         * body bytes. It records the request and writes one answer, with Connection: close so each
         * connection carries one exchange.
         */
        private fun serve(input: InputStream, output: java.io.OutputStream) {
            val line = readLine(input) ?: return
            val headers = HashMap<String, String>()
            while (true) {
                val header = readLine(input)
                if (header.isNullOrEmpty()) break
                headers[header.substringBefore(':').trim().lowercase()] = header.substringAfter(':').trim()
            }
            // With no Content-Length the body is empty. A non-numeric value throws, and the accept
            // loop's runCatching catches it.
            val body = ByteArray(headers["content-length"]?.toInt() ?: 0)
            var read = 0
            while (read < body.size) {
                val n = input.read(body, read, body.size - read)
                // A stream that ends early stops the read loop, leaving the rest of the array at
                // zero bytes.
                if (n < 0) break
                read += n
            }
            // For example, "PUT /bucket/dir/clip.txt HTTP/1.1" becomes "PUT /bucket/dir/clip.txt".
            requests.add(Request(line.substringBeforeLast(' '), headers, String(body)))
            val (code, text) = answers.poll() ?: (404 to "")
            val bytes = text.toByteArray()
            // Content-Length comes from the encoded bytes rather than the character count, so
            // multibyte text is framed correctly.
            output.write("HTTP/1.1 $code X\r\nContent-Length: ${bytes.size}\r\nETag: \"e\"\r\nConnection: close\r\n\r\n".toByteArray())
            output.write(bytes)
            output.flush()
        }

        /**
         * Reads one byte at a time so that no body bytes are buffered past the headers. It returns
         * null at end of stream when nothing was read, and it strips a trailing carriage return.
         */
        private fun readLine(input: InputStream): String? {
            val out = ByteArrayOutputStream()
            while (true) {
                val c = input.read()
                if (c < 0) return if (out.size() > 0) out.toString() else null
                if (c == '\n'.code) return out.toString().trimEnd('\r')
                out.write(c)
            }
        }

        /**
         * Closing makes the blocked accept() throw, and the loop then sees isClosed and ends.
         */
        override fun close() = socket.close()
    }
}
