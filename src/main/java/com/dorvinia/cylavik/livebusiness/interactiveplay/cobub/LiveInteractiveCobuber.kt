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
        Cobuber.reportViewScreen(
            title = "互动玩法下单弹窗",
            pageBusinessType = interactiveName.orEmpty(),
            pageBusinessId = LivePlayerHelper.getInstance().liveId.toString(),
            policyMode = 1,
        )
    }

    fun trackSelectDialog() {
        Cobuber.reportViewScreen(
            title = "互动玩法选择弹窗",
            pageBusinessId = LivePlayerHelper.getInstance().liveId.toString(),
            policyMode = 1,
        )
    }

    fun trackSelectTip(interactiveName: String?) {
        Cobuber.trackAppClick(
            elementName = "互动玩法",
            title = "互动玩法选择弹窗",
            pageBusinessId = LivePlayerHelper.getInstance().liveId.toString(),
            elementBusinessContent = interactiveName.orEmpty(),
            policyMode = 1,
        )
    }

    fun showTipDialog(interactiveName: String?) {
        Cobuber.trackAppClick(
            elementName = "麦下聊聊",
            title = "互动玩法提示弹窗",
            pageBusinessId = LivePlayerHelper.getInstance().liveId.toString(),
            elementBusinessContent = interactiveName.orEmpty(),
            policyMode = 1,
        )
    }

    /**
     * Unlike the other click events, songInfo fills the element content and the play name moves to the page business type,
     * so the two arguments must not be swapped.
     */
    fun trackSendNow(interactiveName: String?, songInfo: String?) {
        Cobuber.trackAppClick(
            elementName = "立即送出",
            title = "互动玩法下单弹窗",
            pageBusinessId = LivePlayerHelper.getInstance().liveId.toString(),
            elementBusinessContent = songInfo.orEmpty(),
            pageBusinessType = interactiveName.orEmpty(),
            policyMode = 1,
        )
    }

    fun trackOnMic(interactiveName: String?) {
        Cobuber.trackAppClick(
            elementName = "立即上麦",
            title = "互动玩法提示弹窗",
            pageBusinessId = LivePlayerHelper.getInstance().liveId.toString(),
            elementBusinessContent = interactiveName.orEmpty(),
            policyMode = 1,
        )
    }

    fun trackInteractOrder(interactiveName: String?, toUserId: String?, success: Boolean) {
        // The live id goes in pageBusinessId and the target user in toUserId; a null toUserId is
        // sent as an empty string. The outcome is only ever "success" or "fail".
        Cobuber.reportResultBack(
            resultType = "InteractOrder",
            pageBusinessId = LivePlayerHelper.getInstance().liveId.toString(),
            toUserId = toUserId.orEmpty(),
            isSuccess = if (success) "success" else "fail",
            elementBusinessContent = interactiveName.orEmpty(),
            policyMode = 1,
        )
    }

    /**
     * Takes the live id as a parameter instead of reading LivePlayerHelper, so it reports the
     * caller's room even when the player is on a different one.
     */
    fun trackOrderOpen(liveId: Long) {
        val manager = SpiderBuriedPointManager.get()
        val builder = SpiderBuriedPointOption.Builder()
        builder.setTitle("互动玩法订单弹窗")
        builder.liveId(liveId.toString())
        manager.reportExposure(builder.build())
    }

    /**
     * This shares its event name with trackOrderOpen. The two differ only by click versus exposure
     * and the fixed element name, and the order id is sent as the element business id.
     */
    fun trackOrderConfirm(liveId: Long, orderId: Long, playWayName: String) {
        val manager = SpiderBuriedPointManager.get()
        val builder = SpiderBuriedPointOption.Builder()
        builder.setTitle("互动玩法订单弹窗")
        builder.liveId(liveId.toString())
        builder.setElementBusinessId(orderId.toString())
        builder.setElementName("确认完成")
        builder.setElementBusinessContent(playWayName)
        manager.reportClick(builder.build())
    }
}
