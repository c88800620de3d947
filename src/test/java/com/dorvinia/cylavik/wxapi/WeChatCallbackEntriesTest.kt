package com.dorvinia.cylavik.wxapi

import android.app.Activity
import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.os.Looper
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelpay.PayResp
import com.zentezo.component.cashier.interfaces.CashierOnPayListener
import com.zentezo.component.cashier.listeners.CashierOnPayListenerAdapter
import com.zentezo.component.paylauncher.wxpay.WeiXinPay
import com.zentezo.component.share.lzsharebase.ShareProxyProvider
import com.zentezo.component.share.lzsharebase.bean.LzWebpageKeyShare
import com.zentezo.component.share.lzsharebase.constant.PlatformType
import com.zentezo.component.share.lzsharebase.interfaces.OnShareCallback
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode
import standin.MainLooperWait

/**
 * WeChat's replies come back to <package>.wxapi.WXPayEntryActivity (payment) and
 * <package>.wxapi.WXEntryActivity (share, sign-in): the manifest's aliases hand them to the pay
 * launcher's and the open SDK's handlers. A payment cancelled in WeChat reaches the cashier's pay
 * listener as a user cancel; a share's success reaches the share's callback. (There is no WeChat
 * app here: its replies are the intents the served SDK's handleIntent reads.)
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@LooperMode(LooperMode.Mode.PAUSED)
class WeChatCallbackEntriesTest {

    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun aCancelledPaymentAtThePayEntryReachesTheCashiersPayResult() {
        val results = mutableListOf<String>()
        val listener = object : CashierOnPayListener {
            override fun onPaySuccess(orderId: Long) { results += "success $orderId" }
            override fun onPayFail(orderId: Long, resultType: String, resultMsg: String?) { results += "$orderId $resultType" }
        }
        // the cashier's WeChat method hands a complete order to the pay launcher this way (its check
        // for an installed WeChat comes first and fails on this host)
        WeiXinPay.getInstance().pay(app, "test-app", 42L, "wx-test-app", "1900000109", "wx2014102720093955",
            "Sign=WXPay", "1101000000140429", "1398746574", "7FFECB600D7157C5", CashierOnPayListenerAdapter(listener), 60_000L)

        reply("com.dorvinia.cylavik.wxapi.WXPayEntryActivity", PayResp().apply { errCode = BaseResp.ErrCode.ERR_USER_CANCEL })

        MainLooperWait.idleUntil { results.takeIf { it.isNotEmpty() } }
        assertEquals(listOf("42 " + CashierOnPayListener.STATUS_FAIL_USER_CANCEL), results)
    }

    @Test
    fun aShareReplyAtTheEntryReachesTheSharesCallback() {
        val loaded = mutableListOf<Boolean>()
        ShareProxyProvider.loadProxy(app, PlatformType.SHARE_PLATFORM_TYPE_WEIXIN_MOMENTS) { loaded += it }
        MainLooperWait.idleUntil { loaded.firstOrNull() }
        val results = mutableListOf<String>()
        val callback = object : OnShareCallback {
            override fun onShareSucceeded(platform: Int, result: String?) { results += "succeeded $platform" }
            override fun onShareCanceled(platform: Int, result: String?) { results += "canceled $platform" }
            override fun onShareFailed(platform: Int, result: String?) { results += "failed $platform" }
        }
        // a web page shared to moments: without WeChat the send fails at once, the callback stays the share's
        ShareProxyProvider.getProxy(PlatformType.SHARE_PLATFORM_TYPE_WEIXIN_MOMENTS)!!.shareWeb(app, LzWebpageKeyShare().apply {
            title = "A page"
            webpageUrl = "https://example.invalid/page"
            thumbBitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)
        }, callback)
        MainLooperWait.idleUntil { results.firstOrNull() }

        // the reply carries the transaction the web share's request had
        reply("com.dorvinia.cylavik.wxapi.WXEntryActivity", SendMessageToWX.Resp().apply {
            errCode = BaseResp.ErrCode.ERR_OK
            transaction = "img1700000000000_share_moments"
        })

        MainLooperWait.idleUntil { results.takeIf { it.size > 1 } }
        assertEquals("succeeded " + PlatformType.SHARE_PLATFORM_TYPE_WEIXIN_MOMENTS, results.last())
    }

    /** WeChat's reply started at the name it calls, which the system resolves through the manifest. */
    private fun reply(entry: String, resp: BaseResp): Activity {
        val content = "weixin://sendresp?appid=wx-test-app"
        val sdkVersion = 0x28000000
        val intent = Intent().setComponent(ComponentName(app.packageName, entry))
            .putExtras(Bundle().also { resp.toBundle(it) })
            .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
            .putExtra("_mmessage_content", content)
            .putExtra("_mmessage_sdkVersion", sdkVersion)
            .putExtra("_mmessage_appPackage", "com.tencent.mm")
            .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, sdkVersion, "com.tencent.mm"))
        val target = app.packageManager.getActivityInfo(intent.component!!, 0).targetActivity
        @Suppress("UNCHECKED_CAST")
        val activity = Robolectric.buildActivity(Class.forName(target) as Class<Activity>, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }
}
