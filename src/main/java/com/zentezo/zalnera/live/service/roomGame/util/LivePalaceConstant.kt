/*
 * Computes layout sizes from the screen width once, when the object is first accessed: half-screen
 * item sizes scaled against a 184 by 283 dp base, and quarter-width column sizes. The two margins
 * are recomputed from scaledHeight on every read.
 */
package com.zentezo.zalnera.live.service.roomGame.util

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.dorvinia.cylavik.common.base.utils.ViewUtils
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext

object LivePalaceConstant {
    //屏幕适配相关计算
    private val aspectRatio = 0.7659575f
    private val baseWidth = ViewUtils.dpToPx(184f)
    private val baseHeight = ViewUtils.dpToPx(283f)

    var itemWidth = (ViewUtils.getScreenWidth(ApplicationContext.getAppContext()) - ViewUtils.dpToPx(7f)) / 2f
        private set
    /**
     * Must stay below itemWidth, since object initializers run top to bottom; scaledHeight
     * likewise needs scale already set.
     */
    var scale = itemWidth / baseWidth
        private set
    var scaledHeight = baseHeight * scale
        private set
    @JvmStatic
    val columnWidth =
        (ViewUtils.getScreenWidth(ApplicationContext.getAppContext()) - ViewUtils.dpToPx(32f) - ViewUtils.dpToPx(
            40f
        ) - ViewUtils.dpToPx(16f)) / 4
    @JvmStatic
    val columnHeight = (columnWidth / aspectRatio).toInt()
    @JvmStatic
    val topMargin: Int
        get() {
            MethodTracer.i(13842)
            // When itemWidth equals baseWidth, scale is 1 and this is just 19 dp; narrower items
            // make the first term negative.
            val value = ((scaledHeight - baseHeight) * 0.176f + ViewUtils.dpToPx(19f)).toInt()
            MethodTracer.o(13842)
            return value
        }
    @JvmStatic
    val bottomMargin: Int
        get() {
            MethodTracer.i(13843)
            val value = ((scaledHeight - baseHeight) * 0.176f + ViewUtils.dpToPx(53f)).toInt()
            MethodTracer.o(13843)
            return value
        }
    @JvmStatic
    val isSmallScreen = ViewUtils.getScreenWidth(ApplicationContext.getAppContext()) <= 1080
}
