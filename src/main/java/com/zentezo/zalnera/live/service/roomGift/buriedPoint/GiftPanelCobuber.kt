/*
 * Reports analytics events for the live-room gift panel and the doodle gift drawing panel. Each
 * method brackets its report with MethodTracer.i and MethodTracer.o using one matching id. Reports
 * go either through Cobuber as click, view-screen or app-view-screen events, or through a
 * SpiderBuriedPointOption that is built and passed to SpiderBuriedPointManager as a click or an
 * exposure. Most methods read the current live id from the LivePlayerHelper singleton at call
 * time, while the gift-bar and doodle methods take it as a parameter. The object keeps no state of
 * its own, so the methods can be called in any order.
 */
package com.zentezo.zalnera.live.service.roomGift.buriedPoint

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.live.service.common.utils.LivePlayerHelper
import com.zentezo.spider.buried.point.bean.SpiderBuriedPointOption
import com.zentezo.spider.buried.point.manager.SpiderBuriedPointManager
import com.zalnera.common.cobub.Cobuber

object GiftPanelCobuber {


    /**
     * 贵族入口点击上报
     * 直播礼物板块
     * AC2023032806
     */
    @JvmStatic
    fun trackNobleEntryClick() {
        MethodTracer.i(13975)
        // The live id is turned into text at call time, so the event carries whichever room the
        // player helper holds at that moment.
        Cobuber.postClickEvent("AC2023032806", "贵族入口","礼物面板", sceneBusinessId = LivePlayerHelper.getInstance().liveId.toString())
        MethodTracer.o(13975)
    }

    /**
     * 首充入口点击上报
     * 直播礼物板块
     * AC2023032805
     */
    @JvmStatic
    fun trackGroupEntryClick(currentGroupId: Long?) {
        MethodTracer.i(13976)
        // Calling toString on a null Long gives the text "null" here, while reportGiftBanner sends
        // "0" for a missing group id.
        Cobuber.postClickEvent("AC2023032805", "首充入口","礼物面板", sceneBusinessId = LivePlayerHelper.getInstance().liveId.toString(),
            menu = currentGroupId.toString())
        MethodTracer.o(13976)
    }
    /**
     * 具体福袋礼盒
     * 直播礼物板块
     * AC2023032809
     */
    fun trackGiftBoxClick(giftName: String?, giftId: Long?) {
        MethodTracer.i(13970)
        // Null inputs get fallbacks: a null name becomes an empty string, and a null giftId
        // becomes 0L, so elementBusinessId is sent as "0".
        Cobuber.postClickEvent("AC2023032809", "具体福袋礼盒","礼物面板", sceneBusinessId = LivePlayerHelper.getInstance().liveId.toString(),
            elementContent = giftName ?: "", elementBusinessId = (giftId ?: 0L).toString(), isOpenList = true)
        MethodTracer.o(13970)
    }

    /**
     * 结成关系弹窗展现
     * 直播礼物板块
     * VS2023032803
     */
    fun trackRelationPopupShow(userId: String) {
        MethodTracer.i(13968)
        // userId is sent as given in userBusinessId1, with no fallback for an empty value.
        Cobuber.postViewScreenEvent( "VS2023032803","结成关系提示弹窗",
            sceneBusinessId = LivePlayerHelper.getInstance().liveId.toString(),
            userBusinessId1 = userId ,
            isOpenList = true)
        MethodTracer.o(13968)
    }

    /**
     * 购买贵族弹窗展现
     * 直播礼物板块
     * VS2023032802
     */
    fun trackPurchaseNoblePopupShow() {
        MethodTracer.i(13967)
        Cobuber.postViewScreenEvent("VS2023032802","购买贵族提示弹窗",
            sceneBusinessId = LivePlayerHelper.getInstance().liveId.toString(),
            isOpenList = true)
        MethodTracer.o(13967)
    }


    /**
     * 礼物面板礼物banner上报
     * 埋点id：AC2023032804
     * 埋点名称：礼物面板礼物banner
     */
    fun reportGiftBanner(
        currentGroupId: Long?,
        currentGroupName: String?,
        productId: Long,
        style: Int?
    ) {
        MethodTracer.i(13973)
        val spiderInstance = SpiderBuriedPointManager.get()
        // The builder is filled inside apply, and only its jsonObject goes to reportClick. A null
        // style becomes "null" through toString, a null group id becomes "0" and a null group name
        // becomes an empty string. For example, a call with style null, group id null and product
        // 88 sends the type "null", the menu "0" and the element id "88".
        val builder = SpiderBuriedPointOption.Builder().apply {
            setExclusiveId("AC2023032804")
            setElementName("礼物banner")
            setTitle("礼物面板")
            setPageBusinessId(LivePlayerHelper.getInstance().liveId.toString())
            setElementBusinessType(style.toString())
            setMenu(currentGroupId?.toString() ?: "0")
            setElementBusinessContent(currentGroupName.orEmpty())
            setElementBusinessId(productId.toString())
        }
        spiderInstance.reportClick(builder.jsonObject)
        MethodTracer.o(13973)
    }

    /**
     * 礼物板块点击上报 item
     * 直播间礼物栏
     * EE2025102201
     */
    fun reportLiveGiftBarClick(liveId: Long,
                               groupName: String?,
                               productId: Long,
                               giftType: Int) {
        MethodTracer.i(13983)
        val spiderInstance = SpiderBuriedPointManager.get()
        // Unlike the banner reports, the menu here is the group name rather than the group id,
        // with an empty string for null, and no element content is set.
        val builder = SpiderBuriedPointOption.Builder().apply {
            setExclusiveId("EE2025102201")
            setElementName("礼物")
            setTitle("直播间礼物栏")
            setPageBusinessId(liveId.toString())
            setMenu(groupName ?: "")
            setElementBusinessType(giftType.toString())
            setElementBusinessId("$productId")
        }
        spiderInstance.reportExposure(builder.jsonObject)
        MethodTracer.o(13983)
    }

    /**
     * 礼物面板礼物banner上报
     * 埋点id：EE2026050701
     * 埋点名称：礼物面板礼物banner
     */
    fun reportGiftBannerByEvent(
        currentGroupId: Long?,
        currentGroupName: String?,
        productId: Long,
        style: Int?
    ) {
        MethodTracer.i(13974)
        val spiderInstance = SpiderBuriedPointManager.get()
        // The fields match reportGiftBanner except for the exclusive id.
        val builder = SpiderBuriedPointOption.Builder().apply {
            setExclusiveId("EE2026050701")
            setElementName("礼物banner")
            setTitle("礼物面板")
            setPageBusinessId(LivePlayerHelper.getInstance().liveId.toString())
            setElementBusinessType(style.toString())
            setMenu(currentGroupId?.toString() ?: "0")
            setElementBusinessContent(currentGroupName.orEmpty())
            setElementBusinessId(productId.toString())
        }
        // This goes out as an element exposure, while reportGiftBanner reports a click with the same
        // fields.
        spiderInstance.reportExposure(builder.jsonObject)
        MethodTracer.o(13974)
    }

    /**
     * 付费环节点击
     * 埋点名称：打赏对象
     */
    fun reportTipTarget(
        isSelect: Boolean,
        targetUserId: Long,
        exclusiveId: String,
        title: String
    ) {
        MethodTracer.i(13971)
        // isSelect becomes "1" when true and "2" when false. For example, deselecting target 42
        // sends userBusinessId1 "2" and userBusinessId2 "42". The caller supplies the event id and
        // the title.
        Cobuber.postClickEvent(exclusiveId, "打赏对象",title, sceneBusinessId = LivePlayerHelper.getInstance().liveId.toString(),
            userBusinessId1 = if (isSelect) "1" else "2", userBusinessId2 = targetUserId.toString())
        MethodTracer.o(13971)
    }

    /**
     * 礼物面板消费环节点击上报
     * 埋点名称：全选打赏对象
     */
    fun reportSelectAllTipTargets(
        exclusiveId: String,
        title: String
    ) {
        MethodTracer.i(13972)
        // The event id and title come from the caller, so this one method can report under
        // different ids and titles.
        Cobuber.postClickEvent(exclusiveId, "全选打赏对象",title, sceneBusinessId = LivePlayerHelper.getInstance().liveId.toString())
        MethodTracer.o(13972)
    }

    /**
     * 埋点id：AC2023062001
     */
    fun reportPaintHistoryTemplate(liveId: Long) {
        MethodTracer.i(13980)
        // The four doodle-panel click reports that follow differ only in event id and element
        // name, and each uses the passed liveId rather than LivePlayerHelper.
        Cobuber.postClickEvent("AC2023062001","历史模板","涂鸦礼物绘制面板", sceneBusinessId = liveId.toString())
        MethodTracer.o(13980)
    }
    /**
     * 埋点id：AC2023062003
     */
    fun reportPaintNextPage(liveId: Long) {
        MethodTracer.i(13982)
        Cobuber.postClickEvent("AC2023062003","下一个","涂鸦礼物绘制面板", sceneBusinessId = liveId.toString())
        MethodTracer.o(13982)
    }
    /**
     * 埋点id：AC2023062002
     */
    fun reportPaintPrevPage(liveId: Long) {
        MethodTracer.i(13981)
        Cobuber.postClickEvent("AC2023062002","上一个","涂鸦礼物绘制面板", sceneBusinessId = liveId.toString())
        MethodTracer.o(13981)
    }
    /**
     * 埋点id：AC2023042101
     */
    fun reportPaintDraw(liveId: Long) {
        MethodTracer.i(13977)
        Cobuber.postClickEvent("AC2023042101","绘制涂鸦","涂鸦礼物绘制面板", sceneBusinessId = liveId.toString())
        MethodTracer.o(13977)
    }

    /**
     *埋点id：AC2023042103
     */
    fun reportPaintGiftSend(liveId: Long, giftProductId: Long, totalPaintCount: Int) {
        MethodTracer.i(13978)
        // totalPaintCount goes into userBusinessId1 and the product id into elementBusinessId; for
        // example, a count of 12 for gift 305 sends "12" and "305".
        Cobuber.postClickEvent("AC2023042103", "赠送","涂鸦礼物绘制面板", sceneBusinessId = liveId.toString(),
            userBusinessId1 = totalPaintCount.toString(), elementBusinessId = giftProductId.toString())
        MethodTracer.o(13978)
    }

    /**
     * 涂鸦礼物绘制面板
     * 埋点id：AVS2023042101
     *[liveId] 直播间id
     */
    fun reportPaintPanelView(liveId: Long) {
        MethodTracer.i(13979)
        // This uses postAppViewScreenEvent with a named title and no element name, unlike the
        // postViewScreenEvent calls above.
        Cobuber.postAppViewScreenEvent( "AVS2023042101", title = "涂鸦礼物绘制面板", sceneBusinessId = liveId.toString(),
            isOpenList = true)
        MethodTracer.o(13979)
    }
}
