/*
 * Lists the int values an appeal status may hold. The IntDef has SOURCE retention, so lint checks
 * these values and nothing checks them at runtime.
 */
package com.zalnera.accompanyorder.bean

import androidx.annotation.IntDef

/**
 * 同声同伴异常申诉状态
 */
@Retention(AnnotationRetention.SOURCE)
@IntDef(AccompanyOrderFeedbackStatus.AUDITING, AccompanyOrderFeedbackStatus.HAS_EXCEPTION, AccompanyOrderFeedbackStatus.NO_EXCEPTION, AccompanyOrderFeedbackStatus.NO_FEEDBACK)
annotation class AccompanyOrderFeedbackStatus {
    /**
     * NO_FEEDBACK is -1 and AUDITING is 0, so an int left at zero reads as under review, not as no
     * feedback.
     */
    companion object {
        /**
         * 未提交反馈
         */
        const val NO_FEEDBACK = -1
        /**
         * 审核中
         */
        const val AUDITING = 0
        /**
         * 存在异常行为
         */
        const val HAS_EXCEPTION = 1
        /**
         * 无异常行为
         */
        const val NO_EXCEPTION = 2
    }
}
