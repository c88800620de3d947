/*
 * Turns PK actions in a live room into analytics reports, one method per tracked action. Most
 * methods send a fixed position ID, block name and page fields through Cobuber's reportClick,
 * reportExposure or reportResult. They read the current mode from LiveModeManager and, unless the
 * caller supplies it, the live ID from LivePlayerHelper at the moment of the call. The two
 * cross-room invite methods instead fill a SpiderBuriedPointOption builder and hand its jsonObject
 * to SpiderBuriedPointManager. The object keeps no state of its own, and each method brackets its
 * body with a MethodTracer.i and MethodTracer.o pair that share one number.
 */
package com.zentezo.zalnera.live.service.roomPk.buriedPoint

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.live.service.common.utils.LivePlayerHelper
import com.zentezo.zalnera.live.service.roomPk.LivePKHelper
import com.zentezo.zalnera.live.service.roomToolbar.manager.LiveModeManager
import com.zentezo.spider.buried.point.bean.SpiderBuriedPointOption
import com.zentezo.spider.buried.point.manager.SpiderBuriedPointManager
import com.zalnera.common.cobub.Cobuber

object LivePKCobuber {

    /**
     * 埋点：进入PK入口
     */
    fun trackPkEntry(roomId: String) {
        // The number given to MethodTracer.i here matches the MethodTracer.o call at the end of
        // the method, and each method below follows the same pairing with its own number.
        MethodTracer.i(15139)
        // Mode and live ID are looked up on every call rather than cached, so the report carries
        // whatever mode and live ID are current when the entry is clicked.
        Cobuber.reportClick(
            posId = "AC2024071501",
            blockName = "PK入口",
            posDesc = "直播间",
            pageType = "room",
            mode = LiveModeManager.getCurrentMode().value.toString(),
            roomId = roomId,
            liveId = LivePlayerHelper.getInstance().liveId.toString()
        )
        MethodTracer.o(15139)
    }

    /**
     * 埋点：展开PK匹配弹窗
     */
    fun trackExpandMatchPopup(roomId: String, expandType: Int) {
        MethodTracer.i(15142)
        // expandType is sent as text in the info field. For example, 1 is sent as "1".
        Cobuber.reportClick(
            posId = "AC2024071504",
            blockName = "展开PK匹配弹窗",
            posDesc = "直播间",
            pageType = "room",
            mode = LiveModeManager.getCurrentMode().value.toString(),
            roomId = roomId,
            liveId = LivePlayerHelper.getInstance().liveId.toString(),
            info = expandType.toString()
        )
        MethodTracer.o(15142)
    }

    /**
     * 埋点：收起PK匹配弹窗
     */
    fun trackCollapseMatchPopup(roomId: String) {
        MethodTracer.i(15141)
        // Same fields as the expand report but without info, so a collapse cannot be told apart by
        // expand type.
        Cobuber.reportClick(
            posId = "AC2024071503",
            blockName = "收起PK匹配弹窗",
            posDesc = "直播间",
            pageType = "room",
            mode = LiveModeManager.getCurrentMode().value.toString(),
            roomId = roomId,
            liveId = LivePlayerHelper.getInstance().liveId.toString()
        )
        MethodTracer.o(15141)
    }

    /**
     * 退出PK
     */
    fun trackQuitPk() {
        MethodTracer.i(15140)
        // The info field carries LivePKHelper.getRoundScore() as read at the moment of reporting.
        Cobuber.reportClick(
            posId = "AC2024071502",
            blockName = "退出PK",
            posDesc = "直播间",
            pageType = "room",
            mode = LiveModeManager.getCurrentMode().value.toString(),
            roomId = "",
            liveId = LivePlayerHelper.getInstance().liveId.toString(),
            info = LivePKHelper.getRoundScore().toString()
        )
        MethodTracer.o(15140)
    }

    /**
     * 埋点：PK入口曝光
     */
    fun trackPkEntryExposure() {
        MethodTracer.i(15138)
        // Unlike the methods above, this one reports an exposure rather than a click, with the
        // same page fields.
        Cobuber.reportExposure(
            posId = "EE2026082401",
            blockName = "PK入口",
            posDesc = "直播间",
            pageType = "room",
            mode = LiveModeManager.getCurrentMode().value.toString(),
            roomId = "",
            liveId = LivePlayerHelper.getInstance().liveId.toString(),
        )
        MethodTracer.o(15138)
    }

    /**
     * 埋点: PK卡片曝光
     */
    fun trackPkCardFold(fold: Boolean) {
        MethodTracer.i(15150)
        // info encodes the fold flag, so fold = true is sent as "1" and fold = false as "2". No
        // roomId argument is passed in this report.
        Cobuber.reportExposure(
            posId = "EE2024071501",
            blockName = "PK卡片",
            posDesc = "直播间",
            pageType = "room",
            mode = LiveModeManager.getCurrentMode().value.toString(),
            liveId = LivePlayerHelper.getInstance().liveId.toString(),
            info = if (fold) "1" else "2"
        )
        MethodTracer.o(15150)
    }

    /**
     * 拖动PK卡片
     */
    fun trackPkCardDrag() {
        MethodTracer.i(15151)
        // Only mode and live ID identify the context here, because no roomId or target fields are
        // passed.
        Cobuber.reportClick(
            posId = "AC2024071509",
            blockName = "拖动PK卡片",
            posDesc = "直播间",
            pageType = "room",
            mode = LiveModeManager.getCurrentMode().value.toString(),
            liveId = LivePlayerHelper.getInstance().liveId.toString()
        )
        MethodTracer.o(15151)
    }

    /**
     * Reports the cross-room invite popup's exposure through SpiderBuriedPointManager rather than
     * Cobuber. The exclusive ID, title, source label and the current live ID as page business ID
     * are set on a builder, and the builder's jsonObject is sent.
     */
    fun trackCrossRoomInvite(pkType: Int) {
        MethodTracer.i(15152);
        val instance = SpiderBuriedPointManager.get()
        val options = SpiderBuriedPointOption.Builder()
        options.setExclusiveId("AVS2025011301")
        options.setTitle("跨厅PK邀请弹窗")
        // Only pkType 2 picks the directed-invite label, and every other value picks the
        // random-distribution label. For example, 2 gives "定向邀请" and 1 gives "系统随机分发邀请".
        options.setSource(if (pkType == 2) "定向邀请" else "系统随机分发邀请")
        options.setPageBusinessId(LivePlayerHelper.getInstance().liveId.toString())
        instance.reportExposure(options.jsonObject)
        MethodTracer.o(15152);
    }

    /**
     * This is the result report for the same invite. Here the page business ID comes from the
     * liveId argument rather than LivePlayerHelper, and result is passed unchanged to
     * setIsSuccess.
     */
    fun trackCrossRoomInviteResult(
        liveId: Long,
        pkType: Int?,
        result:String
    ) {
        MethodTracer.i(15153);
        val instance = SpiderBuriedPointManager.get()
        val options = SpiderBuriedPointOption.Builder()
        options.setExclusiveId("RB2025011301")
        options.setResultType("跨厅PK邀请处理")
        options.setPageBusinessId(liveId.toString())
        options.setIsSuccess(result)
        // pkType is nullable here, and null is not equal to 2, so a null pkType reports the
        // random-distribution label.
        options.setSource(if (pkType == 2) "定向邀请" else "系统随机分发邀请")
        instance.reportResult(options.jsonObject)
        MethodTracer.o(15153);
    }

    /**
     * 加入其他用户PK
     */
    fun trackOtherPk(
        liveId: Long,
        roomId: String,
        targetLiveId: Long,
        targetRoomId: Long
    ) {
        // In this result report, pageType holds the current mode value rather than "room", and
        // userId holds the liveId argument rather than the helper's live ID.
        MethodTracer.i(15149)
        // The target room id goes in actionType, and result is always "success". Call this only after
        // the join has succeeded.
        Cobuber.reportResult(
            posId = "RB2024071503",
            actionName = "OtherPk",
            actionType = targetRoomId.toString(),
            pageType = LiveModeManager.getCurrentMode().value.toString(),
            roomId = roomId,
            userId = liveId.toString(),
            targetUserId = targetLiveId.toString(),
            result = "success"
        )
        MethodTracer.o(15149)
    }

    /**
     * 退出PK
     * @param pkState PK状态
     * @param isSuccess 是否成功退出 true 成功 false 失败
     */
    fun trackQuitPkResult(
        pkState: Int,
        roomId: String,
        isSuccess: Boolean
    ) {
        // userId is the current live ID from LivePlayerHelper. For example, pkState 3 with
        // isSuccess false is sent as actionType "3" and result "fail".
        MethodTracer.i(15148)
        // actionType carries the numeric PK state, and result carries "success" or "fail" from
        // isSuccess.
        Cobuber.reportResult(
            posId = "RB2024071502",
            actionName = "QuitPk",
            actionType = pkState.toString(),
            pageType = LiveModeManager.getCurrentMode().value.toString(),
            roomId = roomId,
            userId = LivePlayerHelper.getInstance().liveId.toString(),
            result = if (isSuccess) "success" else "fail"
        )
        MethodTracer.o(15148)
    }

    /**
     * 邀请PK
     * @param roomId 房间ID
     * @param targetUid 目标用户ID
     */
    fun trackOpenPk(
        roomId: String,
        targetUid:Long
    ) {
        // No actionType is passed, so the report identifies the invitee only through targetUserId,
        // for example targetUid 42 becomes "42".
        MethodTracer.i(15147)
        // result is always "success", so this records only invites that went out.
        Cobuber.reportResult(
            posId = "RB2024071501",
            actionName = "OpenPk",
            pageType = LiveModeManager.getCurrentMode().value.toString(),
            roomId = roomId,
            userId = LivePlayerHelper.getInstance().liveId.toString(),
            targetUserId = targetUid.toString(),
            result = "success"
        )
        MethodTracer.o(15147)
    }

    /**
     * 对方头像 PK匹配弹框点击对方头像
     * @param roomId 房间ID
     * @param targetId 目标用户ID
     */
    fun trackOpponentAvatar(roomId: String, targetId: Long) {
        MethodTracer.i(15143)
        // This click belongs to the PK match popup rather than the live room, and the tapped
        // opponent's ID is sent as targetUserId.
        Cobuber.reportClick(
            posId = "AC2024071507",
            blockName = "对方头像",
            posDesc = "PK匹配弹窗",
            pageType = "room",
            mode = LiveModeManager.getCurrentMode().value.toString(),
            roomId = roomId,
            liveId = LivePlayerHelper.getInstance().liveId.toString(),
            targetUserId = targetId.toString()
        )
        MethodTracer.o(15143)
    }

    /**
     * 断开声音连接 PK头像菜单弹框
     * @param roomId 房间ID
     * @param targetId 目标用户ID
     *
     */
    fun trackDisconnectVoice(roomId: String, targetId: Long) {
        MethodTracer.i(15144)
        // The disconnect and restore voice reports send identical fields and differ only in posId
        // and blockName, so the two actions are told apart by those two values.
        Cobuber.reportClick(
            posId = "AC2024071505",
            blockName = "断开声音连接",
            posDesc = "PK头像菜单弹窗",
            pageType = "room",
            mode = LiveModeManager.getCurrentMode().value.toString(),
            roomId = roomId,
            liveId = LivePlayerHelper.getInstance().liveId.toString(),
            targetUserId = targetId.toString()
        )
        MethodTracer.o(15144)
    }

    /**
     * 恢复声音连接 PK头像菜单弹框
     * @param roomId 房间ID
     * @param targetId 目标用户ID
     *
     */
    fun trackRestoreVoice(roomId: String, targetId: Long) {
        MethodTracer.i(15145)
        // Counterpart of the disconnect report, with the same avatar-menu posDesc and the same
        // target fields.
        Cobuber.reportClick(
            posId = "AC2024071506",
            blockName = "恢复声音连接",
            posDesc = "PK头像菜单弹窗",
            pageType = "room",
            mode = LiveModeManager.getCurrentMode().value.toString(),
            roomId = roomId,
            liveId = LivePlayerHelper.getInstance().liveId.toString(),
            targetUserId = targetId.toString()
        )
        MethodTracer.o(15145)
    }

    /**
     * 进入对方房间 PK头像菜单弹框
     * @param roomId 房间ID
     * @param targetLiveId 目标直播ID
     * @param targetRoomId 目标房间ID
     * @param targetId 目标用户ID
     *
     */
    fun trackEnterOpponentRoom(
        liveId: Long,
        roomId: String,
        targetLiveId: Long,
        targetRoomId: Long,
        targetId: Long
    ) {
        MethodTracer.i(15146)
        // The caller supplies the live ID. The target room id is sent in the targetRoomId field.
        Cobuber.reportClick(
            posId = "AC2024071508",
            blockName = "进入对方房间",
            posDesc = "PK头像菜单弹窗",
            pageType = "room",
            mode = LiveModeManager.getCurrentMode().value.toString(),
            roomId = roomId,
            liveId = liveId.toString(),
            targetLiveId = targetLiveId.toString(),
            targetRoomId = targetRoomId.toString(),
            targetUserId = targetId.toString()
        )
        MethodTracer.o(15146)
    }
}
