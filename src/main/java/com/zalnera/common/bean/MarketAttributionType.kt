/*
 * Declares a source-retained IntDef annotation that limits an Int to three promotion channel
 * attribution types, 0 to 2.
 */
package com.zalnera.common.bean

import androidx.annotation.IntDef
import com.zalnera.common.bean.MarketAttributionType.Companion.ATTRIBUTION_FAST
import com.zalnera.common.bean.MarketAttributionType.Companion.ATTRIBUTION_NONE
import com.zalnera.common.bean.MarketAttributionType.Companion.ATTRIBUTION_SLOW
import kotlin.annotation.AnnotationRetention

/**
 * 推广渠道归因类型
 */
@IntDef(ATTRIBUTION_NONE, ATTRIBUTION_FAST, ATTRIBUTION_SLOW)
@Retention(AnnotationRetention.SOURCE)
annotation class MarketAttributionType {
    /**
     * This ATTRIBUTION_NONE is a separate constant from MarketAttributionStatus.ATTRIBUTION_NONE.
     * Both equal 0, so an import must name the right companion.
     */
    companion object {
        const val ATTRIBUTION_NONE = 0 // 不归因

        const val ATTRIBUTION_FAST = 1 // 时限性的快速渠道归因

        const val ATTRIBUTION_SLOW = 2 // 非时限性的慢速渠道归因
    }
}
