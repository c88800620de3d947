/*
 * Declares a source-retained IntDef annotation that limits an Int to the five promotion channel
 * attribution binding states, 0 through 4. Lint then flags other literals wherever the annotation
 * is applied.
 */
package com.zalnera.common.bean

import androidx.annotation.IntDef
import com.zalnera.common.bean.MarketAttributionStatus.Companion.ATTRIBUTION_ALREADY
import com.zalnera.common.bean.MarketAttributionStatus.Companion.ATTRIBUTION_NONE
import com.zalnera.common.bean.MarketAttributionStatus.Companion.ATTRIBUTION_NOT_NEED
import com.zalnera.common.bean.MarketAttributionStatus.Companion.ATTRIBUTION_ON
import com.zalnera.common.bean.MarketAttributionStatus.Companion.ATTRIBUTION_OPERATE
import kotlin.annotation.AnnotationRetention

/**
 * 推广渠道归因绑定状态
 */
@IntDef(ATTRIBUTION_NONE, ATTRIBUTION_ON, ATTRIBUTION_NOT_NEED, ATTRIBUTION_ALREADY, ATTRIBUTION_OPERATE)
@Retention(AnnotationRetention.SOURCE)
annotation class MarketAttributionStatus {
    /**
     * Values 1 to 4 all assume the channel had attribution enabled, and only 0 covers a channel
     * without it. A check for enabled attribution can therefore test for a value other than
     * ATTRIBUTION_NONE.
     */
    companion object {
        const val ATTRIBUTION_NONE = 0 // 上次推广渠道中, 推广渠道不开启归因

        const val ATTRIBUTION_ON = 1 // 上次推广渠道中, 推广渠道开启归因, 用户未归因过

        const val ATTRIBUTION_NOT_NEED	= 2 // 上次推广渠道中, 推广渠道开启归因, 用户已经归因过

        const val ATTRIBUTION_ALREADY = 3 // 上次推广渠道中, 推广渠道开启归因,展示“您已绑定xx，永久有效”，续期逻辑同

        const val ATTRIBUTION_OPERATE = 4 // 上次推广渠道中, 推广渠道开启归因,展示“绑定后XX永久有效，如此次无法绑定，将获得您怎大人加密码”
    }
}
