/*
 * Builds and sends analytics events for the mini game invite flow in a live room. Each method gets
 * the shared SpiderBuriedPointManager and fills a SpiderBuriedPointOption.Builder with a fixed
 * event id, a title, an element or result name, and the caller's live and game ids. It then sends
 * the builder's jsonObject through reportViewScreen, reportClick, reportResult or reportExposure.
 * Some methods add a toUserId key to that JSON before sending it. No state is kept between calls,
 * and each method body sits between a MethodTracer.i call and a MethodTracer.o call that carry the
 * same number.
 */
package com.zalnera.minigame.buriedPoint.impl

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.spider.buried.point.bean.SpiderBuriedPointOption
import com.zentezo.spider.buried.point.manager.SpiderBuriedPointManager

class MiniGameInvitePlayBuriedPointImpl {

    /**
     *  小游戏邀玩弹窗曝光
     */
    fun trackInviteDialogShown(liveId: Long, gameId: Long?) {
        MethodTracer.i(43289)
        val spiderBuriedPointManager = SpiderBuriedPointManager.get()
        val spiderBuriedPointOption = SpiderBuriedPointOption.Builder().apply {
            setExclusiveId("AVS2026031801")
            setTitle("小游戏邀玩弹窗")
            setPageBusinessId(liveId.toString())
            // liveId and gameId are Long here and are turned into decimal text, so 42L becomes
            // "42". A null gameId becomes the text "null" through Kotlin's nullable toString.
            setPageBusinessType(gameId.toString())
        }
        // Exposure-style page events go through reportViewScreen(), while clicks use reportClick(), results use reportResult() and
        // element exposures use reportExposure(); keep each new event on the matching call.
        spiderBuriedPointManager.reportViewScreen(spiderBuriedPointOption.jsonObject)
        MethodTracer.o(43289)
    }

    /**
     *  直播间小游戏邀玩入口点击
     */
    fun trackInviteEntryClick(liveId: Long, gameId: Long) {
        MethodTracer.i(43290)
        val spiderBuriedPointManager = SpiderBuriedPointManager.get()
        val spiderBuriedPointOption = SpiderBuriedPointOption.Builder().apply {
            setExclusiveId("AC2026031901")
            setElementName("小游戏邀玩入口")
            setTitle("直播间")
            setPageBusinessId(liveId.toString())
            // Unlike in the dialog event, gameId cannot be null here, so the page business type is
            // always the text of a number.
            setPageBusinessType(gameId.toString())
        }
        spiderBuriedPointManager.reportClick(spiderBuriedPointOption.jsonObject)
        MethodTracer.o(43290)
    }

    /**
     * 选择邀玩好友
     */
    fun trackInviteFriend(liveId: Long,inviteeUserId: Long) {
        MethodTracer.i(43291)
        val spiderBuriedPointManager = SpiderBuriedPointManager.get()
        val spiderBuriedPointOption = SpiderBuriedPointOption.Builder().apply {
            setExclusiveId("AC2026031902")
            setElementName("邀请好友")
            setTitle("小游戏邀玩弹窗")
            // No page business type is set here; the invitee goes into a separate toUserId key
            // instead.
            setPageBusinessId(liveId.toString())
        }

        val params = spiderBuriedPointOption.jsonObject
        // toUserId is written straight into the built JSON rather than through the builder. It
        // must be added before reportClick so that it is part of the sent event.
        params.put("toUserId",inviteeUserId.toString())

        spiderBuriedPointManager.reportClick(params)
        MethodTracer.o(43291)
    }

    /**
     * 直播间小游戏小屏点击
     */
    fun trackMiniGameFloatClick(gameId: String, liveId: String) {
        // Ids arrive here as strings and are passed through unchanged, unlike the Long-taking
        // methods above.
        MethodTracer.i(43292)
        val spiderBuriedPointManager = SpiderBuriedPointManager.get()
        val spiderBuriedPointOption = SpiderBuriedPointOption.Builder().apply {
            setExclusiveId("AC2026091501")
            setElementName("小游戏小屏")
            setTitle("直播间")
            setPageBusinessType(gameId)
            setPageBusinessId(liveId)
        }
        spiderBuriedPointManager.reportClick(spiderBuriedPointOption.jsonObject)
        MethodTracer.o(43292)
    }

    /**
     * 发送邀玩请求
     */
    fun trackInviteSent(gameId: String, liveId: String, isSuccess: Boolean,toUserId: String) {
        MethodTracer.i(43293)
        val spiderBuriedPointManager = SpiderBuriedPointManager.get()
        val s = SpiderBuriedPointOption.Builder().apply {
            setExclusiveId("RB2026091501")
            setResultType("小游戏邀请发送")
            setTitle("邀请在房用户一起玩弹窗")
            setPageBusinessType(gameId)
            setPageBusinessId(liveId)
            // The Boolean becomes a fixed label: true sends "成功" and false sends "失败".
            setIsSuccess(if(isSuccess)"成功" else "失败")
        }

        val params = s.jsonObject
        params.put("toUserId",toUserId)

        // The outcome of the send goes through reportResult, with the target user added to the
        // JSON just above.
        spiderBuriedPointManager.reportResult(params)
        MethodTracer.o(43293)
    }

    /**
     * 处理邀玩请求
     */
    fun trackInviteHandleResult(gameId: String, liveId: String, handleResult: String, source: String,toUserId: String) {
        MethodTracer.i(43294)
        val spiderBuriedPointManager = SpiderBuriedPointManager.get()
        val s = SpiderBuriedPointOption.Builder().apply {
            setExclusiveId("RB2026091502")
            setResultType("小游戏邀请处理")
            setTitle("游戏邀请弹窗")
            setPageBusinessType(gameId)
            setPageBusinessId(liveId)
            // handleResult goes into the success field as given, with no mapping like the Boolean
            // one in trackInviteSent, so the caller decides the label.
            setIsSuccess(handleResult)
            // Among the invite methods, only this event records a source.
            setSource(source)
        }
        val params = s.jsonObject
        params.put("toUserId",toUserId)

        spiderBuriedPointManager.reportResult(params)
        MethodTracer.o(43294)
    }


    /**
     * 直播间在房用户邀玩小游戏曝光
     */
    fun trackInvitedUserPlaying(gameId: String, liveId: String) {
        MethodTracer.i(43288)
        val spiderBuriedPointManager = SpiderBuriedPointManager.get()
        val s = SpiderBuriedPointOption.Builder().apply {
            setExclusiveId("EE2026091502")
            setElementName("在房用户邀玩小游戏")
            setTitle("直播间")
            setPageBusinessType(gameId)
            setPageBusinessId(liveId)
        }
        // Element exposure events are sent through reportExposure(), as in the other exposure methods below.
        spiderBuriedPointManager.reportExposure(s.jsonObject)
        MethodTracer.o(43288)
    }

    /**
     * 直播间小游戏小屏曝光
     */
    fun trackMiniGameFloatExposure(gameId: String, liveId: String) {
        MethodTracer.i(43287)
        val spiderBuriedPointManager = SpiderBuriedPointManager.get()
        val spiderBuriedPointOption = SpiderBuriedPointOption.Builder().apply {
            // This uses the same element name, title and ids as trackMiniGameFloatClick, so the
            // small screen's exposure and click differ only in event id and report call.
            setExclusiveId("EE2026091501")
            setElementName("小游戏小屏")
            setTitle("直播间")
            setPageBusinessType(gameId)
            setPageBusinessId(liveId)
        }
        spiderBuriedPointManager.reportExposure(spiderBuriedPointOption.jsonObject)
        MethodTracer.o(43287)
    }

    /**
     *  直播间小游戏邀玩入口曝光
     */
    fun trackLiveEntryExposure(liveId: Long, gameId: Long) {
        MethodTracer.i(43286)
        val spiderBuriedPointManager = SpiderBuriedPointManager.get()
        val spiderBuriedPointOption = SpiderBuriedPointOption.Builder().apply {
            setExclusiveId("EE2026031901")
            setElementName("小游戏邀玩入口")
            setTitle("直播间")
            setPageBusinessId(liveId.toString())
            // This is the same element as in trackInviteEntryClick, reported as an exposure, and
            // the Long ids are converted to text the same way.
            setPageBusinessType(gameId.toString())
        }
        spiderBuriedPointManager.reportExposure(spiderBuriedPointOption.jsonObject)
        MethodTracer.o(43286)
    }
}
