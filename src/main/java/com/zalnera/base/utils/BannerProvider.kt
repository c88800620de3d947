/*
 * Computes banner sizes by taking the screen width minus a margin and dividing it by a ratio.
 * getBannerWidth uses a 32dp margin and the fixed ratio and caches the result. The other two
 * functions recompute on every call with a caller-supplied ratio or margin.
 */
package com.zalnera.base.utils

import androidx.compose.runtime.internal.StabilityInferred
import com.dorvinia.cylavik.common.base.utils.ViewUtils
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext

/**
 * Banner 尺寸 Provider，根据屏幕宽度和宽高比 2.621359 计算 Banner 高度
 */
@StabilityInferred(parameters = 0)
object BannerProvider {
    private const val ASPECT_RATIO = 2.621359f
    /**
     * Zero means not yet computed; if the formula itself gives 0, it is recomputed on each call.
     */
    private var cachedWidth = 0

    fun getBannerWidth(): Int {
        // Example: a 1080px screen where dpToPx(32f) gives 96 yields (1080 - 96) / 2.621359 =
        // 375.38, truncated to 375.
        if (cachedWidth == 0) {
            cachedWidth =
                ((ViewUtils.getScreenWidth(ApplicationContext.getAppContext()) - ViewUtils.dpToPx(32f)) / ASPECT_RATIO).toInt()
        }
        return cachedWidth
    }

    fun getWidthForScale(scale: Float): Int =
        ((ViewUtils.getScreenWidth(ApplicationContext.getAppContext()) - ViewUtils.dpToPx(32f)) / scale).toInt()

    fun getWidthWithMargin(scale: Float, leftAndRightMargin: Int): Int =
        ((ViewUtils.getScreenWidth(ApplicationContext.getAppContext()) - leftAndRightMargin) / scale).toInt()
}
