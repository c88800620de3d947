/*
 * Sends the page the current live room id and host user id from the live player service, as one
 * JSON object with a status field.
 */
package com.dorvinia.cylavik.page.json.js.functions

import com.dorvinia.cylavik.common.base.models.js.JSFunction
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil
import com.dorvinia.cylavik.common.base.views.activitys.BaseActivity
import com.dorvinia.cylavik.sdk.webview.LWebView
import org.json.JSONObject

/**
 *  h5获取json对应的直播间、jockeyId
 * */
class GetLiveInfoFunction : JSFunction() {
    override fun invoke(
        activity: BaseActivity,
        lWebView: LWebView,
        params: JSONObject,
    ) {
        try {
            val outPut = JSONObject()
            with(ModuleServiceUtil.LiveService.livePlayerService) {
                // Both ids go out as strings; for example, a live id of 123 becomes
                // "liveId":"123".
                outPut.put("njId", this.getJockeryUserId().toString())
                outPut.put("liveId", this.getLiveId().toString())
                outPut.put("status", "success")
            }
            callOnFunctionResultInvokedListener(outPut.toString())
        } catch (t: Throwable) {
            callOnFunctionResultInvokedListener("{\"status\":\"failed\"}")
        }
    }
}
