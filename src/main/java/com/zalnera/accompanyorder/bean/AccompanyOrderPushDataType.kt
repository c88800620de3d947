/*
 * Names the push message types along an order's course. These run from the user placing the order,
 * through acceptance, calling and ending service, to feedback and the order ending. Lint uses the
 * IntDef to flag any other int.
 */
package com.zalnera.accompanyorder.bean

import androidx.annotation.IntDef

/**
 * 功能   : 同声同伴 规定的订单推送类型
 */
@Retention(AnnotationRetention.SOURCE)
@IntDef(AccompanyOrderPushDataType.USER_PLACE_ORDER, AccompanyOrderPushDataType.ANCHOR_RECEIVE_ORDER,
        AccompanyOrderPushDataType.LAUNCH_CALL,
        AccompanyOrderPushDataType.CLICK_END_SERVICE, AccompanyOrderPushDataType.USER_FEEDBACK_EXCEPTION, AccompanyOrderPushDataType.ORDER_END)
annotation class AccompanyOrderPushDataType {

    /**
     * Codes start at 1, so a zero push type matches none of them, and 1 to 6 follow the order of
     * the steps named here.
     */
    companion object {

        /**
         * 用户下订单
         */
        const val USER_PLACE_ORDER = 1

        /**
         * 服务方接单
         */
        const val ANCHOR_RECEIVE_ORDER = 2

        /**
         * 服务方确认拨打
         */
        const val LAUNCH_CALL = 3

        /**
         * 服务方点击结束服务
         */
        const val CLICK_END_SERVICE = 4

        /**
         * 用户反馈服务异常
         */
        const val USER_FEEDBACK_EXCEPTION = 5

        /**
         * 订单结束
         */
        const val ORDER_END = 6

    }

}
