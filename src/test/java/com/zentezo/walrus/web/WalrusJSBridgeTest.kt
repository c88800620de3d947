/*
 * Drives WalrusJSBridge.handleJsRequest with a setresult url whose payload is a Base64 JSON array
 * holding one call message, and records every script the bridge hands to a LoadJavaScript.
 * PageView is both the LWebView and the animation listener, so the bridge's close reaches it and
 * bumps a counter. A polling loop pumps the main looper until the reply script appears, then the
 * test checks the order of scripts, the single close and the callback's fields.
 */
package com.zentezo.walrus.web

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Looper
import android.util.Base64
import com.dorvinia.cylavik.sdk.webview.LWebView
import com.tencent.smtt.sdk.ValueCallback
import com.zentezo.walrus.web.jsbridge.LoadJavaScript
import com.zentezo.walrus.web.jsbridge.OnWalrusInnerAnimWebViewListener
import com.zentezo.walrus.web.jsbridge.WalrusJSBridge
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The animation page's call "walrusCloseWebView" comes in through the bridge's setresult url: the
 * page is told to continue, the function closes the web view, and the answer goes back to the page
 * under the call's callback id.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WalrusJSBridgeTest {

    /**
     * One object serves as both the web view and the listener, so the close call lands here;
     * closed counts calls, so a second close would fail the assert.
     */
    private class PageView(context: Context) : LWebView(context), OnWalrusInnerAnimWebViewListener {
        var closed = 0
        override val forceSystemWebView: Boolean get() = true
        override fun animationStartCall() {}
        override fun closeWebViewCall() { closed++ }
    }

    @Test
    fun closeCallFromThePageClosesTheViewAndAnswers() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val view = PageView(activity)
        // A concurrent list, because scripts may be added off the test thread while the loop below
        // reads them.
        val scripts = CopyOnWriteArrayList<String>()
        val loader = object : LoadJavaScript {
            // Both overloads record the script and turn null into an empty string, so the contains
            // checks never meet null.
            override fun loadJavaScriptString(javascript: String?) { scripts.add(javascript ?: "") }
            override fun loadJavaScriptString(javascript: String?, callback: ValueCallback<String>?) {
                scripts.add(javascript ?: "")
            }
        }
        // The fields are the message the page queues: type call, the function name, empty params
        // and callback id 7, which the reply must echo.
        val call = JSONObject().put("__msg_type", "call").put("func", "walrusCloseWebView")
            .put("params", JSONObject()).put("__callback_id", "7")
        val queue = JSONArray().put(call.toString()).toString()
        // NO_WRAP keeps the Base64 on one line so it can sit in the url after the &.
        val payload = Base64.encodeToString(queue.toByteArray(), Base64.NO_WRAP)

        WalrusJSBridge.handleJsRequest(activity, view, loader,
            "walrus://private/setresult/SCENE_FETCHQUEUE&$payload")

        // Polls for at most 5 s, idling the main looper every 20 ms so posted work runs, and stops
        // once a script carrying _handleMessageFromLizhi shows up.
        val deadline = System.currentTimeMillis() + 5000
        while (scripts.none { it.contains("_handleMessageFromLizhi") } && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        // The continue call must come first, before the answer is sent back.
        assertEquals("javascript:LizhiJSBridge._continueSetResult()", scripts.first())
        assertEquals(1, view.closed)
        val answer = scripts.first { it.contains("_handleMessageFromLizhi") }
        // Strips the call wrapper and keeps the JSON argument: _handleMessageFromLizhi({...})
        // becomes {...}.
        val json = JSONObject(answer.substringAfter("_handleMessageFromLizhi(").removeSuffix(")"))
        assertEquals("callback", json.getString("__msg_type"))
        assertEquals("7", json.getString("__callback_id"))
        assertTrue(json.getJSONObject("__params").getString("status") == "success")
    }
}
