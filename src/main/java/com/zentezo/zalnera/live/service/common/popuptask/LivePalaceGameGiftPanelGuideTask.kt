/*
 * Shows a guide overlay for the palace game gift panel, anchored on the container view, as a popup
 * task for the given live.
 */
package com.zentezo.zalnera.live.service.common.popuptask

import android.view.View
import androidx.fragment.app.FragmentActivity
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.base.utils.guide.PPGuide
import com.dorvinia.cylavik.livebusiness.R

class LivePalaceGameGiftPanelGuideTask(
    liveId: Long?,
    private val containerView: View?
): BaseLivePopupTask(liveId) {

    override fun showPopup() {
        MethodTracer.i(12468)
        containerView?.let {
            it.context?.let {
                // The guide is built only when the container's context is a FragmentActivity that
                // has not been destroyed; otherwise showPopup shows nothing.
                if (it is FragmentActivity && !it.isDestroyed) {
                    val guide = PPGuide.ofActivity(it)
                        .setTargetView(containerView)
                        .setLayoutRes(R.layout.live_room_palace_game_gift_panel_guide_layout)

                    // No dismiss listener is passed, so unlike the palace game over guide, closing
                    // this guide triggers no follow-up.
                    showGuideView(
                        guide!!,
                        R.id.mPalaceGameGiftPanelGuideView,
                        0,
                        null
                    )
                }
            }

        }
        MethodTracer.o(12468)
    }
}
