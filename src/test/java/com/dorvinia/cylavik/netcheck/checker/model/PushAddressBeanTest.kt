/*
 * Checks that PushAddressBean.getPushAddressBeanData reads push, ping and pull from a JSON reply
 * served on a loopback HttpServer, and that a 500 status makes it return built-in addresses. setUp
 * gives each test a fresh server on a free port, and tearDown stops it at once. The handler reads
 * status when a request arrives, so a test sets it before making the call.
 */
package com.dorvinia.cylavik.netcheck.checker.model

import android.app.Application
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The net check asks a server (here on this machine) for the live-stream push/pull addresses. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PushAddressBeanTest {

    private lateinit var server: HttpServer
    private var status = 200

    @Before
    fun setUp() {
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            createContext("/addr") { ex ->
                val bytes = """{"push":"rtmp://p.example/a","ping":"p.example","pull":"rtmp://q.example/a"}""".toByteArray()
                // The same JSON body goes out whatever the status, so in the 500 case only the
                // status code can cause the fallback ping host.
                ex.sendResponseHeaders(status, bytes.size.toLong())
                ex.responseBody.use { it.write(bytes) }
            }
            start()
        }
    }

    @After
    fun tearDown() = server.stop(0)

    /**
     * Built after start, when server.address holds the port the system chose.
     */
    private fun url() = "http://127.0.0.1:${server.address.port}/addr"

    @Test
    fun addressesComeFromTheServer() {
        val bean = PushAddressBean.getPushAddressBeanData(url())
        assertEquals("rtmp://p.example/a", bean.push)
        assertEquals("p.example", bean.ping)
        assertEquals("rtmp://q.example/a", bean.pull)
    }

    @Test
    fun aServerErrorFallsBackToTheBuiltInAddresses() {
        status = 500
        val bean = PushAddressBean.getPushAddressBeanData(url())
        // The server would have answered p.example, so this host can only come from the built-in
        // addresses.
        assertEquals("push102.live-stream.example", bean.ping)
    }
}
