/*
 * Popup task that asks the gift panel to open by posting a LiveSendGiftPopupEvent on the default
 * EventBus, but only while the player is still on the task's live room.
 */
package com.zentezo.zalnera.live.service.common.popuptask

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.live.service.common.utils.LivePlayerHelper
import com.zentezo.zalnera.live.service.roomGift.event.LiveSendGiftPopupEvent
import org.greenrobot.eventbus.EventBus

/**
 * 显示礼物面板弹窗任务
 */
class LiveShowGiftPanelEventTask(
    liveId: Long,
    private val selectGroupId: Long = 0,//选中的礼物分组ID
    private val selectProductId: Long = 0,//选中的礼物ID
    private val selectReceiverUserId: Long,
) : BaseLivePopupTask(liveId) {

    override fun isConditionMet(): Boolean {
        MethodTracer.i(12493)
        val liveId = LivePlayerHelper.getInstance().liveId
        // A null task liveId never passes; otherwise it must equal the room the player currently
        // holds.
        val isValid = getLiveId() != null && getLiveId() == liveId
        MethodTracer.o(12493)
        return isValid
    }

    override fun show() {
        MethodTracer.i(12492)
        // A missing liveId is sent as 0.
        val event = LiveSendGiftPopupEvent(true, 1, 3, 8, getLiveId() ?: 0L, 0L).apply {
            // 借用事件的时间字段传递选中的礼物及收礼人
            startTime = selectProductId
            // The product ID goes into startTime and the group ID into endTime, so receivers must
            // read them in that order.
            endTime=  selectGroupId
            lastShownTime = selectReceiverUserId
        }
        EventBus.getDefault().post(event)

        MethodTracer.o(12492)
    }
}
