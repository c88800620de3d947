/*
 * Builds an offline message out of nested JSON strings and registers a PushObserverListener for
 * app-7 in ITNetPushManager's map. It then sends the message through notifyOfflinePushMsg under
 * two channel names. Only "ROME_PUSH" is taken: it returns true and the observer gets one decoded
 * PushData. The other name returns false and delivers nothing.
 */
package com.dorvinia.cylavik.itnet.remote

import android.app.Application
import android.util.Base64
import org.robolectric.RuntimeEnvironment
import com.zentezo.component.basetool.push.notifyOfflinePushMsg
import com.zentezo.component.net.websocket.model.PushData
import com.zentezo.component.net.websocket.observer.PushObserver
import org.json.JSONObject
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * An offline push that the vendor push channel brings in goes through the app's interceptors
 * (PushBridge) to OffLineInitializer, which decodes it for the app's push listener.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OffLineInitializerTest {

    @Test
    fun romePushReachesTheAppsListenerDecoded() {
        // Runs before the listener is registered or any message is sent, so OffLineInitializer is
        // in place for both sends below.
        OffLineInitializer().create(RuntimeEnvironment.getApplication())
        val got = ArrayList<Pair<String?, PushData?>>()
        val listener = PushObserverListener("app-7")
        listener.isInvokeOutside.value = true
        listener.pushObserverList.add(object : PushObserver {
            override fun onPush(appId: String?, data: PushData?) {
                got.add(appId to data)
            }
        })
        // The map is keyed by app id, and the message's appId "app-7" selects this listener.
        ITNetPushManager.pushListenerMap["app-7"] = listener

        val payload = "hello".toByteArray()
        val rome = JSONObject().put("payload", Base64.encodeToString(payload, Base64.NO_WRAP))
            .put("topic", "news").put("seq", "9")
        // rome is stored as a string inside action, and action as a string inside msg, so JSON is
        // parsed at two levels; the payload is Base64 within the innermost one.
        val action = JSONObject().put("_rome_push_data_", rome.toString())
        val msg = JSONObject().put("appId", "app-7").put("groupId", "g-1").put("action", action.toString())

        assertFalse(notifyOfflinePushMsg("OTHER", msg.toString()))
        assertTrue(got.isEmpty())
        assertTrue(notifyOfflinePushMsg("ROME_PUSH", msg.toString()))
        assertEquals(1, got.size)
        assertEquals("app-7", got[0].first)
        val data = got[0].second!!
        assertEquals("offLinePush", data.type)
        // msgId comes from the outer groupId, not from seq.
        assertEquals("g-1", data.data!!.msgId)
        assertEquals("news", data.data!!.topic)
        assertArrayEquals(payload, data.data!!.payload)
    }
}
