/*
 * Reports right away, without prompting the user, whether app notifications are currently enabled,
 * answering with a success or failed status string.
 */
package com.dorvinia.cylavik.page.json.js.functions

import com.zalnera.common.utils.CommonNotificationUtils
import com.dorvinia.cylavik.common.base.models.js.JSFunction
import com.dorvinia.cylavik.common.base.views.activitys.BaseActivity
import com.dorvinia.cylavik.sdk.webview.LWebView
import org.json.JSONObject

/**
 * 应用通知权限检查
 *
 */
class CheckAppPermissionFunction : JSFunction() {
    override fun invoke(
        activity: BaseActivity?,
        lWebView: LWebView?,
        params: JSONObject?,
    ) {
        // A null activity cannot be checked, so it falls through to the failed answer.
        if (activity != null && CommonNotificationUtils.areNotificationsEnabled2(activity)) {
            callOnFunctionResultInvokedListener("{\"status\":\"success\"}")
        } else {
            callOnFunctionResultInvokedListener("{\"status\":\"failed\"}")
        }
    }
}
