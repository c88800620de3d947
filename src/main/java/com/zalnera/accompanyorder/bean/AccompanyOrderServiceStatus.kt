/*
 * Defines the order service status codes, from waiting, through in progress, to the ways an order
 * stops or is reviewed. The IntDef is source-retained, so lint, not runtime code, rejects other
 * ints.
 */
package com.zalnera.accompanyorder.bean

import androidx.annotation.IntDef

/**
 * 功能   : 同声同伴订单服务状态各个定义
 */
@Retention(AnnotationRetention.SOURCE)
@IntDef(AccompanyOrderServiceStatus.WAITING, AccompanyOrderServiceStatus.IN_PROGRESS,
        AccompanyOrderServiceStatus.END_BY_ANCHOR,
        AccompanyOrderServiceStatus.END_BY_USER,
        AccompanyOrderServiceStatus.EXCEPTION_AUDITING,
        AccompanyOrderServiceStatus.OUT_OF_TIME, AccompanyOrderServiceStatus.ENDED)
annotation class AccompanyOrderServiceStatus {
    /**
     * Codes start at 1, so zero is not a listed status; only WAITING (1) and IN_PROGRESS (2) come
     * before the ending and review states numbered 3 to 7.
     */
    companion object {
        /**
         * 等待中，尚未接单
         */
        const val WAITING = 1

        /**
         * 进行中，已点击接单/正在通话中
         */
        const val IN_PROGRESS = 2

        /**
         * 主播结束
         */
        const val END_BY_ANCHOR = 3

        /**
         * 用户结束
         */
        const val END_BY_USER = 4

        /**
         * 异常订单
         */
        const val EXCEPTION_AUDITING = 5

        /**
         * 超时结束
         */
        const val OUT_OF_TIME = 6

        /**
         * 服务已完结
         */
        const val ENDED = 7

    }
}
