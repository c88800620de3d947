/*
 * Drives the wave animation in a followed-user list row. When the row attaches to the window or
 * enters view, it picks a white or blue wave from the bound item's statusCode. When the row leaves
 * view, it stops the wave if it is running. Both wave methods return early once the wave view is
 * GONE, and nothing in this class makes it visible again.
 */
package com.zalnera.social.biz.chat.views.provider

import android.view.View
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.base.ext.setGone
import com.zalnera.common.ext.loadBlueWaveEffect
import com.zalnera.common.ext.loadWhiteWaveEffect
import com.zalnera.common.widget.effect.CommonWalrusAnimView
import com.zalnera.social.R
import com.dorvinia.cylavik.common.base.models.bean.LiveFollowUser
import com.dorvinia.cylavik.common.base.views.multiadapter.holder.LzViewHolder

class SocialFollowUserBarViewHolder(view: View) : LzViewHolder<LiveFollowUser>(view) {

    private val rootView = view

    private val waveView = view.findViewById<CommonWalrusAnimView>(R.id.cewWave)

    private fun updateWaveEffect(){
        MethodTracer.i(25668)

        // Skips all work when the wave is hidden; the tracer exit call is repeated here so this
        // early return still closes the trace opened above.
        if (waveView.visibility == View.GONE) {
            MethodTracer.o(25668)
            return
        }

        when (mData?.statusCode) {
            1 -> {
                waveView.loadWhiteWaveEffect()
            }
            2 -> {
                waveView.loadBlueWaveEffect()
            }
            else -> {
                // Also covers a null mData. Once hidden here, the early returns keep this holder's
                // wave off from then on.
                waveView.setGone()
            }

        }

        MethodTracer.o(25668)
    }

    private fun stopWaveEffect() {
        MethodTracer.i(25669)
        if (waveView.visibility == View.GONE) {
            MethodTracer.o(25669)
            return
        }
        // Only stops an animation that is running, so leaving view while idle does nothing.
        if (waveView.isRunning()) {
            waveView.stopAnim()
        }
        MethodTracer.o(25669)
    }

    override fun onViewAttachToWindow() {
        MethodTracer.i(25667)
        super.onViewAttachToWindow()
        updateWaveEffect()
        MethodTracer.o(25667)
    }

    override fun onViewEnter(enter: Boolean) {
        MethodTracer.i(25670)
        super.onViewEnter(enter)
        if (enter) {
            updateWaveEffect()
        } else {
            stopWaveEffect()
        }
        MethodTracer.o(25670)
    }
}
