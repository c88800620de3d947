/*
 * Reports message list and private chat analytics, mostly through Cobuber with policy mode 1, plus
 * one Spider view-screen event. reportedMessageIds is shared state. reportRelationInviteOnce
 * records each message id it reports, so a later call with the same id is skipped.
 * clearReportedInvites empties that list so the ids can be reported again.
 */
package com.zalnera.social.utils

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.spider.buried.point.bean.SpiderBuriedPointOption
import com.zentezo.spider.buried.point.manager.SpiderBuriedPointManager
import com.zalnera.common.cobub.Cobuber

object SocialCobuberUtil {

    // 会话列表页
    @JvmStatic
    fun reportMessageList() {
        MethodTracer.i(26309)
        Cobuber.trackAppViewScreen(title = "消息列表页", policyMode = 1)
        MethodTracer.o(26309)
    }

    // 亲密值排行榜
    @JvmStatic
    fun reportIntimacyRank(liveId: String) {
        MethodTracer.i(26311)
        // A non-empty liveId switches the title to the live room message list page; an empty one
        // keeps the plain message list title and sends the empty id.
        Cobuber.trackAppClick(elementName = "亲密值排行榜", title = if (liveId.isNotEmpty()) "直播间消息列表页" else "消息列表页", pageBusinessId = liveId, policyMode = 1)
        MethodTracer.o(26311)
    }

    // 亲密值图标与数值
    @JvmStatic
    fun reportIntimacyIcon(source: String, targetUserId: String) {
        MethodTracer.i(26312)
        Cobuber.reportElementExposure(elementName = "亲密值图标与数值", title = "私聊页", toUserId = targetUserId, source = source, policyMode = 1)
        MethodTracer.o(26312)
    }

    // 亲密值图标与数值
    @JvmStatic
    fun reportIntimacyIconValue(source: String, targetUserId: Long) {
        MethodTracer.i(26313)
        Cobuber.trackAppClick(elementName = "亲密值图标与数值", title = "私聊页", toUserId = "$targetUserId", source = source, policyMode = 1)
        MethodTracer.o(26313)
    }

    /**
     * Lives in a singleton, so ids persist across calls until cleared; each contains check is
     * linear in the list size.
     */
    private val reportedMessageIds = mutableListOf<Int>()

    // 私聊页浏览，来源为空时记为 others
    @JvmStatic
    fun reportPrivateChatSource(targetUserId: String?, source: String?) {
        MethodTracer.i(26317)
        val options = SpiderBuriedPointOption.Builder().apply {
            setExclusiveId("AVS2025062001")
            setTitle("私聊页")
            setPageType("im")
            // A null targetUserId turns into the string "null" through toString.
            setPageBusinessId(targetUserId.toString())
            setSource(source ?: "others")
        }.jsonObject
        SpiderBuriedPointManager.get().reportViewScreen(options)
        MethodTracer.o(26317)
    }

    @JvmStatic
    fun clearReportedInvites() {
        MethodTracer.i(26316)
        reportedMessageIds.clear()
        MethodTracer.o(26316)
    }

    // 同一条消息只上报一次结成关系邀请
    @JvmStatic
    fun reportRelationInviteOnce(targetUserId: String, messageId: Int) {
        MethodTracer.i(26314)
        // The id is added before reporting, so a second call with the same messageId does nothing.
        if (!reportedMessageIds.contains(messageId)) {
            reportedMessageIds.add(messageId)
            Cobuber.reportElementExposure(elementName = "结成关系邀请", title = "私聊页", pageBusinessId = targetUserId, policyMode = 1)
        }
        MethodTracer.o(26314)
    }

    fun reportPrivateChatElement(elementName: String, targetUserId: String) {
        MethodTracer.i(26315)
        Cobuber.trackAppClick(elementName = elementName, title = "私聊页", pageBusinessId = targetUserId, policyMode = 1)
        MethodTracer.o(26315)
    }
}
