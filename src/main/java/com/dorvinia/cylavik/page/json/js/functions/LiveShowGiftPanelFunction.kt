/*
 * Opens the gift panel of the live room at the page's request, optionally with a given gift group
 * or gift product. It finishes the web activity and turns the params into a source string and
 * three Long ids that default to 0. It then posts a LiveShowGiftPanelEvent on the default
 * EventBus. Success is reported after posting, and any exception along the way is reported as
 * failed.
 */
package com.dorvinia.cylavik.page.json.js.functions

import android.text.TextUtils
import com.zalnera.base.ext.getString
import com.zalnera.base.ext.isNotNull
import com.zalnera.base.utils.ZalneRaStateUtils
import com.zalnera.base.utils.safeToast.SafeToast
import com.dorvinia.cylavik.R
import com.dorvinia.cylavik.common.base.models.js.JSFunction
import com.dorvinia.cylavik.common.base.views.activitys.BaseActivity
import com.dorvinia.cylavik.commonbusiness.base.models.events.LiveShowGiftPanelEvent
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext
import com.dorvinia.cylavik.sdk.webview.LWebView
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

/**
 * 直播间json对应的礼物面板调起及对应礼物调起
 * */
class LiveShowGiftPanelFunction : JSFunction() {
    override fun invoke(
        activity: BaseActivity,
        lWebView: LWebView,
        params: JSONObject,
    ) {
        try {
            // The activity is asked to finish first, even if the params later prove unusable.
            if (!activity.isFinishing) {
                activity.finish()
            }
            val param = params
            if (param.isNotNull()) {
                var source = ""
                // isNull is true both for a missing key and for a JSON null, so either case keeps
                // the default.
                if (!param.isNull("source")) {
                    source = param.optString("source")
                }
                var liveId = 0L
                if (!param.isNull("liveId")) {
                    // Unlike the two ids below, an empty or non-numeric liveId makes toLong throw,
                    // which ends in the failed status; "123" gives 123.
                    liveId = param.getString("liveId").toLong()
                }
                var giftGroupId = 0L
                if (!param.isNull("giftGroupId")) {
                    val giftGroupIdLong =
                        param.optString(
                            "giftGroupId",
                        )
                    // An empty string keeps 0; for example, {"giftGroupId":""} posts a group id of
                    // 0.
                    if (!TextUtils.isEmpty(giftGroupIdLong)) {
                        giftGroupId = giftGroupIdLong.toLong()
                    }
                }
                var giftProductId = 0L
                if (!param.isNull("giftProductId")) {
                    val giftProductIdLong =
                        param.optString(
                            "giftProductId",
                        )
                    if (!TextUtils.isEmpty(giftProductIdLong)) {
                        giftProductId = giftProductIdLong.toLong()
                    }
                }
                // In the mini live room state a tip toast is shown, and the event is posted either
                // way.
                if (ZalneRaStateUtils.isLiveRoomMiniState()) {
                    SafeToast.show(ApplicationContext.getAppContext(), R.string.live_pull_gift_panel_tips.getString(), 0)
                }
                EventBus.getDefault().post(
                    LiveShowGiftPanelEvent(
                        source,
                        liveId,
                        giftGroupId,
                        giftProductId,
                    ),
                )
                callOnFunctionResultInvokedListener("{\"status\":\"success\"}")
            } else {
                callOnFunctionResultInvokedListener("{\"status\":\"failed\"}")
            }
        } catch (t: Throwable) {
            callOnFunctionResultInvokedListener("{\"status\":\"failed\"}")
        }
    }
}
