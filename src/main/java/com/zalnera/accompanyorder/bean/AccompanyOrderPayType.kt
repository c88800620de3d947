/*
 * Limits pay-type ints to the Alipay and WeChat codes, a check made only by lint.
 */
package com.zalnera.accompanyorder.bean

import androidx.annotation.IntDef

/**
 * 支付类型
 */
@Retention(AnnotationRetention.SOURCE)
@IntDef(AccompanyOrderPayType.ALIPAY, AccompanyOrderPayType.WECHAT_PAY)
annotation class AccompanyOrderPayType {
    /**
     * The values 4 and 16 are not contiguous, so they cannot double as list indices.
     */
    companion object {
        /**
         * 使用支付宝支付
         */
        const val ALIPAY = 4
        /**
         * 使用微信支付
         */
        const val WECHAT_PAY = 16
    }
}
