/*
 * Groups three integer audit-state constants, 0, 1 and 2, under an annotation type that is kept
 * only in source.
 */
package com.zentezo.zalnera.livebusiness.kotlin.bean

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

/**
 * @desc <pre>
 *     动态封面审核状态
 * </pre>
 */
@Retention(AnnotationRetention.SOURCE)
annotation class DynamicCoverAuditState {
    companion object {
        const val STATE_TO_BE_AUDITED = 0 //待审核
        const val STATE_AUDITING = 1 //审核中
        const val STATE_PASS = 2 //审核通过
    }
}
