/*
 * Closes the chat emoji panel on behalf of the page and reports success or failed as a JSON status
 * string.
 */
package com.dorvinia.cylavik.page.json.js.functions

import com.zalnera.common.log.PPCommonLogServiceProvider
import com.dorvinia.cylavik.common.base.models.js.JSFunction
import com.dorvinia.cylavik.common.base.views.activitys.BaseActivity
import com.dorvinia.cylavik.page.json.WebViewActivity
import com.dorvinia.cylavik.sdk.webview.LWebView
import org.json.JSONObject

/**
 * 关闭聊天表情面板
 */
class CloseEmojiPanelFunction : JSFunction() {
    override fun invoke(activity: BaseActivity?, lWebView: LWebView?, params: JSONObject?) {
        PPCommonLogServiceProvider.get().netLog.i("CloseEmojiPanelFunction invoke.")
        // Only WebViewActivity has the panel; any other activity, or null, gets the failed status
        // and nothing is closed.
        if (activity is WebViewActivity) {
            activity.closeEmojiPanel()
            callOnFunctionResultInvokedListener("{\"status\":\"success\"}")
        } else {
            callOnFunctionResultInvokedListener("{\"status\":\"failed\"}")
        }
    }
}
