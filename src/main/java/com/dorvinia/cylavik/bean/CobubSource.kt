/*
 * Lists the allowed source strings; the SOURCE-retained @StringDef lets lint check String values
 * annotated with CobubSource and leaves nothing at runtime.
 */
package com.dorvinia.cylavik.bean

import androidx.annotation.StringDef

@Retention(AnnotationRetention.SOURCE)
@StringDef(
    CobubSource.IM,
    CobubSource.HOME_PAGE,
    CobubSource.ACCOMPANY_MATCH,
    CobubSource.CALLING_PAGE,
    CobubSource.FINISH_PAGE,
    CobubSource.OTHER
)
annotation class CobubSource {
    companion object {
        const val IM = "im"
        const val HOME_PAGE = "homepage"
        /**
         * The value is "blindbox", not the constant's name.
         */
        const val ACCOMPANY_MATCH = "blindbox"
        const val CALLING_PAGE = "calling_page"
        const val FINISH_PAGE = "finish_page"
        const val OTHER = "other"
    }
}
