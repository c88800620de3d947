/*
 * Marks whether a report is a user appeal or an anchor's agreement, as 0 and 1, checked by lint
 * only.
 */
package com.zalnera.accompanyorder.bean

import androidx.annotation.IntDef

/**
 * 同声同伴举报类型
 */
@Retention(AnnotationRetention.SOURCE)
@IntDef(AccompanyOrderReportType.USER_FEEDBACK, AccompanyOrderReportType.ANCHOR_AGREE)
annotation class AccompanyOrderReportType {
    /**
     * An int left at zero reads as USER_FEEDBACK.
     */
    companion object {
        /**
         * 用户申诉
         */
        const val USER_FEEDBACK = 0
        /**
         * 主播认可
         */
        const val ANCHOR_AGREE = 1
    }
}
