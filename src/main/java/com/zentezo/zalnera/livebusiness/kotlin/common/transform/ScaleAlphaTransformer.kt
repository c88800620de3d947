/*
 * Scales, re-pivots and fades ViewPager2 pages by their offset from the current page. ViewPager2
 * calls transformPage for each page. A page that is not yet measured has its transform posted
 * until after layout, where its size is read again. Both paths centre the pivot, then let
 * applyTransform pick a band by position.
 */
package com.zentezo.zalnera.livebusiness.kotlin.common.transform

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.abs

class ScaleAlphaTransformer : ViewPager2.PageTransformer {
    companion object {
        private var minScale = 0.84f

    }

    override fun transformPage(view: View, position: Float) {
        var pageWidth = view.width
        var pageHeight = view.height
        if (pageWidth == 0 || pageHeight == 0) {
            // Page not measured yet, apply the transform once it has been laid out
            view.post { transformAfterLayout(pageWidth,view, pageHeight, this, position) }
        } else {
            // A right shift by one halves the size, so a 1080-pixel-wide page pivots at 540.
            view.pivotY = (pageHeight shr 1).toFloat()
            view.pivotX = (pageWidth shr 1).toFloat()
            applyTransform(position, view, pageWidth)
        }

    }

    private fun applyTransform(
        position: Float,
        view: View,pageWidth:Int
    ) {
        // For pages more than one page off to the left, alpha falls linearly, for example position
        // -1.5 gives 0.5, and from -2 onward the value is clamped to 0.
        if (position < -1) {
            view.scaleX = 1f
            view.scaleY = 1f
            view.pivotX = pageWidth.toFloat()
            view.alpha = (1 - (abs(position) - 1)).coerceAtLeast(0F)
        } else if (position <= 1) {
            val scaleFactor = if (position < 0) {
                // Scale grows from minScale at 0 to 1 at -1, for example -0.5 gives 0.84 + 0.16 ×
                // 0.5 = 0.92, with pivotX at 0.75 of the width.
                val factor = minScale + (1 - minScale) * abs(position)
                view.pivotX = pageWidth * (0.5f + abs(position) * (0.5f))
                factor
            } else {
                // Position 0 also lands here, so the centred page is drawn at minScale, while the
                // pivot slides from the centre at 0 to the left edge at 1.
                val factor = minScale
                view.pivotX = pageWidth * ((1 - position) * (0.5f))
                factor
            }
            view.scaleX = scaleFactor
            view.scaleY = scaleFactor
            view.alpha = 1f
        } else {
            view.pivotX = 0F
            view.scaleX = minScale
            view.scaleY = minScale
            view.alpha = 1f
        }
    }

    private fun transformAfterLayout(
        pageWidth: Int,
        view: View,
        pageHeight: Int,
        transformer: ScaleAlphaTransformer,
        position: Float
    ) {
        var pageWidth1 = pageWidth
        var pageHeight1 = pageHeight
        // The passed-in sizes are replaced by the view's current width and height, which are read
        // only once the posted runnable runs.
        pageWidth1 = view.width
        pageHeight1 = view.height
        view.pivotY = (pageHeight1 shr 1).toFloat()
        view.pivotX = (pageWidth1 shr 1).toFloat()
        transformer.applyTransform(position, view,pageWidth1)
    }

}
