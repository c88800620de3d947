/*
 * Calls RequestNativePayFunction.invoke directly, with a stub CashierView page and a stub
 * CashierFuncDelegate host, and collects each answer the call hands to its callback. The answers
 * are checked first. Then the main looper is drained so any event the call posted to the web view
 * can run, and the web view's last evaluated script is inspected. Only the test that pays loads
 * the cashier component with a "wechat" sub-component beforehand.
 */
package com.zentezo.component.cashier.jsbridge.method.impl

import android.app.Activity
import android.app.Application
import android.os.Looper
import com.zentezo.component.basetool.env.Component
import com.zentezo.component.cashier.interfaces.CashierView
import com.zentezo.component.cashier.jsbridge.CashierWebView
import com.zentezo.component.cashier.jsbridge.bean.JsbCallbackDetail
import com.zentezo.component.cashier.jsbridge.method.CashierFuncDelegate
import com.zentezo.component.cashier.jsbridge.method.ExtraInfo
import com.zentezo.component.cashier.jsbridge.method.JsbFuncMap
import com.zentezo.component.cashier.PaymentProxyProvider
import kotlinx.coroutines.MainScope
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.lang.ref.SoftReference

/**
 * The cashier page's native pay bridge call: it acknowledges the call at once and reports the pay
 * method's answer to the page as an onNativePayResult event; a payment without an order id is
 * refused by the WeChat method (nothing is paid).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RequestNativePayFunctionTest {

    /**
     * Robolectric's setup() takes the activity through create, start and resume, so it can hold a
     * content view and stand as the page's activity.
     */
    private val activity: Activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    /**
     * A minimal page for the call's ExtraInfo, held through a SoftReference. It returns fixed
     * values and does nothing on UI requests, so the tests observe only the bridge answers and the
     * web view's script.
     */
    private val page = object : CashierView {
        override fun getPageId() = "page"
        override fun getPageSource() = CashierView.DEFAULT_SOURCE
        override fun getActivity() = activity
        override fun closePage() {}
        override fun setLayoutHeight(percent: Int, percentOfScreenWidth: Boolean) = false
        override fun showProgressBar() {}
        override fun hideProgressBar() {}
        override fun triggerOnBackPressedEvent(source: String?) {}
        override fun toast(text: String, isLongDuration: Boolean) {}
        override fun showLoading(text: String) {}
        override fun dismissLoading() {}
        override fun dismissConfirmDialog() {}
        override fun showConfirmDialog(text: String, desc: String, positiveBtnText: String,
                                       negativeBtnText: String, cancelOnClickOutside: Boolean) = ""
    }

    /** The host's bridge delegate; the pay call asks nothing of it. */
    private val host = object : CashierFuncDelegate(null) {
        override fun getAppInfo() = emptyMap<String, String>()
        override fun getSessionUser(): Map<String, String>? = null
        override fun getToken(url: String, needRefresh: Boolean, tokenCallback: (token: String?) -> Unit) {}
        override fun gotoLogin() = false
        @Deprecated("unused") override fun invoke(method: String, params: Map<String, String>): JsbCallbackDetail? = null
        @Deprecated("unused") override fun async(method: String, params: Map<String, String>, resultCallback: (JsbCallbackDetail) -> Unit) {}
        @Deprecated("unused") override fun isSupportFunc(funcName: String) = false
        override fun reportEvent(eventId: String, extraData: String) = false
    }

    /**
     * Runs one bridge call and returns the answers in the order the callback received them. The
     * callback adds to a local list, so answers given before invoke returns are present, while
     * anything delivered later is not.
     */
    private fun call(params: Map<String, String>, webView: CashierWebView): List<JsbCallbackDetail> {
        val answers = mutableListOf<JsbCallbackDetail>()
        // ExtraInfo bundles the activity, the page, a page URL, the web view, a fresh JsbFuncMap
        // and a MainScope. MainScope uses Dispatchers.Main, which under Robolectric runs on the
        // main looper.
        val extra = ExtraInfo(activity, SoftReference(page), "https://pay.example/", webView, JsbFuncMap(), MainScope())
        RequestNativePayFunction().invoke(params, { answers.add(it) }, host, extra)
        return answers
    }

    @Test
    fun payWithoutOrderIdIsRefusedAndTheResultReachesThePage() {
        // Registers the cashier component with a "wechat" sub-component so the "wx_native" pay
        // method exists when the call looks it up.
        PaymentProxyProvider.loadProxy(Component("1.0", "cashier",
            listOf(Component("1.0", "wechat", null, null, null)), null, null))
        // the page's web view, on screen (its events are posted to it)
        val webView = CashierWebView(activity)
        // An unattached View holds runnables posted to it until it is attached, so the posted
        // event only runs once the view is the activity's content.
        activity.setContentView(webView)

        // The data carries only an appId, so the WeChat method has no order to pay.
        val answers = call(mapOf("payMethod" to "wx_native", "data" to "{\"appId\":\"wx-test\"}"), webView)
        // The single "success" answer is the acknowledgement of the call; the pay outcome arrives
        // separately as a page event.
        assertEquals(listOf("success"), answers.map { it.status })
        // Runs the posted page event so the web view evaluates its script.
        shadowOf(Looper.getMainLooper()).idle()

        // The shadow keeps the most recent script handed to the web view; both the event name and
        // the refusal status must appear in it.
        val script = shadowOf(webView).lastEvaluatedJavascript
        assertTrue(script, script.contains("onNativePayResult"))
        assertTrue(script, script.contains("STATUS_FAIL_PARAMETER_ERROR"))
    }

    @Test
    fun unknownPayMethodIsAnsweredAsFailed() {
        val webView = CashierWebView(activity)
        // An unknown method gets exactly one answer, whose errorMsg names the method inside
        // brackets.
        val answers = call(mapOf("payMethod" to "no_such_pay"), webView)
        assertEquals(listOf("payMethod [no_such_pay] cannot found"), answers.map { it.errorMsg })
        shadowOf(Looper.getMainLooper()).idle()
        // Even after the looper is drained, no script has reached the page, so an unknown method
        // sends no event.
        assertEquals(null, shadowOf(webView).lastEvaluatedJavascript)
    }

    @Test
    fun nonNumericCheckCountFallsBackToTheDefault() {
        val webView = CashierWebView(activity)
        // the count is read before the pay method is looked up; the call is still answered
        val answers = call(mapOf("payMethod" to "no_such_pay", "maxCheckOrderTimes" to "abc"), webView)
        // The non-numeric "abc" count does not throw. The answer is the same unknown-method
        // message as when no count is given.
        assertEquals(listOf("payMethod [no_such_pay] cannot found"), answers.map { it.errorMsg })
    }
}
