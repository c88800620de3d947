/*
 * Handles a tap on a trend item's chat button. First, it may report a feed chat-click event. Then
 * it opens a private chat with the trend's author. Last, it reports an item click labelled "聊一聊".
 * The chat-click event is sent only when the view's pageCode is positive. Any exception from that
 * report is swallowed by runCatching, so it cannot stop the chat from opening.
 */
package com.zentezo.zalnera.trend.ui.view

import android.view.View
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.trend.bean.TrendInfo
import com.zentezo.zalnera.trend.buried.TrendBuriedReportUtil
import com.zentezo.spider.buried.point.manager.SpiderBuriedPointManager
import com.dorvinia.cylavik.common.base.models.bean.SimpleUser
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil
import org.json.JSONObject
import kotlin.collections.mapOf

class RenderBottomChatClick(
    private val trendInfo: TrendInfo,
    private val view: BaseTrendItemView,
    private val position: Int,
    private val thisRun
    : SimpleUser
) : (View) -> Unit {

    override fun invoke(it: View) {
        MethodTracer.i(38854)
        // to is null when the trend has no author. The !! below then throws NullPointerException,
        // so neither the chat nor the item-click report happens.
        var to = trendInfo.author?.userId
        val webService = ModuleServiceUtil.SocialService.socialModuleService
        if (view.pageCode > 0) {
            val map = mapOf(
                "page" to view.pageCode.toString(),
                "toUserId" to thisRun.userId.toString(),
                "momentId" to trendInfo.trendId.toString()
            )
            runCatching {
                SpiderBuriedPointManager.get().reportEvent(
                    "EVENT_MOMENT_FEED_CHAT_CLICK",
                    JSONObject(map),
                    true
                )
            }
        }
        webService.startPrivateChatActivity(view.context, to!!, 0)
        // A missing author or status is reported as 0.
        TrendBuriedReportUtil.reportTrendItemClick(
            view.pageCode,
            trendInfo.trendId,
            trendInfo.author?.userId ?: 0L,
            "聊一聊",
            trendInfo.ppUserStatus?.statusCode ?: 0,
            trendInfo.type,
            position,
            trendInfo.reportJson,
            trendInfo.hasAtUser
        )
        MethodTracer.o(38854)
    }
}
