/*
 * A com.sun HttpServer on loopback answers every path with "{}" and the status held in `status`,
 * and keeps the method, path, content type and body of the last request in the seen fields.
 * provider() builds a TinkerReqProvider over a TinkerReqSource aimed at that server with
 * trampoline schedulers on both sides, so requestPatchInfo runs and dispatches on the calling
 * thread and the assertions can follow it at once. Dispatch keeps whatever response or error it
 * was last given. Each test gets a fresh server from setUp, and tearDown stops it.
 */
package com.dorvinia.cylavik.hotfly.request.source

import com.dorvinia.cylavik.hotfly.request.source.data.ITinkerRespDisptch
import com.dorvinia.cylavik.hotfly.request.source.data.PatchRequest
import com.dorvinia.cylavik.hotfly.request.source.data.PatchResponse
import com.sun.net.httpserver.HttpServer
import io.reactivex.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import retrofit2.HttpException
import java.net.InetSocketAddress

/**
 * The patch-info request: the provider's loader posts the request as JSON to the patch path of
 * its host and hands the answer, or the failure, to the dispatcher.
 */
class TinkerReqProviderTest {

    private lateinit var server: HttpServer
    /**
     * The handler reads this when it answers, so a test that sets it before the request, as the
     * failure test does with 500, changes the reply.
     */
    private var status = 200
    private var seenMethod: String? = null
    private var seenPath: String? = null
    private var seenType: String? = null
    private var seenBody: String? = null

    @Before
    fun setUp() {
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { exchange ->
            seenMethod = exchange.requestMethod
            seenPath = exchange.requestURI.path
            seenType = exchange.requestHeaders.getFirst("Content-Type")
            // The request body is read completely before any response is sent.
            seenBody = exchange.requestBody.readBytes().toString(Charsets.UTF_8)
            val answer = "{}".toByteArray()
            // The exact length of the "{}" answer is declared, not a chunked body.
            exchange.sendResponseHeaders(status, answer.size.toLong())
            exchange.responseBody.use { it.write(answer) }
        }
        server.start()
    }

    @After
    fun tearDown() {
        server.stop(0)
    }

    /**
     * Retrofit requires its base url to end with "/", and the request's own path is resolved
     * against it.
     */
    private fun provider() = TinkerReqProvider(
        TinkerReqSource("http://127.0.0.1:${server.address.port}/", Schedulers.trampoline(), Schedulers.trampoline())
    )

    private class Dispatch : ITinkerRespDisptch {
        var response: PatchResponse? = null
        var error: Throwable? = null
        override fun onNext(response: PatchResponse) { this.response = response }
        override fun onError(throwable: Throwable) { error = throwable }
    }

    @Test
    fun thePatchInfoIsPostedAsJsonAndItsAnswerDispatched() {
        val dispatch = Dispatch()
        provider().requestPatchInfo(PatchRequest(), dispatch)

        assertEquals("POST", seenMethod)
        assertEquals("/hotfly/patch", seenPath)
        assertTrue(seenType!!.startsWith("application/json"))
        // A PatchRequest with no fields set is sent as the empty JSON object.
        assertEquals("{}", seenBody)
        assertNotNull(dispatch.response)
        assertNull(dispatch.error)
    }

    @Test
    fun aRefusedRequestGoesToOnError() {
        status = 500
        val dispatch = Dispatch()
        provider().requestPatchInfo(PatchRequest(), dispatch)

        assertNull(dispatch.response)
        // A 500 reaches onError as Retrofit's HttpException carrying the status code. Any other
        // throwable type would fail the cast.
        assertEquals(500, (dispatch.error as HttpException).code())
    }
}
