/*
 * Shows a free-gift guide dialog, and only while the live studio activity is current. show builds
 * a LiveFreeGiftGuideDialogFragment whose click posts ShowLiveGiftPanelEvent on EventBus.
 * isShowing and dismiss both work from that one fragment reference.
 */
package com.zentezo.zalnera.live.service.common.popuptask

import android.view.View
import androidx.fragment.app.FragmentActivity
import com.dorvinia.cylavik.livebusiness.live.views.activitys.LiveStudioActivity
import com.zentezo.zalnera.live.component.roomGift.ui.fragment.LiveFreeGiftGuideDialogFragment
import com.zentezo.zalnera.live.service.roomGift.bean.LiveFreeGiftGuide
import com.zentezo.zalnera.live.service.roomGift.event.ShowLiveGiftPanelEvent
import com.zalnera.base.ext.isDestroy
import com.dorvinia.cylavik.common.managers.ActivityTaskManager
import org.greenrobot.eventbus.EventBus

/**
 * 免费礼物弹窗任务
 */
class LiveFreeGiftPopupTask(
    liveId: Long?,
    private val giftFreeGuide: LiveFreeGiftGuide,
    private val containerView: View?,
) :
    BaseLivePopupTask(liveId) {
    private var guideDialogFragment: LiveFreeGiftGuideDialogFragment? = null
    /**
     * Beyond the base condition, the current activity's class name must equal
     * LiveStudioActivity's, so the task holds while another screen is in front.
     */
    override fun isConditionMet(): Boolean {
        return super.isConditionMet() && LiveStudioActivity::class.java.name ==
                ActivityTaskManager.instance.getCurrentActivity()?.javaClass?.name
    }

    override fun dismiss() {
        super.dismiss()
        // The fragment is dismissed with state loss allowed and only when visible. The reference
        // is then dropped either way.
        if (guideDialogFragment?.isVisible == true) {
            guideDialogFragment?.dismissAllowingStateLoss()
        }
        guideDialogFragment = null
    }

    override fun isShowing(): Boolean {
        // A null fragment, a hidden one or one that is being removed all report false.
        return guideDialogFragment?.isVisible == true && guideDialogFragment?.isRemoving == false
    }

    override fun show() {
        val currentView = containerView ?: return
        val activity = currentView.context as? FragmentActivity ?: return
        if (activity.isDestroy()) return
        // Each show builds a fresh fragment and overwrites the stored reference.
        guideDialogFragment = LiveFreeGiftGuideDialogFragment(giftFreeGuide) {
            // 点击引导后打开礼物面板
            EventBus.getDefault().post(ShowLiveGiftPanelEvent())
        }
        guideDialogFragment?.show(activity.supportFragmentManager, "freeGiftGuide")
    }
}
