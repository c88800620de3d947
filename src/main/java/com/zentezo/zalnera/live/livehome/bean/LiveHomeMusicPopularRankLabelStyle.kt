/*
 * Lists the three ways a music rank entry can show its label. This annotation has no IntDef, so
 * lint does not check the values, and it is kept at runtime.
 */
package com.zentezo.zalnera.live.livehome.bean

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Retention(AnnotationRetention.RUNTIME)
annotation class LiveHomeMusicPopularRankLabelStyle {

    companion object {
        /**
         * 不显示
         */
        const val LABEL_STYLE_NONE = 0
        /**
         * 显示文字标签
         */
        const val LABEL_STYLE_TEXT = 1
        /**
         * 显示图片标签
         */
        const val LABEL_STYLE_IMG = 2
    }
}
