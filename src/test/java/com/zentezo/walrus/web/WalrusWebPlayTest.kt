package com.zentezo.walrus.web

import android.app.Activity
import android.app.Application
import android.os.Looper
import android.util.Base64
import android.view.View
import android.view.ViewGroup
import com.dorvinia.cylavik.sdk.webview.LWebView
import com.zentezo.walrus.bridge.WalrusAnimType
import com.zentezo.walrus.bridge.listener.WalrusAnimListener
import com.zentezo.walrus.bridge.model.WalrusAnimParams
import com.zentezo.walrus.bridge.model.WalrusWebAnimParams
import com.zentezo.walrus.common.config.WalrusAnimConfig
import com.zentezo.walrus.widget.WalrusAnimView
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * An H5 effect plays through the walrus container: WalrusAnimView loads the web service by its
 * type, the web player opens the effect's page and reports the start; when the page asks (through
 * its bridge url) to close, the effect ends and the player leaves the container.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WalrusWebPlayTest {

    private val appTimeout = WalrusAnimConfig.timeoutMillis

    @After
    fun restoreTimeout() {
        WalrusAnimConfig.timeoutMillis = appTimeout
    }

    private fun findWebView(view: View): LWebView? {
        if (view is LWebView) return view
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) {
                findWebView(view.getChildAt(i))?.let { return it }
            }
        }
        return null
    }

    @Test
    fun webEffectPlaysUntilThePageClosesIt() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val animView = WalrusAnimView(activity)
        activity.setContentView(animView, ViewGroup.LayoutParams(540, 960))
        val events = mutableListOf<String>()
        animView.setAnimListener(object : WalrusAnimListener {
            override fun onAnimationStart() { events.add("start") }
            override fun onAnimationEnd() { events.add("end") }
            override fun onError(message: String?) { events.add("error $message") }
        })
        val web = WalrusWebAnimParams().apply {
            url = "https://effects.invalid/rocket/index.html"
            isLoadOriginUrl = true
        }

        // The walrus APM samples the CPU with SystemClock.sleep on its own thread, which moves the
        // host's shared clock; the page's time limit is set far out so only the close ends it.
        WalrusAnimConfig.timeoutMillis = Int.MAX_VALUE / 4
        animView.playAnim(WalrusAnimType.TYPE_WEB, WalrusAnimParams.from(web))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("start"), events)
        assertEquals(true, animView.isRunning())

        val page = findWebView(animView)
        assertNotNull(page)
        val call = JSONObject().put("__msg_type", "call").put("func", "walrusCloseWebView")
            .put("params", JSONObject())
        val queue = Base64.encodeToString(JSONArray().put(call.toString()).toString().toByteArray(), Base64.NO_WRAP)
        page!!.webViewClient!!.shouldOverrideUrlLoading(page, "lizhi://private/setresult/SCENE_FETCHQUEUE&$queue")
        val deadline = System.currentTimeMillis() + 5000
        while (events.size < 2 && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }

        assertEquals(listOf("start", "end"), events)
        assertEquals(false, animView.isRunning())
        assertEquals(null, findWebView(animView))
    }
}
