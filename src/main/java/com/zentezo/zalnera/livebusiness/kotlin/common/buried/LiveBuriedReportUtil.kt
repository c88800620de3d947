/*
 * Sends tracking events for live-room actions. Most functions build a SpiderBuriedPointOption with
 * a position id, descriptions and the room id as content id, then pass it to the
 * SpiderBuriedPointManager click, exposure or result call. Two functions post a named event with a
 * JSONObject payload, and the program-entry pair goes through Cobuber instead. Each function is a
 * single stateless call inside a matched MethodTracer.i/o pair.
 */
package com.zentezo.zalnera.livebusiness.kotlin.common.buried

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.spider.buried.point.bean.SpiderBuriedPointOption
import com.zentezo.spider.buried.point.manager.SpiderBuriedPointManager
import com.zalnera.common.bean.PPProgramBean
import com.zalnera.common.cobub.Cobuber
import org.json.JSONException
import org.json.JSONObject

object LiveBuriedReportUtil {

    /**
     *  全明星计划入口-点击埋点
     */
    fun reportStarPlanEntry(
        liveId: Long,
        isOnRankList: Boolean
    ) {
        // Click and exposure for this entry share every field but the position id, and status is
        // "1" when the room is on the rank list, otherwise "0".
        MethodTracer.i(103815)
        SpiderBuriedPointManager.get()
            .reportClick(
                SpiderBuriedPointOption.Builder()
                    .posId("AC2023112001")
                    .posDesc("直播间")
                    .blockDesc("全明星计划入口")
                    .contentId(liveId.toString())
                    .status(if (isOnRankList) "1" else "0")
                    .build()
            )
        MethodTracer.o(103815)
    }

    /**
     *  全明星计划入口-曝光埋点
     */
    fun reportStarPlanExposure(
        liveId: Long,
        isOnRankList: Boolean
    ) {
        // Same fields as reportStarPlanEntry but sent through reportExposure, so the two must keep
        // matching descriptions and status values.
        MethodTracer.i(103814)
        SpiderBuriedPointManager.get()
            .reportExposure(
                SpiderBuriedPointOption.Builder()
                    .posId("EE2023112001")
                    .posDesc("直播间")
                    .blockDesc("全明星计划入口")
                    .contentId(liveId.toString())
                    .status(if (isOnRankList) "1" else "0")
                    .build()
            )
        MethodTracer.o(103814)
    }

    /**
     *  退出直播间-点击埋点
     */
    fun reportExit(liveId: Long) {
        // Differs from reportExitRoom, which records an exit under the sidebar description with
        // its own position id.
        MethodTracer.i(103816)
        SpiderBuriedPointManager.get()
            .reportClick(
                SpiderBuriedPointOption.Builder()
                    .posId("AC2023122101")
                    .posDesc("直播间")
                    .blockDesc("退出")
                    .contentId(liveId.toString())
                    .build()
            )
        MethodTracer.o(103816)
    }

    /**
     * 退房侧边栏
     * 关注
     * pos_id	AC2023122102
     * pos_desc	直播间_退房侧边栏
     * block_desc	关注
     */
    fun reportFollowFromSidebar(liveId: Long) {
        // Follow and unfollow from the exit sidebar share description and content id and are told
        // apart only by position id and block description.
        MethodTracer.i(103817)
        SpiderBuriedPointManager.get()
            .reportClick(
                SpiderBuriedPointOption.Builder()
                    .posId("AC2023122102")
                    .posDesc("直播间_退房侧边栏")
                    .blockDesc("关注")
                    .contentId(liveId.toString())
                    .build()
            )
        MethodTracer.o(103817)
    }

    /**
     *  最小化
    pos_id	AC2023122103
    pos_desc	直播间_退房侧边栏
    block_desc	最小化
     */
    fun reportMinimize(liveId: Long) {
        // Minimizing from the exit sidebar is sent as a click only, with no status.
        MethodTracer.i(103818)
        SpiderBuriedPointManager.get()
            .reportClick(
                SpiderBuriedPointOption.Builder()
                    .posId("AC2023122103")
                    .posDesc("直播间_退房侧边栏")
                    .blockDesc("最小化")
                    .contentId(liveId.toString())
                    .build()
            )
        MethodTracer.o(103818)
    }

    /**
     *  退出
    pos_id	AC2023122104
    pos_desc	直播间_退房侧边栏
    block_desc	退出直播间
     */
    fun reportExitRoom(liveId: Long) {
        MethodTracer.i(103819)
        SpiderBuriedPointManager.get()
            .reportClick(
                SpiderBuriedPointOption.Builder()
                    .posId("AC2023122104")
                    .posDesc("直播间_退房侧边栏")
                    .blockDesc("退出直播间")
                    .contentId(liveId.toString())
                    .build()
            )
        MethodTracer.o(103819)
    }

    /**
     * Counterpart of reportFollowFromSidebar; no status is set, so the follow state is carried
     * only by the block description.
     */
    fun reportUnfollowFromSidebar(liveId: Long) {
        MethodTracer.i(103820)
        SpiderBuriedPointManager.get()
            .reportClick(
                SpiderBuriedPointOption.Builder()
                    .posId("AC2023122105")
                    .posDesc("直播间_退房侧边栏")
                    .blockDesc("取消关注")
                    .contentId(liveId.toString())
                    .build()
            )
        MethodTracer.o(103820)
    }

    /**
     * Exposure for the quick-seat module block, with no status set.
     */
    fun reportQuickMicExposure(liveId: Long) {
        MethodTracer.i(103821)
        SpiderBuriedPointManager.get()
            .reportExposure(
                SpiderBuriedPointOption.Builder()
                    .posId("EE2024032202")
                    .posDesc("直播间")
                    .blockDesc("快速上麦模块")
                    .contentId(liveId.toString())
                    .build()
            )
        MethodTracer.o(103821)
    }

    /**
     * Click on the start-chat block; like most builders here it sets no status.
     */
    fun reportStartChat(liveId: Long) {
        MethodTracer.i(103822)
        SpiderBuriedPointManager.get()
            .reportClick(
                SpiderBuriedPointOption.Builder()
                    .posId("AC2024032202")
                    .posDesc("直播间")
                    .blockDesc("开始聊天")
                    .contentId(liveId.toString())
                    .build()
            )
        MethodTracer.o(103822)
    }

    /**
     * 礼物发送结果
     * pos_id	RB2024040101
    content_id	直播间id
     */
    fun reportResult(liveId: Long, resultType: String) {
        MethodTracer.i(103823)
        // Only the position id, result type and room id are set; unlike the other Spider reports,
        // no page or block description is given, and resultType is passed through unchanged.
        SpiderBuriedPointManager.get()
            .reportResult(
                SpiderBuriedPointOption.Builder()
                    .posId("RB2024040101")
                    .resultType(resultType)
                    .contentId(liveId.toString())
                    .build()
            )
        MethodTracer.o(103823)
    }

    /**
     * 礼物点击事件
     */
    @Throws(JSONException::class)
    fun reportGiftClick(toUserId: Long, liveId: Long, liveMode: String) {
        // @Throws exposes JSONException to Java callers because org.json's put declares it; the
        // payload holds only the target user id, room id and mode string.
        MethodTracer.i(103809)
        SpiderBuriedPointManager.get()
            .reportEvent(
                "EVENT_LIVE_GIFT_CLICK",
                JSONObject().apply {
                    put("toUserId", toUserId)
                    put("liveId", liveId)
                    put("liveMode", liveMode)
                }
            )
        MethodTracer.o(103809)
    }

    /**
     * 直播间输入内容发送事件
     */
    @Throws(JSONException::class)
    fun reportInputSent(contentId: String, toUserId: Long, liveId: Long) {
        // Same event pattern as reportGiftClick; contentId arrives as a string here, while the
        // Spider reports above convert the Long room id with toString.
        MethodTracer.i(103813)
        SpiderBuriedPointManager.get()
            .reportEvent(
                "EVENT_LIVE_INPUT_SENT",
                JSONObject().apply {
                    put("contentId", contentId)
                    put("toUserId", toUserId)
                    put("liveId", liveId)
                }
            )
        MethodTracer.o(103813)
    }

    fun reportProgramExposure(liveId: Long, bean: PPProgramBean) {
        MethodTracer.i(103824)
        // A status of 1 is reported as in progress, and any other value, including 0 or an unknown
        // one, as not started. The program id goes in extraContent, the room id as a string.
        Cobuber.reportExposure(
            "EE2024102403",
            "节目入口",
            "直播间",
            liveId = liveId.toString(),
            status = if (bean.status == 1) "进行中" else "未开始",
            extraContent = bean.id.toString()
        )
        MethodTracer.o(103824)
    }

    /**
     * pos_id	AC2024102405
    block_name	节目入口
    pos_desc	直播间
    liveId	直播间id
    status	状态
     */
    fun reportProgramEntry(liveId: Long, bean: PPProgramBean) {
        MethodTracer.i(103825)
        // Same mapping and fields as reportProgramExposure but reported as a click, so a change to
        // the status rule needs making in both.
        Cobuber.reportClick(
            "AC2024102405",
            "节目入口",
            "直播间",
            liveId = liveId.toString(),
            status = if (bean.status == 1) "进行中" else "未开始",
            extraContent = bean.id.toString()
        )
        MethodTracer.o(103825)
    }
}
