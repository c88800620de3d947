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

    private val server = LoopbackPushServer().start()

    @After
    fun close() {
        WSPushManager.disConnect(APP_ID)
        server.close()
    }

    @Test
    fun connectsSubscribesAndHandsAPushOfTheTopicOn() {
        val pushes = CopyOnWriteArrayList<PushData>()
        val pushed = CountDownLatch(1)
        val subscribed = CountDownLatch(1)
        WSPushManager.setTopicsProvider(APP_ID, object : ITopicsProvider.TopicsProviderDefaultImpl() {
            override fun getTopics(): List<String> = listOf("room.1")
        })
        WSPushManager.addTopicsObserver(APP_ID, object : ITopicsObserver.ITopicsObserverStub() {
            override fun onSubscribe(appId: String?, topic: String?, data: Bundle) {
                if (topic == "room.1" && SubscribeResult.bundleToBean(data).status == TopicStatus.AVAILABLE) subscribed.countDown()
            }
        })
        WSPushManager.addPushObserver(APP_ID, object : PushObserverHandle.PushObserverHandleStub() {
            override fun onPush(appId: String?, extra: Bundle?) {
                PushData.getPushData(extra)?.let { pushes.add(it) }
                pushed.countDown()
            }
        })
        WSPushManager.setConnStatusObserver(APP_ID, object : ConnStatusObserverHandle.Stub() {
            override fun onConnStatus(appId: String?, bundle: Bundle?) {}
        })

        runBlocking { WSPushManager.connect(config()) }

        assertTrue("topic subscribed", subscribed.await(10, TimeUnit.SECONDS))
        val services = server.requests.map { it.optString("service") }
        assertEquals("regDevice", services.first())
        val subscribe = server.requests.first { it.optString("service") == "subscribe" }
        assertEquals("room.1", subscribe.getJSONObject("data").getJSONArray("topic").getString(0))

        server.send(push("other.topic", "not for us"))
        server.send(push("room.1", "hello"))

        assertTrue("push handed on", pushed.await(10, TimeUnit.SECONDS))
        assertEquals(1, pushes.size)
        assertEquals("room.1", pushes[0].data?.topic)
        assertEquals("hello", String(pushes[0].data!!.payload!!))
    }

    private fun config(): ConnConfige = ConnConfige.ConfigBuilder()
        .setAppId(APP_ID)
        .setDeviceId("device-1")
        .setHostApp("cylavik")
        .setDefaultHosts(listOf(server.url))
        .build()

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
