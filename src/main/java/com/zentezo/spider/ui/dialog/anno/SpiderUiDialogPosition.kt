/*
 * Source-only IntDef annotation that limits an int parameter, field or type parameter to the three
 * dialog positions: center, bottom or top.
 */
package com.zentezo.spider.ui.dialog.anno

import androidx.annotation.IntDef

/**
 * Lint flags any other int given where this annotation is used; it is not checked at runtime.
 */
@IntDef(
    SpiderUiDialogPosition.POS_CENTER,
    SpiderUiDialogPosition.POS_BOTTOM,
    SpiderUiDialogPosition.POS_TOP,
)
/**
 * SOURCE retention keeps the annotation out of the compiled classes.
 */
@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.TYPE_PARAMETER, AnnotationTarget.FIELD, AnnotationTarget.VALUE_PARAMETER)
annotation class SpiderUiDialogPosition {

    companion object {
        /**
         * 中心[DialogInterface]
         */
        const val POS_CENTER = 0

        /**
         * 底部[DialogInterface]
         */
        const val POS_BOTTOM = 1

        /**
         * 顶部[DialogInterface]
         */
        const val POS_TOP = 2
    }

}
