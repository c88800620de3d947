/*
 * A stateless singleton of analytics reporters for the live-room gift panel and the doodle gift
 * drawing panel. Each method fixes an event ID and its labels, and supplies the room ID either
 * from a `liveId` argument or from `LivePlayerHelper`'s current `liveId`. Most methods delegate to
 * `Cobuber.trackAppClick`, `trackViewScreen` or `trackAppViewScreen`. `trackGiftBarClick` is the
 * one exception: it builds a `SpiderBuriedPointOption` and reports it through
 * `SpiderBuriedPointManager`. Numbers and nullable IDs are turned into strings with templates, so
 * a null value is sent as the text "null" unless it is given a default.
 */
package com.zentezo.zalnera.livebusiness.kotlin.gift.cobub

import com.zentezo.spider.buried.point.bean.SpiderBuriedPointOption
import com.zentezo.spider.buried.point.manager.SpiderBuriedPointManager
import com.zalnera.common.cobub.Cobuber
import com.dorvinia.cylavik.livebusiness.liveplayer.LivePlayerHelper

object GiftPanelCobuber {

    /** 展示礼物bar */
    fun trackGiftBarClick(liveId: Long, groupName: String?, productId: Long, giftType: Int) {
        // Every field is set as a string; a null `groupName` becomes an empty string.
        val option = SpiderBuriedPointOption.Builder().apply {
            setEventId("EE2025102201")
            setTitle("礼物")
            setPage("直播间礼物栏")
            setRoomId("$liveId")
            setGroupName(groupName ?: "")
            setGiftType("$giftType")
            setProductId("$productId")
        }.build()
        // This event goes out as an exposure report through the spider manager, not through
        // `Cobuber`.
        SpiderBuriedPointManager.get().reportExposure(option)
    }


    /** 展示礼物banner */
    fun trackGiftBannerClick(currentGroupId: Long?, productId: Long, style: Int?) {
        // The templates send a null `currentGroupId` or `style` as the text "null"; `style`
        // travels in the `effectId` field.
        Cobuber.trackAppClick("AC2023032804", "礼物banner", "礼物面板", roomId = "${LivePlayerHelper.getInstance().liveId}", groupId = "$currentGroupId", effectId = "$style", productId = "$productId")
    }

    /** 选中/取消打赏对象*/
    fun trackTipTarget(isSelect: Boolean, targetUserId: Long, exclusiveId: String, title: String) {
        // The event ID comes from the caller's `exclusiveId`, and `effectId` is "1" for selecting
        // a target and "2" for deselecting one.
        Cobuber.trackAppClick(
            cobubetId = exclusiveId,
            cobubetName = "打赏对象",
            title = title,
            roomId = "${LivePlayerHelper.getInstance().liveId}",
            effectId = if (isSelect) "1" else "2",
            accompanyUserId = "$targetUserId"
        )
    }

    /** 全选打赏对象*/
    fun trackSelectAllTipTargets(exclusiveId: String, title: String) {
        // Only the room ID is added here; no target user is sent for select-all.
        Cobuber.trackAppClick(
            cobubetId = exclusiveId,
            cobubetName = "全选打赏对象",
            title = title,
            roomId = "${LivePlayerHelper.getInstance().liveId}",
        )
    }

    /** 点击具体福袋礼盒*/
    fun trackLuckyBagClick(giftName: String?, giftId: Long?) {
        // The gift name is sent as `page`, and a null name becomes "". A null `giftId` is sent as
        // "0" rather than "null".
        Cobuber.trackAppClick(
            cobubetId = "AC2023032809",
            cobubetName = "具体福袋礼盒",
            title = "礼物面板",
            roomId = "${LivePlayerHelper.getInstance().liveId}",
            page = giftName ?: "",
            productId = "${giftId ?: 0}",
            reportType = 1,
        )
    }

    /** 结成关系提示弹窗*/
    fun trackRelationPopup(userId: String) {
        // `userId` is already a string, so it is passed through unchanged as `accompanyUserId`.
        Cobuber.trackViewScreen(
            cobubetId = "VS2023032803",
            cobubetName = "结成关系提示弹窗",
            roomId = "${LivePlayerHelper.getInstance().liveId}",
            accompanyUserId = userId,
            reportType = 1
        )
    }

    /** 购买贵族提示弹窗*/
    fun trackNoblePopup() {
        Cobuber.trackViewScreen(
            cobubetId = "VS2023032802",
            cobubetName = "购买贵族提示弹窗",
            roomId = "${LivePlayerHelper.getInstance().liveId}",
            reportType = 1,
        )
    }

    /** 首充入口*/
    @JvmStatic
    fun trackFirstChargeEntry(currentGroupId: Long?) {
        // `@JvmStatic` lets Java call this on `GiftPanelCobuber` without going through `INSTANCE`;
        // a null group ID is sent as "null".
        Cobuber.trackAppClick(
            cobubetId = "AC2023032805",
            cobubetName = "首充入口",
            title = "礼物面板",
            roomId = "${LivePlayerHelper.getInstance().liveId}",
            groupId = "$currentGroupId",
        )
    }

    /** 贵族入口*/
    @JvmStatic
    fun trackNobleEntry() {
        // Carries only the room ID; no group or product is attached.
        Cobuber.trackAppClick(
            cobubetId = "AC2023032806",
            cobubetName = "贵族入口",
            title = "礼物面板",
            roomId = "${LivePlayerHelper.getInstance().liveId}",
        )
    }


    /** 开始涂鸦*/
    fun trackStartPaint(liveId: Long) {
        // The doodle-panel methods take `liveId` from the caller instead of reading it from
        // `LivePlayerHelper`.
        Cobuber.trackAppClick("AC2023042101", "绘制涂鸦", "涂鸦礼物绘制面板", roomId = "$liveId")
    }

    /**赠送涂鸦*/
    fun trackPaintGift(liveId: Long, giftProductId: Long, totalPaintCount: Int) {
        // `effectId` carries the total number of strokes painted, and `productId` carries the
        // doodle gift's product.
        Cobuber.trackAppClick("AC2023042103", "赠送",
                "涂鸦礼物绘制面板", roomId = "$liveId", effectId = "$totalPaintCount", productId = "$giftProductId")
    }

    /** 涂鸦面板曝光*/
    fun trackPaintPanelView(liveId: Long) {
        // The panel exposure uses `trackAppViewScreen` with the event ID passed positionally.
        Cobuber.trackAppViewScreen("AVS2023042101", title = "涂鸦礼物绘制面板", roomId = "$liveId", reportType = 1)
    }

    /**历史模板*/
    fun trackHistoryTemplate(liveId: Long) {
        // The three template-navigation events share the same panel title and differ only in their
        // ID and name.
        Cobuber.trackAppClick("AC2023062001", "历史模板", "涂鸦礼物绘制面板", roomId = "$liveId")
    }

    /**上一个*/
    fun trackPreviousTemplate(liveId: Long) {
        // Fired when stepping back to the previous template.
        Cobuber.trackAppClick("AC2023062002", "上一个", "涂鸦礼物绘制面板", roomId = "$liveId")
    }

    /**下一个*/
    fun trackNextTemplate(liveId: Long) {
        // Fired when stepping forward to the next template.
        Cobuber.trackAppClick("AC2023062003", "下一个", "涂鸦礼物绘制面板", roomId = "$liveId")
    }

}
