/*
 * Starts a JDK HttpServer on a free loopback port whose /echo handler replies with the method, the
 * X-Test header and the body. It builds a POST through HttpRequest.build with one timeout chain
 * and executes it with a default RealCall config inside runBlocking. It then checks the status and
 * the echoed text. The server is stopped in finally whatever the outcome.
 */
package com.zentezo.component.itnet.transport

import android.app.Application
import com.sun.net.httpserver.HttpServer
import com.zentezo.component.itnet.dispatch.strategy.timeout.TimeoutChain
import com.zentezo.component.itnet.transport.interfaces.protocol.http.HttpRequest
import com.zentezo.component.itnet.transport.interfaces.protocol.http.HttpResponse
import com.zentezo.component.itnet.transport.interfaces.protocol.http.RequestBody
import java.net.InetSocketAddress
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** ITNet's call runs an HTTP request through its chains and the OkHttp protocol handler. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RealCallHttpTest {

    @Test
    fun postGoesThroughChainsAndOkHttpAndComesBackAsHttpResponse() {
        // Port 0 lets the system pick a free port, which is read back later from server.address.
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/echo") { exchange ->
            val body = exchange.requestBody.readBytes()
            // The reply is the method, a space, the header value, a space, then the raw body;
            // POST, yes and hello give "POST yes hello".
            val reply = "${exchange.requestMethod} ${exchange.requestHeaders.getFirst("X-Test")} ".toByteArray() + body
            // Sending the exact byte length gives the response a fixed-length body rather than a
            // chunked one.
            exchange.sendResponseHeaders(200, reply.size.toLong())
            exchange.responseBody.use { it.write(reply) }
        }
        server.start()
        try {
            val request = HttpRequest.build {
                url("http://127.0.0.1:${server.address.port}/echo")
                method(HttpRequest.Method.Post(RequestBody.StringRequestBody("text/plain", "hello")))
                addHeader("X-Test", "yes")
                validTimeInterval(10, TimeUnit.SECONDS)
                // A single TimeoutChain with an empty block is the only chain the request goes
                // through.
                chains(listOf(TimeoutChain {}))
            }
            // execute returns a Result; getOrThrow below rethrows its failure if the call failed.
            val result = runBlocking { RealCall(RealCall.Config()).execute(request, emptyList()) }

            val response = result.getOrThrow() as HttpResponse
            assertEquals(200, response.statusCode)
            assertEquals("POST yes hello", response.getBodyAsTextBlocking())
        } finally {
            server.stop(0)
        }
    }
}
