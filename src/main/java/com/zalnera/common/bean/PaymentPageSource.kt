/*
 * Limits annotated String values to the two recharge page sources "2" and "0". With SOURCE
 * retention, this is checked only at compile time.
 */
package com.zalnera.common.bean

import androidx.annotation.StringDef
import kotlin.annotation.AnnotationRetention

@StringDef(
    value = [
        // 语音礼物充值页面来源
        PaymentPageSource.LIVE_GIFT_RECHARGE,
        PaymentPageSource.OTHER
    ]
)
@Retention(AnnotationRetention.SOURCE)
annotation class PaymentPageSource {
    companion object {
        const val LIVE_GIFT_RECHARGE = "2"
        const val OTHER = "0"
    }
}
