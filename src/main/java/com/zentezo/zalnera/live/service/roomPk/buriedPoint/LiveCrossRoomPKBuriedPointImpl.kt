/*
 * Builds analytics events for the cross-room PK feature and sends each one to
 * SpiderBuriedPointManager as a click, exposure or screen-view report. Every public method fills a
 * SpiderBuriedPointOption.Builder with a fixed exclusive id and title, usually an element name,
 * and the live-room id as page business id, then passes the builder's jsonObject to the reporter.
 * Room ids come either from a liveId argument or from the current LivePlayerHelper instance. The
 * exit-PK click also reads the current PK stage and live mode from LiveCrossRoomPKManager and
 * LiveModeManager at call time. The class keeps no fields of its own, so its methods can be called
 * in any order.
 */
package com.zentezo.zalnera.live.service.roomPk.buriedPoint

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.live.service.common.utils.LivePlayerHelper
import com.zentezo.zalnera.live.service.roomPk.bean.define.LiveCrossRoomPKMatchStage
import com.zentezo.zalnera.live.service.roomPk.bean.getMatchStage
import com.zentezo.zalnera.live.service.roomPk.manager.LiveCrossRoomPKManager
import com.zentezo.zalnera.live.service.roomToolbar.manager.LiveModeManager
import com.zentezo.spider.buried.point.bean.SpiderBuriedPointOption
import com.zentezo.spider.buried.point.manager.SpiderBuriedPointManager

class LiveCrossRoomPKBuriedPointImpl {

    /**
     * Turns the current PK stage into the string code sent as the element business type of the
     * exit-PK click, where MATCHING through PUNISH map to "1" through "5". When there is no
     * current PK info, getMatchStage() is skipped and pkStage is null. In that case, or for any
     * other stage, the else branch sends getPkStatus() as text instead.
     */
    private fun getPkStageCode(): String = MethodTracer.invokeOut(15137) {
        val pkManager = LiveCrossRoomPKManager
        val pkStage = pkManager.getCurrentPkInfo()?.getMatchStage()
        when (pkStage) {
            LiveCrossRoomPKMatchStage.MATCHING -> "1"
            LiveCrossRoomPKMatchStage.FIGHTING -> "2"
            LiveCrossRoomPKMatchStage.FINISHED -> "3"
            LiveCrossRoomPKMatchStage.RESULT -> "4"
            LiveCrossRoomPKMatchStage.PUNISH -> "5"
            else -> pkManager.getPkStatus().toString()
        }
    }

    companion object
    /**
     * Click on the cancel button of the random-matching popup. The room id is read from the player
     * helper when the report is made, not passed in by the caller.
     */
    fun reportCancelRandomMatch() = MethodTracer.invokeOut(15131) {
        SpiderBuriedPointManager.get().reportClick(SpiderBuriedPointOption.Builder().apply {
            setExclusiveId("AC2026082402")
            setElementName("取消匹配")
            setTitle("跨厅PK-随机匹配中弹窗")
            setPageBusinessId(LivePlayerHelper.getInstance().liveId.toString())
        }.jsonObject)
    }

    /**
     * This method, like the others that take liveId: Long?, does not reject a null id. Kotlin's
     * toString() on null gives the text "null", which then becomes the page business id.
     */
    fun reportEnterOpponentRoom(liveId: Long?) = MethodTracer.invokeOut(15133) {
        SpiderBuriedPointManager.get().reportClick(SpiderBuriedPointOption.Builder().apply {
            setExclusiveId("AC2026082405")
            setElementName("进入对方直播间")
            setTitle("直播间-跨厅PK设置弹窗")
            setPageBusinessId(liveId.toString())
        }.jsonObject)
    }

    fun reportGrabFirstKillCard(liveId: Long?) = MethodTracer.invokeOut(15134) {
        SpiderBuriedPointManager.get().reportClick(SpiderBuriedPointOption.Builder().apply {
            setExclusiveId("AC2026082406")
            setElementName("抢")
            setTitle("直播间PK卡片-首杀时刻")
            setPageBusinessId(liveId.toString())
        }.jsonObject)
    }

    fun reportSurpriseGiftCard(liveId: Long?) = MethodTracer.invokeOut(15135) {
        SpiderBuriedPointManager.get().reportClick(SpiderBuriedPointOption.Builder().apply {
            setExclusiveId("AC2026082407")
            setElementName("送")
            setTitle("直播间PK卡片-惊喜时刻")
            setPageBusinessId(liveId.toString())
        }.jsonObject)
    }

    /**
     * Click on the voice-link option in the PK settings popup. A true flag records "断开"
     * (disconnect) as element content, and false records "恢复" (restore).
     */
    fun reportVoiceLinkSetting(liveId: Long?, isDisconnectLink: Boolean) = MethodTracer.invokeOut(15132) {
        SpiderBuriedPointManager.get().reportClick(SpiderBuriedPointOption.Builder().apply {
            setExclusiveId("AC2026082404")
            setElementName("声音连麦")
            setTitle("直播间-跨厅PK设置弹窗")
            setPageBusinessId(liveId.toString())
            setElementBusinessContent(if (isDisconnectLink) "断开" else "恢复")
        }.jsonObject)
    }

    /**
     * Click on the exit-PK button. Unlike the other clicks, it also sets the page type, the
     * current live mode as page business type, the room id as menu, and the stage code from
     * getPkStageCode().
     */
    fun reportExitPk() = MethodTracer.invokeOut(15136) {
        SpiderBuriedPointManager.get().reportClick(SpiderBuriedPointOption.Builder().apply {
            setExclusiveId("AC2024071502")
            setElementName("退出PK")
            setPageType("room")
            // The mode value is read at call time, so a report sent after a mode change carries
            // the new mode.
            setPageBusinessType(LiveModeManager.getCurrentMode().value.toString())
            setTitle("直播间")
            setMenu(LivePlayerHelper.getInstance().liveId.toString())
            setPageBusinessId(LivePlayerHelper.getInstance().liveId.toString())
            setElementBusinessType(getPkStageCode())
        }.jsonObject)
    }

    fun reportMinimizeRandomMatchPopup() = MethodTracer.invokeOut(15130) {
        SpiderBuriedPointManager.get().reportClick(SpiderBuriedPointOption.Builder().apply {
            setExclusiveId("AC2026082401")
            setElementName("最小化")
            setTitle("跨厅PK-随机匹配中弹窗")
            setPageBusinessId(LivePlayerHelper.getInstance().liveId.toString())
        }.jsonObject)
    }

    /**
     * Exposure of the PK card. modeType goes straight through as page business type and may be
     * null, and the room id fills both menu and page business id, as in the exit-PK click.
     */
    fun reportPkCardShown(liveId:Long?,modeType: String?, stage: String?) = MethodTracer.invokeOut(15128) {
        // Exposure reports go through reportExposure(), while the AC click reports above go through reportClick().
        SpiderBuriedPointManager.get().reportExposure(SpiderBuriedPointOption.Builder().apply {
            setExclusiveId("EE2024071501")
            setElementName("PK卡片")
            setTitle("直播间")
            setPageType("room")
            setPageBusinessType(modeType)
            setPageBusinessId(liveId.toString())
            setMenu(liveId.toString())
            // The stage is optional: when it is null, no element business content is set at all,
            // rather than the text "null" being sent.
            stage?.let { setElementBusinessContent(it) }
        }.jsonObject)
    }

    /**
     * Exposure of the exit-PK entry. Unlike its click counterpart, it carries only the room id,
     * with no stage or mode.
     */
    fun reportExitPkEE() = MethodTracer.invokeOut(15129) {
        SpiderBuriedPointManager.get().reportExposure(SpiderBuriedPointOption.Builder().apply {
            setExclusiveId("EE2026082407")
            setElementName("退出PK")
            setTitle("直播间")
            setPageBusinessId(LivePlayerHelper.getInstance().liveId.toString())
        }.jsonObject)
    }

    /**
     * Exposure of the first-kill card's grab button. It mirrors reportGrabFirstKillCard, sending
     * the same element name, title and room id under a different exclusive id and report channel.
     */
    fun reportGrabFirstKillCardEE(liveId: Long?) = MethodTracer.invokeOut(15126) {
        SpiderBuriedPointManager.get().reportExposure(SpiderBuriedPointOption.Builder().apply {
            setExclusiveId("EE2026082405")
            setElementName("抢")
            setTitle("直播间PK卡片-首杀时刻")
            setPageBusinessId(liveId.toString())
        }.jsonObject)
    }

    fun reportSurpriseGiftCardEE(liveId: Long?) = MethodTracer.invokeOut(15127) {
        SpiderBuriedPointManager.get().reportExposure(SpiderBuriedPointOption.Builder().apply {
            setExclusiveId("EE2026082406")
            setElementName("送")
            setTitle("直播间PK卡片-惊喜时刻")
            setPageBusinessId(liveId.toString())
        }.jsonObject)
    }

    /**
     * Exposure counterpart of reportEnterOpponentRoom, identical apart from the exclusive id and
     * the report channel.
     */
    fun reportEnterOpponentRoomEE(liveId: Long?) = MethodTracer.invokeOut(15125) {
        SpiderBuriedPointManager.get().reportExposure(SpiderBuriedPointOption.Builder().apply {
            setExclusiveId("EE2026082404")
            setElementName("进入对方直播间")
            setTitle("直播间-跨厅PK设置弹窗")
            setPageBusinessId(liveId.toString())
        }.jsonObject)
    }

    /**
     * Exposure counterpart of reportVoiceLinkSetting, with the same mapping from the true/false
     * flag to element content.
     */
    fun reportVoiceLinkSettingEE(liveId: Long?, isDisconnectLink: Boolean) = MethodTracer.invokeOut(15124) {
        SpiderBuriedPointManager.get().reportExposure(SpiderBuriedPointOption.Builder().apply {
            setExclusiveId("EE2026082403")
            setElementName("声音连麦")
            setTitle("直播间-跨厅PK设置弹窗")
            setPageBusinessId(liveId.toString())
            setElementBusinessContent(if (isDisconnectLink) "断开" else "恢复")
        }.jsonObject)
    }

    fun reportMatchConfirmPopup() = MethodTracer.invokeOut(15121) {
        // The AVS popup reports go through reportViewScreen() and carry no element name.
        SpiderBuriedPointManager.get().reportViewScreen(SpiderBuriedPointOption.Builder().apply {
            setExclusiveId("AVS2026082401")
            setTitle("跨厅PK-随机匹配二次确认弹窗")
            setPageBusinessId(LivePlayerHelper.getInstance().liveId.toString())
        }.jsonObject)
    }

    /**
     * Screen view of the random-matching popup. It shares its title with the cancel and minimize
     * clicks.
     */
    fun reportRandomMatchPopup() = MethodTracer.invokeOut(15122) {
        SpiderBuriedPointManager.get().reportViewScreen(SpiderBuriedPointOption.Builder().apply {
            setExclusiveId("AVS2026082402")
            setTitle("跨厅PK-随机匹配中弹窗")
            setPageBusinessId(LivePlayerHelper.getInstance().liveId.toString())
        }.jsonObject)
    }

    /**
     * Screen view of the result popup. The caller's business type is forwarded as it is, null
     * included, while the room id comes from the player helper.
     */
    fun reportResultPopup(pageBusinessType: String?) = MethodTracer.invokeOut(15123) {
        SpiderBuriedPointManager.get().reportViewScreen(SpiderBuriedPointOption.Builder().apply {
            setExclusiveId("AVS2026082403")
            setTitle("跨厅PK-结果公布弹窗")
            setPageBusinessType(pageBusinessType)
            setPageBusinessId(LivePlayerHelper.getInstance().liveId.toString())
        }.jsonObject)
    }
}
