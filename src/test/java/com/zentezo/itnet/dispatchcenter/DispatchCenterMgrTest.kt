/*
 * Runs DispatchCenterMgr and CoolDownPolicy against JDK HttpServers on loopback that serve
 * /v3/getResource. One server always answers 500. The other records each request's device-id and
 * app-id headers and JSON body into a queue, then returns a fixed resource answer. setUp points
 * the shared ConfigCenter bean's dispatch config at these servers, the failing one first, with
 * dispatch enabled and a known device id. tearDown restores the saved values and stops the
 * servers. A lookup returns at once while the query completes later, so tests take the recorded
 * request from the queue with a timeout and poll the manager until its lists fill.
 */
package com.zentezo.itnet.dispatchcenter

import android.app.Application
import com.sun.net.httpserver.HttpServer
import com.zentezo.itnet.configure.ConfigCenter
import java.net.InetSocketAddress
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The dispatch center on this machine: the push connection asks DispatchCenterMgr for its
 * addresses, which queries the configured domains in turn and keeps the first answer.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DispatchCenterMgrTest {

    private lateinit var failing: HttpServer
    private lateinit var center: HttpServer
    /**
     * Filled on the server's handler threads and drained by the test thread, hence a blocking
     * queue with a timed poll.
     */
    private val requests = LinkedBlockingQueue<Pair<Map<String, String?>, JSONObject>>()

    /**
     * Three groups: req-resp with one http and one ws address, push with one ws, and upload with
     * one http. The assertions check how the manager maps each group to its getters.
     */
    private val answer = """{"code":0,"msg":"ok","data":{"req-resp":{"http":["https://rr.example"],"ws":["wss://rr.example/ws"]},
        "push":{"ws":["wss://push.example/ws"]},"upload":{"http":["https://up.example"]}}}"""

    /**
     * The shared config bean's values before setUp, restored in tearDown so other tests see the
     * config unchanged.
     */
    private var deviceBefore: String? = null
    private var enableBefore = 0
    private var domainsBefore: List<String>? = null

    @Before
    fun setUp() {
        failing = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            createContext("/v3/getResource") { ex ->
                ex.requestBody.readBytes()
                // The request body is drained before the 500 is sent; a length of -1 means a
                // response with no body.
                ex.sendResponseHeaders(500, -1)
                ex.close()
            }
            start()
        }
        center = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            createContext("/v3/getResource") { ex ->
                val body = JSONObject(String(ex.requestBody.readBytes()))
                requests.add(
                    mapOf("device-id" to ex.requestHeaders.getFirst("device-id"),
                        "app-id" to ex.requestHeaders.getFirst("app-id")) to body
                )
                val bytes = answer.toByteArray()
                ex.sendResponseHeaders(200, bytes.size.toLong())
                ex.responseBody.use { it.write(bytes) }
            }
            start()
        }
        val bean = ConfigCenter.getConfigBean()
        deviceBefore = bean.getDeviceId()
        enableBefore = bean.getDispatchConfig().getEnable()
        domainsBefore = bean.getDispatchConfig().getDomains()
        bean.setDeviceId("device-1")
        bean.getDispatchConfig().setEnable(1)
        // The failing server comes first, so every successful answer in these tests shows the
        // manager moved past a 500.
        bean.getDispatchConfig().setDomains(
            listOf("http://127.0.0.1:${failing.address.port}", "http://127.0.0.1:${center.address.port}")
        )
    }

    @After
    fun tearDown() {
        val bean = ConfigCenter.getConfigBean()
        bean.setDeviceId(deviceBefore)
        bean.getDispatchConfig().setEnable(enableBefore)
        bean.getDispatchConfig().setDomains(domainsBefore)
        failing.stop(0)
        center.stop(0)
    }

    @Test
    fun pushAddressesComeFromTheFirstDomainThatAnswers() {
        val mgr = DispatchCenterMgr.instance
        // nothing kept yet: the first lookup answers empty and starts the query
        assertTrue(mgr.getPushUrls("push-app").isEmpty())
        // Only the center server records, so this request arrived after the failing domain's 500.
        val (headers, body) = requests.poll(10, TimeUnit.SECONDS)!!
        assertEquals("device-1", headers["device-id"])
        assertEquals("push-app", headers["app-id"])
        // The body's expect object names "ws" as the first push protocol asked for.
        assertEquals("ws", body.getJSONObject("expect").getJSONArray("push").getString(0))

        var urls: List<String> = emptyList()
        // Polls for up to 10 s, because the kept answer appears only once the background query has
        // finished.
        val end = System.currentTimeMillis() + 10_000
        while (urls.isEmpty() && System.currentTimeMillis() < end) {
            urls = mgr.getPushUrls("push-app")
            Thread.sleep(20)
        }
        assertEquals(listOf("wss://push.example/ws"), urls)
        // Upload addresses come from the upload group of the same answer.
        assertEquals(listOf("https://up.example"), mgr.getUploadUrls("push-app"))
        // getUrls joins the req-resp group's http and ws addresses, in that order.
        assertEquals(listOf("https://rr.example", "wss://rr.example/ws"), mgr.getUrls("push-app"))
    }

    @Test
    fun unreadableAnswerMovesOnToTheNextDomain() {
        // A third server answering 200 with HTML, put first in the domain list for this test only
        // and stopped in the finally block.
        val garbled = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            createContext("/v3/getResource") { ex ->
                ex.requestBody.readBytes()
                val bytes = "<html>busy</html>".toByteArray()
                ex.sendResponseHeaders(200, bytes.size.toLong())
                ex.responseBody.use { it.write(bytes) }
            }
            start()
        }
        try {
            ConfigCenter.getConfigBean().getDispatchConfig().setDomains(
                listOf("http://127.0.0.1:${garbled.address.port}", "http://127.0.0.1:${center.address.port}")
            )
            val mgr = DispatchCenterMgr.instance
            // A distinct app id keeps this lookup apart from answers the singleton manager may
            // hold for other ids.
            assertTrue(mgr.getPushUrls("garbled-app").isEmpty())
            // a 200 whose body is not JSON is no answer: the next domain is asked
            val (headers, _) = requests.poll(10, TimeUnit.SECONDS)!!
            // The center's request carries this test's app id, so the garbled answer was passed
            // over rather than kept.
            assertEquals("garbled-app", headers["app-id"])

            var urls: List<String> = emptyList()
            val end = System.currentTimeMillis() + 10_000
            while (urls.isEmpty() && System.currentTimeMillis() < end) {
                urls = mgr.getPushUrls("garbled-app")
                Thread.sleep(20)
            }
            assertEquals(listOf("wss://push.example/ws"), urls)
        } finally {
            garbled.stop(0)
        }
    }

    @Test
    fun aFailedConnectExcludesItsAddressesFromTheNextQuery() {
        // A failed connect (false) for ws-app with two addresses starts a new query by itself,
        // without any lookup call.
        CoolDownPolicy.reportConnectResult(false, "ws-app", listOf("wss://bad-1", "wss://bad-2"), 1)
        val (_, body) = requests.poll(10, TimeUnit.SECONDS)!!
        // The failed ws addresses go under exclude.req-resp.ws in the order they were reported.
        val ws = body.getJSONObject("exclude").getJSONObject("req-resp").getJSONArray("ws")
        assertEquals(2, ws.length())
        assertEquals("wss://bad-1", ws.getString(0))
        assertEquals("wss://bad-2", ws.getString(1))
        // getJSONObject throws if the key is absent, so this also checks that exclude holds a push
        // object.
        assertNotNull(body.getJSONObject("exclude").getJSONObject("push"))
    }
}
