/*
 * Computes a width scale factor once, on first access of the object: screen width minus 56dp,
 * divided by the 319dp design width.
 */
package com.zalnera.accompanyorder.utils

import com.zalnera.base.ext.dp
import com.dorvinia.cylavik.common.base.utils.ViewUtils
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext

object AccompanyOrderDisplayUtil {
    /** 缩放比例 */
    var scale: Float = 1f
        private set

    init {
        /**
         * 设计稿宽度
         */
        val designWidth = 319f.dp   // 319dp
        /**
         * 实际可用宽度（屏幕宽度 - margin）
         */
        val availableWidth =
            (ViewUtils.getScreenWidth(ApplicationContext.getAppContext()) - 56f.dp) // 屏幕宽度减去56dp
                .toFloat()
        // For example, a 375dp-wide screen gives (375 - 56) / 319 = 1.0, and narrower screens give
        // less than 1.
        scale = availableWidth / designWidth
    }
}
