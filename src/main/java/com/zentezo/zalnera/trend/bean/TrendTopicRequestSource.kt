/*
 * Defines three Int constants for where a topic request comes from, and a source-retained IntDef
 * annotation so that Int values marked with it are lint-checked against only these constants.
 */
package com.zentezo.zalnera.trend.bean

import androidx.annotation.IntDef
import kotlin.annotation.AnnotationRetention

/**
 * 话题请求来源
 */
@Retention(AnnotationRetention.SOURCE)
@IntDef(
    TrendTopicRequestSource.SQUARE_TOPIC_ENTRANCE,
    TrendTopicRequestSource.HOT_TOPIC,
    TrendTopicRequestSource.TOPIC_TREND
)
annotation class TrendTopicRequestSource {
    companion object {

        /**
         * 广场话题入口
         */
        const val SQUARE_TOPIC_ENTRANCE: Int = 1
        /**
         * 话题维度热门tab
         */
        const val HOT_TOPIC: Int = 2
        /**
         * 新增话题趋势页面
         */
        const val TOPIC_TREND: Int = 3
    }
}
