/*
 * Source-only IntDef annotation that limits an int to the two dialog kinds: a simple dialog or one
 * that slides up from the bottom.
 */
package com.zentezo.spider.ui.dialog.anno

import androidx.annotation.IntDef

/**
 * Lint checks values against these two constants only, and nothing is enforced at runtime.
 */
@IntDef(
    SpiderUiDialogType.TYPE_DIALOG_SIMPLE,
    SpiderUiDialogType.TYPE_DIALOG_BOTTOM_SHEET
)
@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.TYPE_PARAMETER, AnnotationTarget.FIELD, AnnotationTarget.VALUE_PARAMETER)
annotation class SpiderUiDialogType {

    companion object {
        /**
         * 基础的[DialogInterface]
         */
        const val TYPE_DIALOG_SIMPLE = 0

        /**
         * 底部弹出的[DialogInterface]
         */
        const val TYPE_DIALOG_BOTTOM_SHEET = 1
    }

}
