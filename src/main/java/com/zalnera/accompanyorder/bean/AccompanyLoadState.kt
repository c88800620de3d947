/*
 * Limits load-mode Int values to refresh, load more and read cache; SOURCE retention means only
 * lint checks it and nothing is kept at runtime.
 */
package com.zalnera.accompanyorder.bean

import androidx.annotation.IntDef
import kotlin.annotation.AnnotationRetention

@IntDef(
    AccompanyLoadState.LOAD_STATE_REFRESH,
    AccompanyLoadState.LOAD_STATE_LOAD_MORE,
    AccompanyLoadState.LOAD_STATE_GET_CACHE
)
@Retention(AnnotationRetention.SOURCE)
annotation class AccompanyLoadState {

    companion object {

        const val LOAD_STATE_REFRESH: Int = 0

        const val LOAD_STATE_LOAD_MORE: Int = 1

        const val LOAD_STATE_GET_CACHE: Int = 2
    }
}
