/*
 * Asks the user for notification permission when the page passes type 1, then reports the outcome
 * as a JSON status string. A confirm dialog offers to open the system notification settings or to
 * decline. A lifecycle listener, registered at the same time, waits for the next resume of the
 * activity, checks whether notifications are now enabled and sends success or failed. The local
 * declined flag links the two paths, so a decline is reported only by the dialog.
 */
package com.dorvinia.cylavik.page.json.js.functions

import com.zalnera.common.utils.CommonNotificationUtils
import com.zalnera.component.ui.dialog.showConfirmDialog
import com.dorvinia.cylavik.common.base.models.js.JSFunction
import com.dorvinia.cylavik.common.base.views.activitys.BaseActivity
import com.dorvinia.cylavik.sdk.webview.LWebView
import org.json.JSONObject

/**
 * 应用通知权限申请
 *
 */
class ApplyAppPermissionFunction : JSFunction() {
    override fun invoke(
        activity: BaseActivity?,
        lWebView: LWebView?,
        params: JSONObject?,
    ) {
        // Null params or any other type value leave the method without a dialog and without any
        // result.
        if (params != null && params.optInt("type") == 1) {
            var declined = false
            activity?.showConfirmDialog(
                "“PP”想给你发送通知",
                "通知可能包括提醒，声音和图标标记。\n这些可在“设置”中配置",
                false,
                "去设置",
                "不允许",
                {
                    CommonNotificationUtils.openNotificationSettings(activity)
                },
                {
                    // Declining reports failed here; the resume listener below then only unregisters.
                    declined = true
                    callOnFunctionResultInvokedListener("{\"status\":\"failed\"}")
                },
            )
            // 从系统设置返回后回传通知权限状态
            activity?.registerActivityLifecycleCallbacks(
                object : BaseActivity.ActivityLifecycleCallbacks {
                    override fun onActivityCreated() {}

                    override fun onActivityDestroyed() {}

                    override fun onActivityPaused() {}

                    // Fires on the first resume after registration, such as the return from system
                    // settings, and unregisters itself at the end, so this listener sends at most
                    // one result per invoke.
                    override fun onActivityResumed() {
                        if (declined) {
                            // Already reported by the dialog's decline action.
                        } else if (CommonNotificationUtils.areNotificationsEnabled2(activity)) {
                            callOnFunctionResultInvokedListener("{\"status\":\"success\"}")
                        } else {
                            callOnFunctionResultInvokedListener("{\"status\":\"failed\"}")
                        }
                        activity.unregisterActivityLifecycleCallbacks(this)
                    }

                    override fun onActivitySaveInstanceState() {}

                    override fun onActivityStarted() {}

                    override fun onActivityStopped() {}
                },
            )
        }
    }
}
