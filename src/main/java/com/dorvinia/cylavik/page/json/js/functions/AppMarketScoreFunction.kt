/*
 * Opens the app market rating screen for the page: when an activity is present it logs the call
 * and passes the activity to the shared score manager.
 */
package com.dorvinia.cylavik.page.json.js.functions

import com.zalnera.common.log.PPCommonLogServiceProvider
import com.zalnera.common.market.CommonAppMarketScoreManager
import com.dorvinia.cylavik.common.base.models.js.JSFunction
import com.dorvinia.cylavik.common.base.views.activitys.BaseActivity
import com.dorvinia.cylavik.sdk.webview.LWebView
import org.json.JSONObject

/**
 * 应用市场好评评分
 */
class AppMarketScoreFunction : JSFunction() {
    override fun invoke(
        activity: BaseActivity?,
        lWebView: LWebView?,
        params: JSONObject?,
    ) {
        if (activity != null) {
            PPCommonLogServiceProvider.get().netLog.i("AppMarketScoreFunction invoke")
            CommonAppMarketScoreManager.get().openScoreMarket(activity)
        }
        // This runs after the null check, so the page gets the success result whether or not the
        // market was opened.
        callOnSuccessResult()
    }
}
