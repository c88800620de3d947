package com.zentezo.zalnera.live.livehome.ui.animation

import android.view.View
import androidx.viewpager.widget.ViewPager
import com.zentezo.component.tekiapm.tracer.block.MethodTracer

/**
 * Pages moving left slide out normally and fade; pages coming from the right stay in place and
 * grow from 0.9 to full size.
 */
class LiveHomeLivePreviewBannerDepthPageTransformer : ViewPager.PageTransformer {
    private val minScale: Float = 0.9f
    private val maxScale: Float = 1.0f

    override fun transformPage(
        view: View,
        position: Float
    ) {
        MethodTracer.i(10406)
        val pageWidth = view.width
        if (position < -1) { // [-Infinity,-1)
            // This page is way off-screen to the left.
            view.alpha = 0f
        } else if (position <= 0) { // [-1,0]

            // Use the default slide transition when moving to the left page
            view.alpha = 1 + position
            // Resets what the right-hand branch set, since pages are reused as they change sides.
            view.translationX = 0f
            view.scaleX = 1f
            view.scaleY = 1f
        } else if (position <= 1) { // (0,1]
            view.alpha = 1f

            // Counteract the default slide transition
            view.translationX = pageWidth * -position

            // Scale the page down (between minScale and maxScale)
            val scaleFactor = (maxScale - (maxScale - minScale) * position)
            view.scaleX = scaleFactor
            view.scaleY = scaleFactor
        } else { // (1,+Infinity]
            // This page is way off-screen to the right.
            view.alpha = 0f
        }
        MethodTracer.o(10406)
    }
}
