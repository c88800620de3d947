/*
 * Declares the allowed Int results of an accompany order check, to annotate Int parameters or
 * returns. Lint flags any other value, and SOURCE retention keeps the annotation out of compiled
 * code.
 */
package com.zalnera.accompanyorder.bean

import androidx.annotation.IntDef
import kotlin.annotation.AnnotationRetention

/**
 * Every constant in the companion is listed here; a new status must be added both here and below,
 * or lint will reject it.
 */
@IntDef(
    AccompanyOrderCheckStatus.NORMAL_STATUS,
    AccompanyOrderCheckStatus.MUlTIPLE_ORDER_STATUS,
    AccompanyOrderCheckStatus.INSUFFICIENT_BALANCE_FIRST_RECHARGE,
    AccompanyOrderCheckStatus.INSUFFICIENT_BALANCE_STATUS,
    AccompanyOrderCheckStatus.LIMITED_TIME_STATUS,
    AccompanyOrderCheckStatus.UNCOMPLETE_ORDER_STATUS,
    AccompanyOrderCheckStatus.ANCHOR_SERVICING_STATUS,
    AccompanyOrderCheckStatus.ORDER_ONGOING_STATUS,
    AccompanyOrderCheckStatus.USER_CALLING_STATUS,
    AccompanyOrderCheckStatus.STRAIT_TO_CASH_RECHARGE,
    AccompanyOrderCheckStatus.STRAIT_TO_CASH_RECHARGE_CLIENT
)
@Retention(AnnotationRetention.SOURCE)
annotation class AccompanyOrderCheckStatus {
    companion object {
        /**
         * Zero is the only normal result; apart from 1 and 100, every status is negative.
         */
        const val NORMAL_STATUS = 0
        const val MUlTIPLE_ORDER_STATUS = 1
        const val INSUFFICIENT_BALANCE_STATUS = -1              //余额不足
        const val INSUFFICIENT_BALANCE_FIRST_RECHARGE = 100     //余额不足首充提示去充值
        const val LIMITED_TIME_STATUS = -3                      //用户使用时间受限
        const val UNCOMPLETE_ORDER_STATUS = -2                  //订单未完成
        const val ANCHOR_SERVICING_STATUS = -4                    //主播服务中
        const val ORDER_ONGOING_STATUS = -5                     //订单进行中
        const val USER_CALLING_STATUS = -6                      //用户正在通话中
        /**
         * This value and -8 share the same note, and their names differ only by the CLIENT suffix,
         * so check which one a caller means.
         */
        const val STRAIT_TO_CASH_RECHARGE = -7                      // 去现金充值
        const val STRAIT_TO_CASH_RECHARGE_CLIENT = -8                      // 去现金充值
    }
}
