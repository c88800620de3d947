/*
 * Drives the wave animation on a followed-user row's SVGA view from the bound item's statusCode.
 * The animation starts when the row attaches to the window or enters again, and stops when it
 * leaves. Status 2 plays the blue wave asset. Status 1 plays the white wave, taking a locally held
 * entity over the bundled asset when one exists.
 */
package com.zentezo.zalnera.live.component.roomMember.holders

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import android.view.View
import com.zentezo.component.tekiapm.tracer.block.BlockTracer
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAImageView
import com.zalnera.base.ext.visible
import com.zalnera.common.svga.SvgaLocalManager
import com.dorvinia.cylavik.common.base.models.bean.LiveFollowUser
import com.dorvinia.cylavik.common.base.utils.SvgaPlayUtil
import com.dorvinia.cylavik.common.base.views.multiadapter.holder.LzViewHolder
import com.dorvinia.cylavik.livebusiness.R

class FollowUserHolder(view: View) : LzViewHolder<LiveFollowUser>(view) {
    /**
     * Only status codes 1 and 2 touch the view; any other code leaves its visibility and any
     * running animation as they already were.
     */
    private fun playStatusAnim(statusCode: Int) {
        MethodTracer.i(99283)
        val svgaImageView = getView(R.id.iv_svga) as SVGAImageView
        when (statusCode) {
            // 2.and(0xFF) evaluates to 2, so status 2 plays the blue wave.
            2.and(0xFF) -> {
                svgaImageView.visible()
                SvgaPlayUtil.playAsset(svgaImageView, "svga/anim_wave_blue.svga", true)
            }

            1.and(0xFF) -> {
                svgaImageView.visible()
                // A non-null local entity is wrapped in an SVGADrawable and started directly; null
                // falls back to the bundled white asset.
                val filePath = SvgaLocalManager.getWaveWhiteEntity()
                if (filePath != null) {
                    val drawable = SVGADrawable(filePath)
                    svgaImageView.setImageDrawable(drawable)
                    svgaImageView.startAnimation()
                } else {
                    SvgaPlayUtil.playAsset(svgaImageView, "svga/anim_wave_white.svga", true)
                }

            }
        }
        MethodTracer.o(99283)
    }


    override fun onViewAttachToWindow() {
        MethodTracer.i(99282)
        super.onViewAttachToWindow()
        // Data is null until the row is bound, and then nothing plays.
        data?.apply {
            playStatusAnim(statusCode)
        }
        MethodTracer.o(99282)
    }

    override fun onViewDetachFromWindow() {
        MethodTracer.i(99285)
        super.onViewDetachFromWindow()
        MethodTracer.o(99285)
    }

    override fun onViewEnter(isEnter: Boolean) {
        MethodTracer.i(99284)
        super.onViewEnter(isEnter)
        if (isEnter) {
            data?.apply {
                playStatusAnim(statusCode)
            }
        } else {
            // On leaving, stopAnimation(true) stops playback and clears the shown frame.
            val svgaImageView = getView(R.id.iv_svga) as SVGAImageView
            svgaImageView.stopAnimation(true)
        }
        MethodTracer.o(99284)
    }
}
