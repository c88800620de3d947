package com.zentezo.component.cashier.page

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import com.dorvinia.cylavik.StartShell
import com.dorvinia.cylavik.app.ServerConfig
import com.zalnera.pay.PaymentCenter
import com.zentezo.component.cashier.R
import com.zentezo.component.cashier.jsbridge.CashierWebView
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode
import standin.LoopbackHttpServer

/**
 * The wallet's recharge page: PaymentCenter.startCashier opens CashierActivity on the wallet action's
 * page (the server config's "newmywallet"), whose web view loads it; the page's pay call
 * (requestPureNativePay through its JS bridge) goes to the WeChat pay method, whose SDK (a stand-in
 * without the WeChat app) pays nothing, and the page is told so.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StartShell::class)
@LooperMode(LooperMode.Mode.PAUSED)
class CashierPageTest {

    @Test
    fun walletEntryOpensThePageAndItsPayIsAnsweredUnpaid() {
        val page = LoopbackHttpServer.app().url() + "/wallet/recharge"
        val action = JSONObject().put("type", 7).put("url", page).toString()
        // what the server config's answer saves (no fetch of the server config is in the build)
        ServerConfig.getInstance().updateActionGroups(JSONObject().put("newmywallet", JSONObject().put("action", action)).toString())
        PaymentCenter.initCashier()

        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        PaymentCenter.startCashier(host)
        val next = shadowOf(host).nextStartedActivity
        assertEquals(CashierActivity::class.java.name, next.component!!.className)
        val screen = Robolectric.buildActivity(CashierActivity::class.java, next).setup().get()
        val web = screen.findViewById<CashierWebView>(R.id.webview)
        assertTrue(shadowOf(web).lastLoadedUrl, shadowOf(web).lastLoadedUrl.startsWith(page))

        // the page's pay button: a WeChat order through the bridge
        val order = JSONObject().put("appId", "wx-test-app").put("partnerId", "1900000109").put("prepayId", "wx2014")
            .put("packageValue", "Sign=WXPay").put("nonceStr", "1101").put("timeStamp", "1398746574").put("sign", "7FFE")
        val bridge = shadowOf(web).getJavascriptInterface("AndroidJsBridge")
        bridge.javaClass.getDeclaredMethod("postMessage", String::class.java, String::class.java, String::class.java)
            .apply { isAccessible = true }
            .invoke(bridge, "requestPureNativePay", JSONObject().put("code", "wx_native").put("orderId", "42").put("payParams", order.toString()).toString(), "cb1")
        // the page's events come in turn (the app state, the pay's result): each one is looked at
        val seen = mutableListOf<String>()
        val looper = shadowOf(Looper.getMainLooper())
        val end = System.currentTimeMillis() + 20_000
        while (seen.none { "onPureNativePayResult" in it } && System.currentTimeMillis() < end) {
            if (looper.isIdle) Thread.sleep(20) else looper.runOneTask()
            shadowOf(web).lastEvaluatedJavascript?.takeIf { it != seen.lastOrNull() }?.let { seen.add(it) }
        }
        assertTrue(seen.toString(), seen.any { "onPureNativePayResult" in it && "STATUS_FAIL_CLIENT_NOT_SUPPORT" in it })
    }

    @After
    fun leave() {
        ServerConfig.getInstance().updateActionGroups(JSONObject().put("newmywallet", JSONObject().put("action", "")).toString())
        shadowOf(Looper.getMainLooper()).idle()
        StartShell.name(null)
    }
}
