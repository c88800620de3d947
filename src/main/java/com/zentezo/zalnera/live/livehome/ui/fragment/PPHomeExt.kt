/*
 * Helpers for the live home screen. The default background bitmap is decoded once and held only
 * through a weak reference, so it can be collected and decoded again later. A view's top margin is
 * set to clear the tab strip and status bar. Two playing-indicator views are driven by a status
 * code: 1 starts the effect, and any other value takes an early-return branch.
 */
package com.zentezo.zalnera.live.livehome.ui.fragment

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAImageView
import com.zalnera.common.ext.loadLivePlayingWaveEffect
import com.zalnera.common.svga.SvgaLocalManager
import com.zalnera.common.widget.CommonEffectWalrusView
import com.dorvinia.cylavik.common.base.utils.SVGAUtil
import com.dorvinia.cylavik.livebusiness.R
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext
import java.lang.ref.WeakReference

val headerOffset: Int
    get() = 1
val itemOffset: Int
    get() = 1
private var mLiveBgBitmapWef: WeakReference<Bitmap>? = null

@Suppress("DEPRECATION")
fun getLiveDefBackground(): Drawable {
    val resources = ApplicationContext.getAppContext().resources
    // Read the field once into a local so the null check and get() act on the same reference.
    val bitmapRef = mLiveBgBitmapWef
    var liveDefBg = bitmapRef?.get()
    return if (liveDefBg != null) {
        BitmapDrawable(resources, liveDefBg)
    } else {
        // Reached on the first call or after the bitmap was garbage-collected; re-decode and
        // re-cache. Each call returns a new BitmapDrawable sharing one bitmap.
        liveDefBg = BitmapFactory.decodeResource(resources, R.drawable.live_activity_bg)
        mLiveBgBitmapWef = WeakReference(liveDefBg)
        BitmapDrawable(resources, liveDefBg)
    }
}

fun View.setImmersiveTop() {
    (layoutParams as? ViewGroup.MarginLayoutParams)?.let {
        // Example: a tab height of 48px plus a 24px status bar gives topMargin 72px. Views without
        // MarginLayoutParams are left unchanged.
        val tabHeight = resources.getDimensionPixelSize(R.dimen.live_home_tab_height)
        // status bar height, 0 when it cannot be resolved
        it.topMargin =
                tabHeight + (context?.let { ctx: Context ->
                    try {
                        // getIdentifier returns 0 when no such resource exists, so takeIf turns
                        // that case into a 0px contribution.
                        ctx.resources.getIdentifier("status_bar_height", "dimen", "android").takeIf { id -> id > 0 }?.let { id ->
                            ctx.resources.getDimensionPixelSize(id)
                        } ?: 0
                    } catch (e: Exception) {
                        0
                    }
                } ?: 0)
    }
}

fun CommonEffectWalrusView.showIndicatorIfNeed(status: Int) {
    if (status != 1) {
        interruptAnim()
        return
    }
    loadLivePlayingWaveEffect()
}

fun SVGAImageView.showIndicatorIfNeed(status: Int){
    if (status != 1) {
        w()
        return
    }
    // Reuse an existing SVGADrawable; otherwise use the locally cached entity, or load the looping
    // asset file when none is cached.
    if(drawable is SVGADrawable) {
        q()
    }else{
        val mVideoItem = SvgaLocalManager.getLivePlayingEntity()
        mVideoItem?.let {
          setVideoItem(it)
          q()
        }?: SVGAUtil.loadSvgaLoop(this, "svga/anim_live_playing.svga", true)
    }
}
