/*
 * Opens the settings screen through the user module service when an activity is present, logging
 * the call first.
 */
package com.dorvinia.cylavik.page.json.js.functions

import com.zalnera.common.log.PPCommonLogServiceProvider
import com.dorvinia.cylavik.common.base.models.js.JSFunction
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil
import com.dorvinia.cylavik.common.base.views.activitys.BaseActivity
import com.dorvinia.cylavik.sdk.webview.LWebView
import org.json.JSONObject

/**
 * 打开设置
 *
 */
class OpenSettingPageFunction : JSFunction() {
    override fun invoke(activity: BaseActivity?, lWebView: LWebView?, params: JSONObject?) {
        if (activity != null) {
            PPCommonLogServiceProvider.get().netLog.i("OpenSettingPageFunction invoke")
            ModuleServiceUtil.UserService.userModuleService.startSettingActivity(activity, true)
        }
        // This is reached in both branches, so the page receives success even when no activity was
        // given and nothing was opened.
        callOnSuccessResult()
    }
}
