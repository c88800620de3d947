/*
 * Asks the host module service to push the app log to the server. Exceptions are swallowed, and no
 * result is sent back to the page.
 */
package com.dorvinia.cylavik.page.json.js.functions

import com.dorvinia.cylavik.common.base.models.js.JSFunction
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil
import com.dorvinia.cylavik.common.base.views.activitys.BaseActivity
import com.dorvinia.cylavik.sdk.webview.LWebView
import org.json.JSONObject

/**
 * 上传客户端日志
 */
class UploadClientLogFunction : JSFunction() {
    override fun invoke(activity: BaseActivity?, lWebView: LWebView?, params: JSONObject?) {
        runCatching {
            ModuleServiceUtil.HostService.hostModuleService.pushAppLogToServer()
        }
    }
}
