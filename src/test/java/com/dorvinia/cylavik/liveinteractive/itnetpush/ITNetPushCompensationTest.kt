/*
 * Tests ITNetPushCenter's compensation pull with a JDK HttpServer on a free loopback port serving
 * /get/notification. ITNetPushCenter is shared state, so each test sets hosts, app id, room and
 * user, registers callbacks and calls requestCompensationMsg. Delivery happens off the test
 * thread, so the test then waits on a CountDownLatch. tearDown resets the center and stops the
 * server. The first test serves four messages and checks that only the current room's distinct
 * ones arrive, in order, and what the single request carried. The second checks that a callback
 * removing itself during delivery does not keep the message from the next one.
 */
package com.dorvinia.cylavik.liveinteractive.itnetpush

import android.app.Application
import com.sun.net.httpserver.HttpServer
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.net.InetSocketAddress
import java.util.Collections
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/**
 * The push center's compensation on entering a room: it asks the dispatcher host (a loopback
 * server here) for the room's messages and hands its callbacks those of the current room, each
 * message once; a message of another room and a repeated one are dropped.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ITNetPushCompensationTest {

    /**
     * Kept in a field so tearDown can stop it even when an assertion fails mid-test.
     */
    private var server: HttpServer? = null

    @After
    fun tearDown() {
        ITNetPushCenter.reset()
        server?.stop(0)
    }

    /**
     * One message: msgContent is a JSON string nested inside the object, and its roomId is what
     * decides whether the message belongs to the current room.
     */
    private fun msg(uuid: String, room: String, type: Int, ts: Long) = JSONObject()
        .put("msgUUID", uuid)
        .put("notificationType", type)
        .put("produceTs", ts)
        .put("msgContent", JSONObject().put("roomId", room).put("seat", uuid).toString())

    @Test
    fun enteringARoomPullsItsMessagesOnce() {
        // Synchronized because the server handler runs on the server's threads, not the test
        // thread; heard below is shared the same way with delivery.
        val requests = Collections.synchronizedList(mutableListOf<String>())
        // Four messages: a in R1, b in R2, a again, c in R1; the expected outcome is a then c, two
        // deliveries.
        val data = JSONArray()
            .put(msg("a", "R1", 11, 100))
            .put(msg("b", "R2", 11, 110))
            .put(msg("a", "R1", 11, 100))
            .put(msg("c", "R1", 12, 120))
        // Port 0 lets the system pick a free port; the chosen one is read back for the host URL.
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            createContext("/get/notification") { exchange ->
                requests.add(exchange.requestBody.readBytes().toString(Charsets.UTF_8))
                val body = JSONObject().put("rCode", 0).put("msg", "").put("data", data)
                    .toString().toByteArray()
                // The body length is declared up front so the client reads exactly those bytes.
                exchange.sendResponseHeaders(200, body.size.toLong())
                exchange.responseBody.use { it.write(body) }
            }
            start()
        }
        val host = "http://127.0.0.1:${server!!.address.port}"
        val heard = Collections.synchronizedList(mutableListOf<String>())
        // Opens after two deliveries, the number expected from a and c; the exact list check below
        // catches any extra that arrives before it.
        val done = CountDownLatch(2)
        val callback = object : PushMessageCallback {
            override fun onPushMessage(msgInfo: PushMsgInfo) {
                heard.add(msgInfo.msgUUID!!)
                done.countDown()
            }
        }

        // The first list is the websocket hosts, aimed at port 1; the second is the HTTP host the
        // compensation request goes to.
        ITNetPushCenter.setHosts(listOf("ws://127.0.0.1:1"), listOf(host))
        ITNetPushCenter.setBusinessAppId("biz").setRoomId("R1").setUserId(7L)
            .addMessageCallback(callback)
        ITNetPushCenter.requestCompensationMsg(1)

        // The pull completes on another thread, so the test blocks here for up to ten seconds.
        assertTrue(done.await(10, TimeUnit.SECONDS))
        // Removed before the checks so that any later delivery cannot change heard.
        ITNetPushCenter.removeMessageCallback(callback, false)
        assertEquals(listOf("a", "c"), heard)
        // single() fails unless exactly one request reached the server.
        val sent = JSONObject(requests.single())
        assertEquals("biz", sent.getString("appId"))
        assertEquals("enterRoom", sent.getString("logId"))
        // userInfo is itself a JSON string inside the body, so it is parsed again to read the
        // room.
        assertEquals("R1", JSONObject(sent.getString("userInfo")).getString("roomId"))
    }

    @Test
    fun aCallbackThatLeavesOnAMessageDoesNotKeepItFromTheOthers() {
        val data = JSONArray().put(msg("a", "R1", 11, 100))
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            createContext("/get/notification") { exchange ->
                val body = JSONObject().put("rCode", 0).put("msg", "").put("data", data)
                    .toString().toByteArray()
                exchange.sendResponseHeaders(200, body.size.toLong())
                exchange.responseBody.use { it.write(body) }
            }
            start()
        }
        val heard = CountDownLatch(1)
        val leaving = object : PushMessageCallback {
            override fun onPushMessage(msgInfo: PushMsgInfo) {
                // Removes itself from inside delivery, changing the callback set while the center
                // is handing out this message.
                ITNetPushCenter.removeMessageCallback(this, false)
            }
        }
        val staying = object : PushMessageCallback {
            override fun onPushMessage(msgInfo: PushMsgInfo) {
                heard.countDown()
            }
        }

        ITNetPushCenter.setHosts(listOf("ws://127.0.0.1:1"), listOf("http://127.0.0.1:${server!!.address.port}"))
        ITNetPushCenter.setBusinessAppId("biz").setRoomId("R1").setUserId(7L)
            .addMessageCallback(leaving).addMessageCallback(staying)
        ITNetPushCenter.requestCompensationMsg(1)

        // Only the staying callback counts down, so success shows that delivery went on past the
        // one that left.
        assertTrue(heard.await(10, TimeUnit.SECONDS))
        ITNetPushCenter.removeMessageCallback(staying, false)
    }
}
