/*
 * Runs the stream layer's HTTP data source against a JDK HttpServer on a free loopback port, after
 * TekiStreamManager.initOkHttp() makes HttpDataSourceFactoryProvider hand out an OkHttpDataSource.
 * Each test opens the source at offset 4 of a 10-byte body and reads it in 3-byte chunks until
 * read returns a negative count. It then checks both the bytes and getContentLength. One server
 * honours the Range header with a 206; the other ignores it and sends 200 with the whole body.
 */
package com.zentezo.component.tekistream.okhttp

import android.app.Application
import android.net.Uri
import com.sun.net.httpserver.HttpServer
import com.zentezo.component.tekistream.TekiStreamManager
import com.zentezo.component.tekistream.datasource.HttpDataSourceFactoryProvider
import com.zentezo.component.tekistream.datasource.Range
import java.io.ByteArrayOutputStream
import java.net.InetSocketAddress
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** With the OkHttp kit switched on, the stream's HTTP source reads the requested range. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OkHttpDataSourceTest {

    @Test
    fun readsTheRequestedRangeOverOkHttp() {
        val content = "0123456789".toByteArray()
        // Port 0 lets the system pick a free port, which is read back from server.address.port to
        // build the URL.
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/media") { exchange ->
            // Answers "bytes=N-" with the bytes from N on, as a range server does.
            val start = exchange.requestHeaders.getFirst("Range").removePrefix("bytes=").substringBefore('-').toInt()
            // For start 4 the part is bytes 4 to 9, six bytes, and Content-Range reads "bytes
            // 4-9/10".
            val part = content.copyOfRange(start, content.size)
            exchange.responseHeaders.add("Content-Type", "application/octet-stream")
            exchange.responseHeaders.add("Content-Range", "bytes $start-${content.size - 1}/${content.size}")
            exchange.sendResponseHeaders(206, part.size.toLong())
            exchange.responseBody.use { it.write(part) }
        }
        server.start()
        try {
            TekiStreamManager.initOkHttp()
            val url = "http://127.0.0.1:${server.address.port}/media"
            val source = HttpDataSourceFactoryProvider.get().setUrl(url).create(Uri.parse(url))
            // The class name is the failure message, so a wrong factory shows which source it
            // built.
            assertTrue(source.javaClass.name, source is OkHttpDataSource)

            // Range(4) asks for everything from byte 4 on; the server reads start 4 from the Range
            // header.
            assertTrue(source.open(Range(4)))
            val out = ByteArrayOutputStream()
            val buffer = ByteArray(3)
            while (true) {
                // The 3-byte buffer makes the six bytes arrive over several reads (3 and 3); a
                // negative n marks the end of the stream.
                val n = source.read(buffer, 0, buffer.size)
                if (n < 0) break
                out.write(buffer, 0, n)
            }
            assertEquals("456789", out.toString("UTF-8"))
            // The whole length is the range start plus what the server sent.
            assertEquals(10L, source.getContentLength())
            source.close()
        } finally {
            // stop(0) closes the server at once, including when an assertion above failed.
            server.stop(0)
        }
    }

    @Test
    fun skipsTheHeadOfAFullAnswerToARangedRequest() {
        val content = "0123456789".toByteArray()
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/media") { exchange ->
            // Ignores the Range header and answers 200 with the whole body, as some servers do.
            exchange.responseHeaders.add("Content-Type", "application/octet-stream")
            // The full 10 bytes come back with 200, so the assertions below need the source itself
            // to drop bytes 0 to 3.
            exchange.sendResponseHeaders(200, content.size.toLong())
            exchange.responseBody.use { it.write(content) }
        }
        server.start()
        try {
            TekiStreamManager.initOkHttp()
            val url = "http://127.0.0.1:${server.address.port}/media"
            val source = HttpDataSourceFactoryProvider.get().setUrl(url).create(Uri.parse(url))
            assertTrue(source.javaClass.name, source is OkHttpDataSource)

            assertTrue(source.open(Range(4)))
            val out = ByteArrayOutputStream()
            val buffer = ByteArray(3)
            while (true) {
                val n = source.read(buffer, 0, buffer.size)
                if (n < 0) break
                out.write(buffer, 0, n)
            }
            // The bytes before the start are skipped, and the whole length is the body's.
            assertEquals("456789", out.toString("UTF-8"))
            // Here the length is the 10 of the whole body, the same figure the ranged case reaches
            // as 4 + 6.
            assertEquals(10L, source.getContentLength())
            source.close()
        } finally {
            server.stop(0)
        }
    }
}
