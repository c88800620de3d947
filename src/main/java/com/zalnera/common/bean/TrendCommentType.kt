/*
 * Marks Int values as a trend comment kind, 0 normal or 1 quick, checked at compile time only.
 */
package com.zalnera.common.bean

import androidx.annotation.IntDef
import kotlin.annotation.AnnotationRetention

@IntDef(
    TrendCommentType.NORMAL,
    TrendCommentType.QUICK_COMMENT
)
@Retention(AnnotationRetention.SOURCE)
annotation class TrendCommentType {
    companion object {
        const val NORMAL = 0
        const val QUICK_COMMENT = 1
    }
}
