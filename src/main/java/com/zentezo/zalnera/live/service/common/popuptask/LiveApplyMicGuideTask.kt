/*
 * Shows a rounded guide for applying to the mic, anchored on containerView, with corners of 18dp
 * converted to px. The guide is shown only when the view's context is a FragmentActivity. When the
 * guide closes, a delayed gift-update event is posted, unless a LivePalaceGameOverGuideTask is
 * already queued in PopupTaskManager.
 */
package com.zentezo.zalnera.live.service.common.popuptask

import android.view.View
import androidx.fragment.app.FragmentActivity
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.live.component.common.widget.guide.IGuideViewDismissListener
import com.zentezo.zalnera.live.service.roomGift.event.LiveGiftUpdateNewEvent
import com.zalnera.base.dialogmanager.PopupTaskManager
import com.zalnera.base.utils.guide.PPGuide
import com.dorvinia.cylavik.common.base.utils.ViewUtils
import com.dorvinia.cylavik.livebusiness.R
import org.greenrobot.eventbus.EventBus

class LiveApplyMicGuideTask(liveId: Long?, private val containerView: View) :
    BaseLivePopupTask(liveId) {

    override fun showPopup() {
        MethodTracer.i(12422)
        // If the context is null or not a FragmentActivity, showPopup does nothing and no guide is
        // shown.
        containerView.context?.let { context ->
            if (context is FragmentActivity) {
                showGuideView(
                    PPGuide.ofActivity(context)
                        .setTargetView(containerView)
                        .setCornerRadius(ViewUtils.dpToPx(18f))
                        .setLayoutRes(R.layout.live_rrom_apply_mic_guide_layout)!!,
                    R.id.mLiveRoomApplyMicGuidView, 0, object : IGuideViewDismissListener {
                        override fun showNext() {
                            MethodTracer.i(12421)
                            // If a palace game-over guide task is pending, the gift update is not
                            // posted here.
                            if (!PopupTaskManager.hasTaskOfClass(LivePalaceGameOverGuideTask::class.java)) {
                                EventBus.getDefault().post(LiveGiftUpdateNewEvent(delayShow = true))
                            }
                            MethodTracer.o(12421)
                        }
                    })
            }
        }
        MethodTracer.o(12422)
    }
}
