package com.dorvinia.cylavik.livebusiness.interactiveplay.cobub

import com.zentezo.spider.buried.point.bean.SpiderBuriedPointOption
import com.zentezo.spider.buried.point.manager.SpiderBuriedPointManager
import com.zalnera.common.cobub.Cobuber
import com.dorvinia.cylavik.livebusiness.liveplayer.LivePlayerHelper

object LiveInteractiveCobuber {

    /**
     * Null names are sent as empty strings, so the event is still recorded.
     */
    fun trackOrderDialog(interactiveName: String?) {
        Cobuber.onExposure(
            eventId = "互动玩法下单弹窗",
            eleCur = interactiveName.orEmpty(),
            liveId = LivePlayerHelper.getInstance().liveId.toString(),
            businessType = 1,
        )
    }

    fun trackSelectDialog() {
        Cobuber.onExposure(
            eventId = "互动玩法选择弹窗",
            liveId = LivePlayerHelper.getInstance().liveId.toString(),
            businessType = 1,
        )
    }

    fun trackSelectTip(interactiveName: String?) {
        Cobuber.onClick(
            eventId = "互动玩法",
            evtName = "互动玩法选择弹窗",
            liveId = LivePlayerHelper.getInstance().liveId.toString(),
            eletCur = interactiveName.orEmpty(),
            businessType = 1,
        )
    }

    fun showTipDialog(interactiveName: String?) {
        Cobuber.onClick(
            eventId = "麦下聊聊",
            evtName = "互动玩法提示弹窗",
            liveId = LivePlayerHelper.getInstance().liveId.toString(),
            eletCur = interactiveName.orEmpty(),
            businessType = 1,
        )
    }

    /**
     * Unlike the other click events, songInfo fills eletCur and the play name moves to featureCur,
     * so the two arguments must not be swapped.
     */
    fun trackSendNow(interactiveName: String?, songInfo: String?) {
        Cobuber.onClick(
            eventId = "立即送出",
            evtName = "互动玩法下单弹窗",
            liveId = LivePlayerHelper.getInstance().liveId.toString(),
            eletCur = songInfo.orEmpty(),
            featureCur = interactiveName.orEmpty(),
            businessType = 1,
        )
    }

    fun trackOnMic(interactiveName: String?) {
        Cobuber.onClick(
            eventId = "立即上麦",
            evtName = "互动玩法提示弹窗",
            liveId = LivePlayerHelper.getInstance().liveId.toString(),
            eletCur = interactiveName.orEmpty(),
            businessType = 1,
        )
    }

    fun trackInteractOrder(interactiveName: String?, toUserId: String?, success: Boolean) {
        // The live id goes in customId and the target user in onToId; a null toUserId is sent as
        // an empty string. The outcome is only ever "success" or "fail".
        Cobuber.onResult(
            methodName = "InteractOrder",
            customId = LivePlayerHelper.getInstance().liveId.toString(),
            onToId = toUserId.orEmpty(),
            stacode = if (success) "success" else "fail",
            desc = interactiveName.orEmpty(),
            businessType = 1,
        )
    }

    /**
     * Takes the live id as a parameter instead of reading LivePlayerHelper, so it reports the
     * caller's room even when the player is on a different one.
     */
    fun trackOrderOpen(liveId: Long) {
        val manager = SpiderBuriedPointManager.get()
        val builder = SpiderBuriedPointOption.Builder()
        builder.setEvtName("互动玩法订单弹窗")
        builder.liveId(liveId.toString())
        manager.reportExposure(builder.build())
    }

    /**
     * This shares its event name with trackOrderOpen. The two differ only by click versus exposure
     * and the fixed eleCur, and the order id is sent as toId.
     */
    fun trackOrderConfirm(liveId: Long, orderId: Long, playWayName: String) {
        val manager = SpiderBuriedPointManager.get()
        val builder = SpiderBuriedPointOption.Builder()
        builder.setEvtName("互动玩法订单弹窗")
        builder.liveId(liveId.toString())
        builder.setToId(orderId.toString())
        builder.setEleCur("确认完成")
        builder.setFeatureCur(playWayName)
        manager.reportClick(builder.build())
    }
}
