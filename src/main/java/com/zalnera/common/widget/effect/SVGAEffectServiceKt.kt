/*
 * Derives the SVGA frame size from the laid-out view size when none was given.
 */
@file:JvmName("SVGAEffectServiceKt")

package com.zalnera.common.widget.effect

import android.view.ViewTreeObserver
import com.dorvinia.cylavik.svga.widget.LtSvgaImageView

/**
 * 未设置帧尺寸时，布局完成后按 View 尺寸乘以缩放比例设置帧尺寸
 */
fun LtSvgaImageView?.setInSampleSizeThreshold(scale: Float) {
    this
        ?.takeIf {
            // Both must be zero or below; one positive dimension skips the listener.
            it.frameWidth <= 0 && it.frameHeight <= 0
        }
        ?.apply {
            viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    runCatching {
                        // Removed first, so the size is set on one layout only and overwrites any
                        // frame size set after registration.
                        viewTreeObserver.removeOnGlobalLayoutListener(this)
                        // Truncated: a 300×201 view at scale 0.5 gives 150×100.
                        frameWidth = (width * scale).toInt()
                        frameHeight = (height * scale).toInt()
                    }
                }
            })
        }
}
