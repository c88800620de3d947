/*
 * Shows a guide bubble for the entertainment room's own seat queue. It targets the guideView
 * placeholder inside containerView with a 50dp corner radius and a horizontal bubble offset. It
 * returns early if the container, the activity or the target view is missing, or if the activity
 * is destroyed.
 */
package com.zentezo.zalnera.live.service.common.popuptask

import android.view.View
import androidx.fragment.app.FragmentActivity
import com.zalnera.base.ext.dp
import com.zalnera.base.utils.guide.PPGuide
import com.dorvinia.cylavik.common.base.utils.ViewUtils
import com.dorvinia.cylavik.livebusiness.R
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext

/**
 * 直播气泡：娱乐房-我的麦序引导
 *
 */
class LiveEntertainmentEnterPopupTask(
    liveId: Long?, private val containerView: View?,
) :
    BaseLivePopupTask(liveId) {
    override fun show() {
        val currentView = containerView ?: return
        val activity = currentView.context as? FragmentActivity ?: return
        if (activity.isDestroyed) return
        val guideView = currentView.findViewById<View>(R.id.guideView) ?: return
        val guide = PPGuide.ofActivity(activity).setTargetView(guideView)
            .setCornerRadius(50f.dp)
            .setLayoutRes(R.layout.live_rrom_entertainment_seat_user_guide_layout)
        // The offset is an eighth of the screen width minus 34dp: at 1080 px wide and density 3,
        // that is 135 − 102 = 33.
        val diffDp = ViewUtils.getScreenWidth(ApplicationContext.getAppContext()) / 8 - 34f.dp
        showGuideView(guide, R.id.mLiveRoomEntermainSeatUserGuidView, diffDp, null)
    }
}
