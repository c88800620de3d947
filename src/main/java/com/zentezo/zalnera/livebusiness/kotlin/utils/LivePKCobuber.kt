/*
 * Reports live-room PK actions to analytics as clicks, exposures and results. Each method reads
 * the current mode from LiveModeManager at call time and, unless the caller supplies it, the live
 * id from the LivePlayerHelper singleton. It then forwards one event to Cobuber, or for the
 * cross-room invite events to SpiderBuriedPointManager through an option builder. The object keeps
 * no state of its own, so its methods can be called in any order and from any point in the PK
 * flow. Every method is wrapped in a MethodTracer.i/MethodTracer.o pair sharing one id.
 */
package com.zentezo.zalnera.livebusiness.kotlin.utils

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.live.service.roomPk.LivePKHelper
import com.zentezo.zalnera.live.service.roomToolbar.manager.LiveModeManager
import com.zentezo.spider.buried.point.bean.SpiderBuriedPointOption
import com.zentezo.spider.buried.point.manager.SpiderBuriedPointManager
import com.zalnera.common.cobub.Cobuber
import com.dorvinia.cylavik.livebusiness.liveplayer.LivePlayerHelper

object LivePKCobuber {
    /**
     * PK入口点击
     *
     * @param roomId 当前房间ID
     */
    fun reportPkEntryClick(roomId: String) {
        // Each MethodTracer.i id pairs with the MethodTracer.o call carrying the same id at the
        // end of the method; keep both ids in step if either changes.
        MethodTracer.i(107715)
        // Arguments follow Cobuber.reportClick's positional order: event id, title, page label,
        // the fixed "room" tag, the mode value as text, the room id and the live id. Because mode
        // and live id are read when the click happens, the event describes whatever room is
        // playing at that moment.
        Cobuber.reportClick(
            "AC2024071501",
            "PK入口",
            "直播间",
            "room",
            LiveModeManager.getCurrentMode().value.toString(),
            roomId,
            LivePlayerHelper.getInstance().getLiveId().toString()
        )
        MethodTracer.o(107715)
    }

    /**
     * 收起PK匹配弹窗
     * @param roomId 当前房间ID
     */
    fun reportCollapseMatchPopup(roomId: String) {
        MethodTracer.i(107717)
        Cobuber.reportClick(
            "AC2024071503",
            "收起PK匹配弹窗",
            "直播间",
            "room",
            LiveModeManager.getCurrentMode().value.toString(),
            roomId,
            LivePlayerHelper.getInstance().getLiveId().toString()
        )
        MethodTracer.o(107717)
    }

    /**
     * 展开PK匹配弹窗
     * @param roomId 当前房间ID
     * @param expandType 展开类型
     */
    fun reportExpandMatchPopup(roomId: String, expandType: Int) {
        MethodTracer.i(107718)
        // The caller's expandType is sent in the named info slot as its decimal text, so an
        // expandType of 3 is reported as "3".
        Cobuber.reportClick(
            "AC2024071504",
            "展开PK匹配弹窗",
            "直播间",
            "room",
            LiveModeManager.getCurrentMode().value.toString(),
            roomId,
            LivePlayerHelper.getInstance().getLiveId().toString(),
            info = expandType.toString()
        )
        MethodTracer.o(107718)
    }

    /**
     * 断开声音连接
     * @param roomId 当前房间ID
     * @param targetId 对方用户ID
     */
    fun reportVoiceDisconnect(roomId: String, targetId: Long) {
        MethodTracer.i(107720)
        // Unlike the entry click, this event is attributed to the PK avatar menu popup, and the
        // opponent's Long id goes into the named targetUserId slot as text.
        Cobuber.reportClick(
            "AC2024071505",
            "断开声音连接",
            "PK头像菜单弹窗",
            "room",
            LiveModeManager.getCurrentMode().value.toString(),
            roomId,
            LivePlayerHelper.getInstance().getLiveId().toString(),
            targetUserId = targetId.toString(),
        )
        MethodTracer.o(107720)
    }

    /**
     * 恢复声音连接
     * @param roomId 当前房间ID
     * @param targetId 对方用户ID
     */
    fun reportVoiceRestore(roomId: String, targetId: Long) {
        MethodTracer.i(107721)
        Cobuber.reportClick(
            "AC2024071506",
            "恢复声音连接",
            "PK头像菜单弹窗",
            "room",
            LiveModeManager.getCurrentMode().value.toString(),
            roomId,
            LivePlayerHelper.getInstance().getLiveId().toString(),
            targetUserId = targetId.toString(),
        )
        MethodTracer.o(107721)
    }

    /**
     * 对方头像
     * @param roomId 当前房间ID
     * @param targetId 对方用户ID
     */
    fun reportOpponentAvatarClick(roomId: String, targetId: Long) {
        MethodTracer.i(107719)
        // Same shape as the voice events, but the page label is the PK match popup rather than the
        // avatar menu.
        Cobuber.reportClick(
            "AC2024071507",
            "对方头像",
            "PK匹配弹窗",
            "room",
            LiveModeManager.getCurrentMode().value.toString(),
            roomId,
            LivePlayerHelper.getInstance().getLiveId().toString(),
            targetUserId = targetId.toString(),
        )
        MethodTracer.o(107719)
    }

    /**
     * 进入对方房间
     * @param liveId 当前直播间ID
     * @param roomId 当前房间ID
     * @param targetLiveId 对方直播间ID
     * @param targetRoomId 对方房间ID
     * @param targetId 对方用户ID
     */
    fun reportEnterOpponentRoom(liveId: Long, roomId: String, targetLiveId: Long, targetRoomId: Long, targetId: Long) {
        MethodTracer.i(107722)
        // Here the caller passes the live id instead of it being read from LivePlayerHelper.
        // targetLiveId sits positionally right after it, while the target room and user ids are
        // passed by name.
        Cobuber.reportClick(
            "AC2024071508",
            "进入对方房间",
            "PK头像菜单弹窗",
            "room",
            LiveModeManager.getCurrentMode().value.toString(),
            roomId,
            liveId.toString(),
            targetLiveId.toString(),
            targetRoomId = targetRoomId.toString(),
            targetUserId = targetId.toString(),
        )
        MethodTracer.o(107722)
    }

    /**
     * 拖动PK卡片
     */
    fun reportDragPkCard() {
        MethodTracer.i(107727)
        // No room id is passed; liveId is named, so the room-id slot is skipped and left to
        // Cobuber's default.
        Cobuber.reportClick(
            "AC2024071509",
            "拖动PK卡片",
            "直播间",
            "room",
            LiveModeManager.getCurrentMode().value.toString(),
            liveId = LivePlayerHelper.getInstance().getLiveId().toString(),
        )
        MethodTracer.o(107727)
    }

    /**
     * 退出PK
     * @param roomId 当前房间ID
     */
    fun reportExitPk(roomId: String) {
        MethodTracer.i(107716)
        // The info field carries the current round's score held by LivePKHelper.
        Cobuber.reportClick(
            "AC2024071502",
            "退出PK",
            "直播间",
            "room",
            LiveModeManager.getCurrentMode().value.toString(),
            roomId,
            LivePlayerHelper.getInstance().getLiveId().toString(),
            info = LivePKHelper.getRoundScore().toString(),
        )
        MethodTracer.o(107716)
    }

    /**
     * PK入口曝光
     */
    fun reportPkEntryExposure(roomId: String) {
        MethodTracer.i(107714)
        // The exposure counterpart of reportPkEntryClick. It carries the same title, page, mode,
        // room and live id, but no event id string is given.
        Cobuber.reportExposure(
            "PK入口",
            "直播间",
            "room",
            LiveModeManager.getCurrentMode().value.toString(),
            roomId,
            LivePlayerHelper.getInstance().getLiveId().toString(),
        )
        MethodTracer.o(107714)
    }

    fun reportOpenPk(roomId: String, targetUid: Long) {
        MethodTracer.i(107723)
        // Result is fixed to "success", so this call is made only for opens that succeeded. The
        // opponent's uid is passed as targetUserId.
        Cobuber.reportResult(
            "RB2024071501", "OpenPk",
            pageType = LiveModeManager.getCurrentMode().value.toString(),
            roomId = roomId,
            userId = LivePlayerHelper.getInstance().getLiveId().toString(),
            result = "success",
            targetUserId = targetUid.toString(),
        )
        MethodTracer.o(107723)
    }

    fun reportQuitPk(pkState: Int, roomId: String, isSuccess: Boolean) {
        MethodTracer.i(107724)
        // pkState is sent as its decimal text in actionType, and isSuccess picks "success" or
        // "fail". For example, pkState 2 with isSuccess false gives actionType "2" and result
        // "fail".
        Cobuber.reportResult(
            "RB2024071502", "QuitPk",
            actionType = pkState.toString(),
            pageType = LiveModeManager.getCurrentMode().value.toString(),
            roomId = roomId,
            userId = LivePlayerHelper.getInstance().getLiveId().toString(),
            result = if (isSuccess) "success" else "fail",
        )
        MethodTracer.o(107724)
    }

    fun reportOtherPkResult(liveId: Long, roomId: String, targetLiveId: Long, targetRoomId: Long) {
        MethodTracer.i(107725)
        // Apart from the mode, every id here comes from the caller and is placed by name. Result
        // is always "success".
        Cobuber.reportResult(
            "RB2024071503", "OtherPk", pageType = LiveModeManager.getCurrentMode().value.toString(),
            roomId = roomId,
            userId = liveId.toString(), result = "success", targetUserId = targetLiveId.toString(),
            actionType = targetRoomId.toString(),
        )
        MethodTracer.o(107725)
    }

    /**
     * The card's exposure info is "1" when folded and "2" otherwise.
     */
    fun reportPkCardFold(fold: Boolean) {
        MethodTracer.i(107726)
        // No room id is passed; mode and liveId are named. The live id is turned into text by
        // string interpolation rather than toString.
        Cobuber.reportExposure(
            "EE2024071501", "PK卡片", "直播间", "room",
            mode = LiveModeManager.getCurrentMode().value.toString(),
            liveId = "${LivePlayerHelper.getInstance().getLiveId()}", info = if (fold) "1" else "2"
        )
        MethodTracer.o(107726)
    }

    /**
     * 弹窗曝光
     */
    fun reportCrossRoomInviteShow(pkType: Int) {
        MethodTracer.i(107728)
        // Invite events go through SpiderBuriedPointManager's view-screen report instead of
        // Cobuber, with the fields set on a builder.
        val spiderBuriedPoint = SpiderBuriedPointManager.get()
        spiderBuriedPoint.reportViewScreen(
            SpiderBuriedPointOption.Builder().apply {
                eventId("AVS2025011301")
                title("跨厅PK邀请弹窗")
                // Only pkType 2 gets the directed-invite source label; any other value gets the
                // system-random-distribution label.
                source(
                    if (pkType == 2)
                        "定向邀请"
                    else "系统随机分发邀请"
                )
            }.build()
        )
        MethodTracer.o(107728)
    }

    /**
     * 处理PK邀请
     * @param result 处理结果
     */
    fun reportInviteHandled(liveId: Long, pkType: Int?, result: String) {
        MethodTracer.i(107729)
        val spiderBuriedPoint = SpiderBuriedPointManager.get()
        spiderBuriedPoint.reportResult(
            SpiderBuriedPointOption.Builder().apply {
                eventId("RB2025011301")
                actionName("跨厅PK邀请处理")
                liveId(liveId.toString())
                result(result)
                // pkType is nullable here. A null compares unequal to 2, so it falls into the
                // system-random-distribution label, the same as any other non-2 value.
                source(
                    if (pkType == 2)
                        "定向邀请"
                    else "系统随机分发邀请"
                )
            }.build()
        )
        MethodTracer.o(107729)
    }
}
