/*
 * Drives WSPushManager against a LoopbackPushServer started for each test instance. Each test
 * registers a topics provider, a topics observer, a push observer and a status observer for an app
 * id, then calls connect with a config whose default host is the server's URL. Latches carry the
 * manager's callbacks over to the test thread, with a 10-second wait each. The server's recorded
 * requests let a test check the order and content of what the client sent.
 */
package com.zentezo.component.net.websocket

import android.app.Application
import android.os.Bundle
import com.dorvinia.cylavik.base.websocket.observer.ConnStatusObserverHandle
import com.dorvinia.cylavik.base.websocket.observer.ITopicsObserver
import com.dorvinia.cylavik.base.websocket.observer.ITopicsProvider
import com.dorvinia.cylavik.base.websocket.observer.PushObserverHandle
import com.zentezo.component.itnet.push.model.PushData
import com.zentezo.component.itnet.push.model.SubscribeResult
import com.zentezo.component.itnet.push.model.TopicStatus
import com.zentezo.component.net.websocket.model.ConnConfige
import java.util.Base64
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The push socket end to end on this machine: the connect config's default host points at a
 * websocket server here; the manager connects, binds the device, subscribes the provider's topic
 * and hands a push of that topic to the app's push observer; a push of a topic never subscribed
 * is dropped.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WSPushManagerTest {

    /**
     * JUnit creates a new instance for each test method, so each test gets its own server and
     * port.
     */
    private val server = LoopbackPushServer().start()

    @After
    fun close() {
        // Only APP_ID is disconnected here; the second test disconnects its own app id in its
        // finally block.
        WSPushManager.disConnect(APP_ID)
        server.close()
    }

    @Test
    fun connectsSubscribesAndHandsAPushOfTheTopicOn() {
        val pushes = CopyOnWriteArrayList<PushData>()
        val pushed = CountDownLatch(1)
        val subscribed = CountDownLatch(1)
        // Every handler is registered before connect(), so any callback the connection raises
        // already has a handler to reach.
        WSPushManager.setTopicsProvider(APP_ID, object : ITopicsProvider.TopicsProviderDefaultImpl() {
            override fun getTopics(): List<String> = listOf("room.1")
        })
        WSPushManager.addTopicsObserver(APP_ID, object : ITopicsObserver.ITopicsObserverStub() {
            override fun onSubscribe(appId: String?, topic: String?, data: Bundle) {
                // Counts down only for room.1 with AVAILABLE status; other subscribe callbacks
                // leave the latch alone.
                if (topic == "room.1" && SubscribeResult.bundleToBean(data).status == TopicStatus.AVAILABLE) subscribed.countDown()
            }
        })
        WSPushManager.addPushObserver(APP_ID, object : PushObserverHandle.PushObserverHandleStub() {
            override fun onPush(appId: String?, extra: Bundle?) {
                PushData.getPushData(extra)?.let { pushes.add(it) }
                // Counts down on every push callback, even one whose bundle yields no PushData, so
                // the wait ends either way and the size check below tells the cases apart.
                pushed.countDown()
            }
        })
        WSPushManager.setConnStatusObserver(APP_ID, object : ConnStatusObserverHandle.Stub() {
            override fun onConnStatus(appId: String?, bundle: Bundle?) {}
        })

        // runBlocking returns when connect's suspending work does; the subscription itself is
        // awaited through the latch next.
        runBlocking { WSPushManager.connect(config()) }

        assertTrue("topic subscribed", subscribed.await(10, TimeUnit.SECONDS))
        val services = server.requests.map { it.optString("service") }
        // The device binding must be the first request the server saw, ahead of any subscribe.
        assertEquals("regDevice", services.first())
        val subscribe = server.requests.first { it.optString("service") == "subscribe" }
        // The subscribe request carries its topics as an array under data.topic, and the first
        // entry must be room.1.
        assertEquals("room.1", subscribe.getJSONObject("data").getJSONArray("topic").getString(0))

        // The off-topic push goes first. If the manager handed it on, the one-count latch could
        // open on it, and the topic or size check would then fail.
        server.send(push("other.topic", "not for us"))
        server.send(push("room.1", "hello"))

        assertTrue("push handed on", pushed.await(10, TimeUnit.SECONDS))
        assertEquals(1, pushes.size)
        assertEquals("room.1", pushes[0].data?.topic)
        // The server sent the payload Base64-encoded, and PushData holds the decoded bytes, so the
        // round trip gives back hello.
        assertEquals("hello", String(pushes[0].data!!.payload!!))
    }

    @Test
    fun handsOnAPushThatCarriesNoPayload() {
        // An app id of its own, so the connection of the other case (closed in close()) is not in
        // the way.
        val app = "push-test-app-no-payload"
        val pushes = CopyOnWriteArrayList<PushData>()
        val pushed = CountDownLatch(1)
        val subscribed = CountDownLatch(1)
        WSPushManager.setTopicsProvider(app, object : ITopicsProvider.TopicsProviderDefaultImpl() {
            override fun getTopics(): List<String> = listOf("room.1")
        })
        WSPushManager.addTopicsObserver(app, object : ITopicsObserver.ITopicsObserverStub() {
            override fun onSubscribe(appId: String?, topic: String?, data: Bundle) {
                if (topic == "room.1" && SubscribeResult.bundleToBean(data).status == TopicStatus.AVAILABLE) subscribed.countDown()
            }
        })
        WSPushManager.addPushObserver(app, object : PushObserverHandle.PushObserverHandleStub() {
            override fun onPush(appId: String?, extra: Bundle?) {
                PushData.getPushData(extra)?.let { pushes.add(it) }
                pushed.countDown()
            }
        })
        WSPushManager.setConnStatusObserver(app, object : ConnStatusObserverHandle.Stub() {
            override fun onConnStatus(appId: String?, bundle: Bundle?) {}
        })
        try {
            runBlocking { WSPushManager.connect(config(app)) }
            assertTrue("topic subscribed", subscribed.await(10, TimeUnit.SECONDS))

            // A push of the topic whose data has no payload field.
            server.send(JSONObject()
                .put("type", "push")
                .put("data", JSONObject()
                    .put("seq", "8")
                    .put("payloadId", "p-empty")
                    .put("topic", "room.1"))
                .toString())

            assertTrue("push handed on", pushed.await(10, TimeUnit.SECONDS))
            // payloadId p-empty shows that this push, and not another, was handed on.
            assertEquals("p-empty", pushes[0].data?.payloadId)
            // A missing payload field must leave payload null.
            assertNull(pushes[0].data?.payload)
        } finally {
            // Disconnects in finally, so a failed assertion does not leave this app id connected
            // for later tests in the JVM.
            WSPushManager.disConnect(app)
        }
    }

    /**
     * The default argument keeps the first test on APP_ID; the server never checks the device id
     * or host app.
     */
    private fun config(appId: String = APP_ID): ConnConfige = ConnConfige.ConfigBuilder()
        .setAppId(appId)
        .setDeviceId("device-1")
        .setHostApp("cylavik")
        .setDefaultHosts(listOf(server.url))
        .build()

    /**
     * Builds a server push of type push whose data holds seq 7, payloadId p-<topic>, the topic,
     * and the text Base64-encoded as payload. For example, push("room.1", "hello") gives payloadId
     * p-room.1 and payload aGVsbG8=.
     */
    private fun push(topic: String, text: String): String = JSONObject()
        .put("type", "push")
        .put("data", JSONObject()
            .put("seq", "7")
            .put("payloadId", "p-$topic")
            .put("topic", topic)
            .put("payload", Base64.getEncoder().encodeToString(text.toByteArray())))
        .toString()

    private companion object {
        const val APP_ID = "push-test-app"
    }
}
