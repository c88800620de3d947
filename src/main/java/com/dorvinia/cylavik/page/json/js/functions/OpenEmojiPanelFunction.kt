/*
 * Opens the chat emoji panel for the page and answers with the panel height. The source and
 * activity id params go to WebViewActivity.openEmojiPanel, whose callback builds the success JSON
 * when it receives a height.
 */
package com.dorvinia.cylavik.page.json.js.functions

import com.zalnera.common.log.PPCommonLogServiceProvider
import com.dorvinia.cylavik.common.base.models.js.JSFunction
import com.dorvinia.cylavik.common.base.views.activitys.BaseActivity
import com.dorvinia.cylavik.lzlogan.Logz
import com.dorvinia.cylavik.page.json.WebViewActivity
import com.dorvinia.cylavik.sdk.webview.LWebView
import org.json.JSONObject

/**
 * 打开聊天表情面板
 */
class OpenEmojiPanelFunction : JSFunction() {
    override fun invoke(activity: BaseActivity?, lWebView: LWebView?, params: JSONObject?) {
        PPCommonLogServiceProvider.get().netLog.i("OpenEmojiPanelFunction invoke.")
        try {
            if (activity is WebViewActivity) {
                // Missing keys and null params both become empty strings.
                val source = params?.optString("source", "") ?: ""
                val activityId = params?.optString("activityId", "") ?: ""
                // Empty or non-numeric ids fall back to 0; for example, "42" gives 42 and "abc"
                // gives 0.
                val activityIdLong = activityId.toLongOrNull() ?: 0L
                activity.openEmojiPanel(source, activityIdLong) { height ->
                    try {
                        val output = JSONObject()
                        output.put("status", "success")
                        // A null height throws here, and the catch below only logs it, so the page
                        // then gets no result from this callback.
                        output.put("height", height!!)
                        callOnFunctionResultInvokedListener(output.toString())
                    } catch (t: Throwable) {
                        Logz.tag("WebViewJsBridge").e(t, "OpenEmojiPanelFunction callback failed")
                    }
                }
            } else {
                callOnFunctionResultInvokedListener("{\"status\":\"failed\"}")
            }
        } catch (t: Throwable) {
            Logz.tag("WebViewJsBridge").e(t, "OpenEmojiPanelFunction invoke failed")
            callOnFunctionResultInvokedListener("{\"status\":\"failed\"}")
        }
    }
}
