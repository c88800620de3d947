/*
 * Defines numeric gift-send codes as constants on an annotation kept only in source, so it can
 * mark Int parameters or fields that carry these codes and leaves nothing in the class files. The
 * companion holds two groups: send states (0, negative values and 10001 to 10008) and
 * FAILED_REASON_* values written in hex, where 0x10 is 16 rather than 10.
 */
package com.zentezo.zalnera.live.service.roomGift.bean

import kotlin.annotation.AnnotationRetention

/**
 * 送礼状态
 */

@Retention(AnnotationRetention.SOURCE)
annotation class LiveSendGiftState {
    /**
     * Callers read these as LiveSendGiftState.SUCCESS and so on; const val makes each a
     * compile-time constant inlined where it is used.
     */
    companion object {

        const val SUCCESS = 0//送礼成功

        /**
         * The negative codes, -2 here and FAILED_UNKNOWN at -1, sit apart from 0 for success and
         * from the 1000x range.
         */
        const val NET_ERROR = -2//送礼超时

        const val UN_LOGIN = 10001//未登录

        const val UN_CHOOSE_RECEIVER = 10002//未选择礼物的接受者

        /**
         * 因为没有礼物，提示去钱包
         */
        const val BALANCE_NOT_ENOUGH = 10003

        /**
         * 礼包参数异常
         */
        const val PARCEL_COUNT_ERROR = 10004

        /**
         * 礼包个数不足
         */
        const val PARCEL_COUNT_NOT_ENOUGH = 10005

        /**
         * 礼包不可多选
         */
        const val PARCEL_LIMIT_ONE = 10006

        /**
         * 送礼给小丑，丑拒
         */
        const val CANNOT_SENT_TO_JOCKER = 10007

        /**
         * 送礼给小丑，但是自己是小丑，丑拒
         */
        const val JOCKER_CANNOT_SENT_TO_HIMSELF = 10008



        /**
         * 未知原因送礼失败
         */
        const val FAILED_UNKNOWN = -1

        /**
         * 1表示送礼余额不足，
         */
        const val FAILED_REASON_BALANCE_NOT_ENOUGH = 0x001

        /**
         * 被0x07替代了
         */
         @Deprecated(message = "被0x07替代了")
        const val FAILED_REASON_VIP = 0x003

        /**
         * 3表示因为消耗额度不足，需要继续消耗一定额度之后才能送出该礼物
         */
        const val FAILED_REASON_PARCEL_CONSUME_LIMIT = 0x003

        /**
         * 6表示因亲密度不足，不能送出该礼物
         */
        const val FAILED_REASON_REQUIRE_RELATION = 0x006

        /**
         * 7表示因贵族等级不够，不能送出改礼物
         */
        const val FAILED_REASON_REQUIRE_NOBLE = 0x007

        /**
         * 8表示因礼物过期，不能送出该礼物
         */
        const val FAILED_REASON_LUCK_BOX_EXPIRE = 0x008

        /**
         * 设置需要vip等级解锁
         */
        const val FAILED_REASON_REQUIRE_VIP = 0x009

        /**
         * 设置礼物套餐消费限制
         */
        const val FAILED_REASON_CONSUME_LIMIT = 0x10
    }
}
