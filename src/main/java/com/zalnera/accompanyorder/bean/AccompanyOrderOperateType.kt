/*
 * Gives the int codes for actions that the anchor or the user take on an order. Lint uses the
 * IntDef to flag other ints where this annotation is applied, but nothing checks the value at
 * runtime.
 */
package com.zalnera.accompanyorder.bean

import androidx.annotation.IntDef

/**
 * 功能   : 同声同伴端主播和用户具体的操作行为
 */
@Retention(AnnotationRetention.SOURCE)
@IntDef(AccompanyOrderOperateType.OTHER, AccompanyOrderOperateType.PLACE_ORDER,
        AccompanyOrderOperateType.CANCEL_ORDER,
        AccompanyOrderOperateType.ANCHOR_RECEIVE,
        AccompanyOrderOperateType.END_SERVICE, AccompanyOrderOperateType.CLOSE_CARD)
annotation class AccompanyOrderOperateType {
    /**
     * Codes run from 0 to 5 with OTHER at 0, so an int field left unset maps to OTHER.
     */
    companion object {
        /**
         * 其他操作
         */
        const val OTHER = 0

        /**
         * 用户下单成功
         */
        const val PLACE_ORDER = 1

        /**
         * 用户取消下单
         */
        const val CANCEL_ORDER = 2

        /**
         * 主播点击接单
         */
        const val ANCHOR_RECEIVE = 3

        /**
         * 服务结束
         */
        const val END_SERVICE = 4

        /**
         * 点击关闭卡片
         */
        const val CLOSE_CARD = 5

    }
}
