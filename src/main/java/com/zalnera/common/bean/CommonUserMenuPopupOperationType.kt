/*
 * Limits an int to five user menu popup action codes, checked by lint and kept only in source. The
 * codes do not follow declaration order: PERSONAL_PAGE is 2.
 */
package com.zalnera.common.bean

import androidx.annotation.IntDef

@Retention(AnnotationRetention.SOURCE)
@IntDef(
    CommonUserMenuPopupOperationType.EDIT_NOTE,
    CommonUserMenuPopupOperationType.PULL_BLACK,
    CommonUserMenuPopupOperationType.PULL_UNBLACK,
    CommonUserMenuPopupOperationType.PERSONAL_PAGE,
    CommonUserMenuPopupOperationType.REPORT,
)
annotation class CommonUserMenuPopupOperationType {
    companion object {
        const val EDIT_NOTE = 1
        const val PULL_BLACK = 3
        const val PULL_UNBLACK = 4
        const val PERSONAL_PAGE = 2
        const val REPORT = 5
    }
}
