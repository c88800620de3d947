/*
 * A source-only IntDef listing the PPEmptyView type codes, so lint can flag other ints passed to
 * parameters annotated with it.
 */
package com.zalnera.component.ui.widget

import androidx.annotation.IntDef
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

/**
 * a list of empty view type
 *
 */
@IntDef(
    PPEmptyViewType.DATA_EMPTY,
    PPEmptyViewType.USER_EMPTY,
    PPEmptyViewType.SEARCH_EMPTY,
    PPEmptyViewType.NET_ERROR,
    PPEmptyViewType.ALBUM_ERROR,
    PPEmptyViewType.DATA_EMPTY_DARK,
    PPEmptyViewType.NET_ERROR_DARK,
    PPEmptyViewType.USER_EMPTY_DARK,
    PPEmptyViewType.SEARCH_EMPTY_DARK,
    PPEmptyViewType.ALBUM_ERROR_DARK,
)
@Retention(AnnotationRetention.SOURCE)
annotation class PPEmptyViewType {
    companion object {
        const val DATA_EMPTY = 0
        const val USER_EMPTY = 1
        const val SEARCH_EMPTY = 2

        const val NET_ERROR = 3
        const val ALBUM_ERROR = 4

        /**
         * Each dark code is its light counterpart plus 100. PPEmptyView gives codes below 100
         * nb_black_30 hint text and all others nb_white_30.
         */
        const val DATA_EMPTY_DARK = 100
        const val USER_EMPTY_DARK = 101
        const val SEARCH_EMPTY_DARK = 102
        const val NET_ERROR_DARK = 103
        const val ALBUM_ERROR_DARK = 104
    }
}
