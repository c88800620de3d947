/*
 * Popup task that opens LiveGiftPanelFragment directly, preselecting the gift group and product
 * carried by a LiveShowGiftPanelEvent. show first derives seat and sub-mode codes from the
 * fun-mode and sing-mode managers. It then gives up quietly unless the event's room is the one
 * playing and the current activity is exactly LiveStudioActivity.
 */
package com.zentezo.zalnera.live.service.common.popuptask

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.dorvinia.cylavik.livebusiness.live.views.activitys.LiveStudioActivity
import com.zentezo.zalnera.live.component.roomGift.ui.giftpanel.LiveGiftPanelFragment
import com.zentezo.zalnera.live.service.common.utils.LivePlayerHelper
import com.zentezo.zalnera.live.service.roomSeat.manager.FunModeManager
import com.zentezo.zalnera.live.service.roomToolbar.manager.LiveModeManager
import com.dorvinia.cylavik.common.managers.ActivityTaskManager
import com.dorvinia.cylavik.commonbusiness.base.models.events.LiveShowGiftPanelEvent
import androidx.fragment.app.FragmentActivity

/**
 * 显示礼物面板弹窗任务
 */
class LiveShowGiftPanelTask(
    private val event: LiveShowGiftPanelEvent
) : BaseLivePopupTask(event.liveId) {

    override fun show() {
        MethodTracer.i(12494)
        // Example: fun mode on with mode seven set gives seatModeType 7 and subModeType 16, while
        // sing mode alone gives 0 and 17.
        val seatModeType =
            if (FunModeManager.getInstance().isFunModeOn) 7 else 0
        // The mode-seven check wins over sing mode when both hold.
        val subModeType = if (FunModeManager.getInstance().isModeSeven) {
            16
        } else if (LiveModeManager.isSing) {
            17
        } else {
            0
        }

        if (event.liveId != LivePlayerHelper.getInstance().liveId) {
            MethodTracer.o(12494)
            return
        }

        //如果打开的不是liveStudioActivity，则直接返回
        val activity = ActivityTaskManager.instance.getCurrentActivity()
        // Comparing exact class names rejects subclasses of LiveStudioActivity, which an is check
        // would accept.
        if (activity == null || activity !is FragmentActivity || activity.javaClass.name != LiveStudioActivity::class.java.name) {
            MethodTracer.o(12494)
            return
        }

        val giftPanelFragment = LiveGiftPanelFragment.newInstance(
            subModeType,
            seatModeType,
            null,
            false
        ).setSelectedGift(event.giftGroupId, event.giftProductId).setSource("3")
        val fragmentManager = activity.supportFragmentManager
        // showNow commits synchronously, so the panel is attached before show returns.
        giftPanelFragment.showNow(fragmentManager, "LiveGiftPanelFragment")

        MethodTracer.o(12494)
    }
}
