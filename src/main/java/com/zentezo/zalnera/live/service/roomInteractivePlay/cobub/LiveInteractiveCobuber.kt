package com.zentezo.zalnera.live.service.roomInteractivePlay.cobub

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.live.service.common.utils.LivePlayerHelper
import com.zentezo.spider.buried.point.bean.SpiderBuriedPointOption
import com.zentezo.spider.buried.point.manager.SpiderBuriedPointManager
import com.zalnera.common.cobub.Cobuber

/**
 * 互动玩法埋点上报
 */
internal object LiveInteractiveCobuber {
    /**
     * 下单弹窗展示
     * 上报key：互动玩法下单弹窗
     * @param interactiveName 玩法名称
     */
    fun trackOrderPopup(interactiveName: String?) {
        MethodTracer.i(14679)
        // A null interactiveName is sent as an empty string, so the exposure always carries a name
        // field; the live id comes from the current player, not from a parameter.
        Cobuber.reportViewScreen(
            title = "互动玩法下单弹窗",
            pageBusinessType = interactiveName ?: "",
            pageBusinessId = LivePlayerHelper.getInstance().liveId.toString(),
            policyMode = 1
        )
        MethodTracer.o(14679)
    }

    /**
     * 玩法选择弹窗展示
     * 上报 key：互动玩法选择弹窗
     */
    fun trackPlayWaySelectDialog() {
        MethodTracer.i(14678)
        // Unlike the order popup, no name is known when the selection dialog opens, so the page
        // business type is left out.
        Cobuber.reportViewScreen(
            title = "互动玩法选择弹窗",
            pageBusinessId = LivePlayerHelper.getInstance().liveId.toString(),
            policyMode = 1
        )
        MethodTracer.o(14678)
    }

    /**
     * 下单弹窗中点击立即送出
     * 上报 key：互动玩法下单弹窗
     * @param interactiveName 玩法名称
     * @param songInfo 歌曲信息
     */
    fun trackSongOrderDialog(interactiveName: String?, songInfo: String?) {
        MethodTracer.i(14684)
        // The name goes in the page business type and the song info in the element content; every
        // report in this object is batched (policy mode 1).
        Cobuber.trackAppClick(
            elementName = "立即送出",
            title = "互动玩法下单弹窗",
            pageBusinessType = interactiveName?:"",
            pageBusinessId = LivePlayerHelper.getInstance().liveId.toString(),
            elementBusinessContent = songInfo?:"",
            policyMode = 1
        )
        MethodTracer.o(14684)
    }

    /**
     * 提示弹窗中点击麦下聊聊
     * 上报 key：互动玩法提示弹窗
     * @param interactiveName 玩法名称
     */
    fun trackHintDialog(interactiveName: String?) {
        MethodTracer.i(14685)
        // Here the name is the element content, not the page business type as in
        // trackSongOrderDialog; dashboards reading this key expect that field.
        Cobuber.trackAppClick(
            elementName = "麦下聊聊",
            title = "互动玩法提示弹窗",
            pageBusinessId = LivePlayerHelper.getInstance().liveId.toString(),
            elementBusinessContent = interactiveName?:"",
            policyMode = 1
        )
        MethodTracer.o(14685)
    }

    /**
     * 提示弹窗中点击立即上麦
     * 上报 key：互动玩法提示弹窗
     * @param interactiveName 玩法名称
     */
    fun trackImmediateOnMic(interactiveName: String?) {
        MethodTracer.i(14686)
        Cobuber.trackAppClick(
            elementName = "立即上麦",
            title = "互动玩法提示弹窗",
            pageBusinessId = LivePlayerHelper.getInstance().liveId.toString(),
            elementBusinessContent = interactiveName?:"",
            policyMode = 1
        )
        MethodTracer.o(14686)
    }

    /**
     * Reports the order submission result; success maps to the literal "success" or "fail", and
     * null ids or names become empty strings.
     */
    fun trackInteractOrder(interactiveName: String?, toUserId: String?, success: Boolean){
        MethodTracer.i(14687)
        Cobuber.reportResultBack(
            resultType = "InteractOrder",
            pageBusinessId = LivePlayerHelper.getInstance().liveId.toString(),
            toUserId = toUserId?:"",
            isSuccess = if(success) "success" else "fail",
            elementBusinessContent = interactiveName?:"",
            policyMode = 1
        )
        MethodTracer.o(14687)
    }

    fun trackPlayWaySelect(interactiveName: String?) {
        MethodTracer.i(14683)
        Cobuber.trackAppClick(
            elementName = "互动玩法",
            title = "互动玩法选择弹窗",
            pageBusinessId = LivePlayerHelper.getInstance().liveId.toString(),
            elementBusinessContent = interactiveName?:"",
            policyMode = 1
        )
        MethodTracer.o(14683)
    }
    /**
     * Uses the spider buried-point channel instead of Cobuber, so the live id must be passed in
     * rather than read from the player.
     */
    fun trackOrderDialogView(liveId: Long) {
        MethodTracer.i(14688)
        SpiderBuriedPointManager.get().reportExposure(
            SpiderBuriedPointOption.Builder().apply {
                setTitle("互动玩法订单弹窗")
                setPageBusinessId(liveId.toString())
            }.jsonObject
        )
        MethodTracer.o(14688)
    }
    /**
     * The order id is the element business id and the play-way name is the element content, under
     * the same title as the order dialog view.
     */
    fun trackOrderConfirm(liveId: Long, orderId: Long,playWayName:String) {
        MethodTracer.i(14689)
        SpiderBuriedPointManager.get().reportClick(
            SpiderBuriedPointOption.Builder().apply {
                setTitle("互动玩法订单弹窗")
                setPageBusinessId(liveId.toString())
                setElementBusinessId(orderId.toString())
                setElementName("确认完成")
                setElementBusinessContent(playWayName)
            }.jsonObject
        )
        MethodTracer.o(14689)
    }
}
