/*
 * Shows the palace game seats guide anchored on the container view, as a popup task for the given
 * live. The guide is shown only when the container's context is a FragmentActivity that has not
 * been destroyed.
 */
package com.zentezo.zalnera.live.service.common.popuptask

import android.view.View
import androidx.fragment.app.FragmentActivity
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.base.utils.guide.PPGuide
import com.dorvinia.cylavik.livebusiness.R

class LivePalaceGameSeatGuideTask(
    liveId: Long?,
    private val containerView: View?
) : BaseLivePopupTask(liveId) {

    /**
     * Returns the base class result unchanged; the override only adds the tracer calls around it.
     */
    override fun isConditionMet(): Boolean {
        MethodTracer.i(12472)
        val b = super.isConditionMet()
        MethodTracer.o(12472)
        return b
    }

    override fun showPopup() {
        MethodTracer.i(12471)

        containerView?.let {
            // Unlike the other guide tasks, a null context has no separate check: the is-check is
            // false for null, so the task shows nothing.
            val context = it.context
            if (context is FragmentActivity && !context.isDestroyed) {
                val guide = PPGuide
                    .ofActivity(context)
                    .setTargetView(it)
                    .setLayoutRes(R.layout.live_room_palace_game_seats_guide_layout)
                // Passes 0 as the third argument and no dismiss listener.
                showGuideView(
                    guide!!,
                    R.id.mPalaceGameSeatsGuideView,
                    0,
                    null
                )
            }
        }

        MethodTracer.o(12471)
    }
}
