/*
 * Posts a LiveUpdateUserFollowStatusEvent carrying the user id read from the page's "userId"
 * param.
 */
package com.dorvinia.cylavik.page.json.js.functions

import com.zalnera.common.events.LiveUpdateUserFollowStatusEvent
import com.dorvinia.cylavik.common.base.models.js.JSFunction
import com.dorvinia.cylavik.common.base.views.activitys.BaseActivity
import com.dorvinia.cylavik.sdk.webview.LWebView
import org.json.JSONObject

/**
 * 直播间 更新 主播的 关注状态
 */
class LiveUpdateUserFollowStatusFunction : JSFunction() {
    override fun invoke(
        activity: BaseActivity?,
        lWebView: LWebView?,
        params: JSONObject?,
    ) {
        try {
            if (params != null) {
                // optString gives an empty string for a missing key, and that empty case is mapped
                // to null, so no event is posted.
                val followStatus =
                    params.optString(
                        "userId",
                    )?.let {
                        if (it.isNotEmpty()) {
                            it
                        } else {
                            null
                        }
                    }
                followStatus?.let {
                    // A non-numeric id makes toLong throw, and the empty catch swallows it; no
                    // result is sent to the page in any branch.
                    LiveUpdateUserFollowStatusEvent.post(it.toLong())
                }
            }
        } catch (t: Throwable) {
        }
    }
}
