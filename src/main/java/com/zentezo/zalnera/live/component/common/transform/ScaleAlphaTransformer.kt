/*
 * Scales and fades ViewPager2 pages according to their offset from the current page. transformPage
 * first centers the pivot, then passes the position and width to applyTransformation. Pages more
 * than one width to the left keep full scale and fade out. Pages within one width are scaled
 * between minScale and 1 with a shifted horizontal pivot. Pages further right sit at minScale,
 * pinned on their left edge. If the page has no size yet, the work is posted so the laid-out width
 * is used.
 */
package com.zentezo.zalnera.live.component.common.transform

import android.view.View

import androidx.viewpager2.widget.ViewPager2

import com.zentezo.component.tekiapm.tracer.block.MethodTracer

import kotlin.math.abs

class ScaleAlphaTransformer : ViewPager2.PageTransformer {
    companion object {
        /**
         * This lives in the companion object, so every instance shares it. It is the smallest
         * scale any page receives.
         */
        private var minScale = 0.84f
    }

    private fun applyTransformation(position: Float, view: View, w: Int) {
        MethodTracer.i(2511)
        when {
            position < -1f -> {
                view.scaleX = 1f
                view.scaleY = 1f
                view.pivotX = w.toFloat()
                // Alpha fades linearly over the next page width: position -1.5 gives 1 - 0.5 =
                // 0.5, and -2 or beyond clamps to 0.
                view.alpha = (1f - (abs(position) - 1)).coerceAtLeast(0f)
            }
            position <= 1f -> {
                if (position < 0f) {
                    // Scale grows from minScale near 0 to 1 at -1. Position -0.5 gives 0.16 * 0.5
                    // + 0.84 = 0.92, while the pivot moves from the center toward the right edge.
                    val scaleFactor = (1 - minScale) * (-position) + minScale
                    view.scaleX = scaleFactor
                    view.scaleY = scaleFactor
                    view.pivotX = w * (0.5f + 0.5f * (-position))
                } else {
                    view.scaleX = minScale
                    view.scaleY = minScale
                    // The pivot slides from the center at position 0 to the left edge at position
                    // 1.
                    view.pivotX = w * (0.5f * (1 - position))
                }
                view.alpha = 1f
            }
            else -> {
                view.pivotX = 0f
                view.scaleX = minScale
                view.scaleY = minScale
                view.alpha = 1f
            }
        }
        MethodTracer.o(2511)
    }

    override fun transformPage(view: View, position: Float) {
        MethodTracer.i(2510)
        var width = view.width
        var height = view.height
        // A zero size means the page has not been laid out, so the same position is applied in a
        // posted task after layout.
        if (width == 0 || height == 0) {
            view.post {
                MethodTracer.i(2512)
                width = view.width
                height = view.height
                view.pivotY = (height shr 1).toFloat()
                view.pivotX = (width shr 1).toFloat()
                applyTransformation(position, view, width)
                MethodTracer.o(2512)
            }
        } else {
            view.pivotY = (height shr 1).toFloat()
            view.pivotX = (width shr 1).toFloat()
            applyTransformation(position, view, width)
        }
        MethodTracer.o(2510)
    }
}
