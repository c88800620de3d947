/*
 * Int constants naming which page opened the comment screen, TREND or MUSIC.
 */
package com.zentezo.zalnera.trend.bean

import androidx.annotation.IntDef
import kotlin.annotation.AnnotationRetention

@IntDef(
    TrendCommentPageSource.TREND,
    TrendCommentPageSource.MUSIC
)
/**
 * With SOURCE retention, the IntDef check happens only at compile time and is not kept at runtime.
 */
@Retention(AnnotationRetention.SOURCE)
annotation class TrendCommentPageSource {
    companion object {
        /**
         * 页面来源为默认、普通的动态详情声音
         */
        const val TREND = 0

        /**
         * 页面来源为音乐热评
         */
        const val MUSIC = 1
    }
}
