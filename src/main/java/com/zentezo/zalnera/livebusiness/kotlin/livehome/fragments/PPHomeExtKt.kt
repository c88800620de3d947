/*
 * Holds helpers for the live home screen: a top-margin rule that clears the status bar and tab
 * bar, an SVGA "playing" indicator toggle, and a decoded background bitmap shared through a weak
 * reference. Each function stands alone; the only shared state is the cached bitmap.
 */
package com.zentezo.zalnera.livebusiness.kotlin.livehome.fragments

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAImageView
import com.zalnera.common.svga.SvgaLocalManager
import com.dorvinia.cylavik.common.base.utils.SVGAUtil
import com.dorvinia.cylavik.livebusiness.R
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext

import java.lang.ref.WeakReference

/**
 * Always returns 1, the value setPlayingState treats as the playing state.
 */
fun getPlayingStatus(): Int = 1

/**
 * Only views with margin layout params are changed; for any other params the call does nothing.
 */
fun applyStatusBarMargin(view: View) {
    MethodTracer.i(106028)
    (view.layoutParams as? ViewGroup.MarginLayoutParams)?.let { params ->
        val height = view.resources.getDimensionPixelSize(R.dimen.live_home_tab_height)
        val statusBarHeight = view.context?.let { ctx ->
            try {
                // Reads the platform status_bar_height dimen by name; a missing id or any
                // exception counts as height 0.
                val resourceId = ctx.resources.getIdentifier("status_bar_height", "dimen", "android")
                if (resourceId > 0) ctx.resources.getDimensionPixelSize(resourceId) else 0
            } catch (e: Exception) {
                0
            }
        } ?: 0
        // For example, a 132px tab height and a 72px status bar give a top margin of 204px.
        params.topMargin = height + statusBarHeight
    }
    MethodTracer.o(106028)
}

fun SVGAImageView.setPlayingState(status: Int) {
    MethodTracer.i(106029)
    // When an SVGA drawable is already set it is reused; otherwise the locally managed entity is
    // loaded, and the bundled asset is the last fallback.
    if (status == 1) {
        if (drawable is SVGADrawable) {
            q()
        } else {
            SvgaLocalManager.getLivePlayingEntity()?.let {
                setVideoItem(it)
                q()
            } ?: run {
                SVGAUtil.loadAssetAnimation(this, "svga/anim_live_playing.svga", true)
            }
        }
    } else {
        w()
    }
    MethodTracer.o(106029)
}

/**
 * Weak, so the bitmap can be collected once no drawable uses it, and the next call then decodes it
 * again.
 */
private var cachedBitmap: WeakReference<Bitmap>? = null

fun getLiveActivityBackground(): Drawable {
    MethodTracer.i(106030)
    val resources = ApplicationContext.getAppContext().resources

    cachedBitmap?.get()?.let { cachedBitmap ->
        return BitmapDrawable(resources, cachedBitmap).also {
            MethodTracer.o(106030)
        }
    }

    return BitmapFactory.decodeResource(resources, R.drawable.live_activity_bg).let { bitmap ->
        cachedBitmap = WeakReference(bitmap)
        BitmapDrawable(resources, bitmap).also {
            MethodTracer.o(106030)
        }
    }
}
