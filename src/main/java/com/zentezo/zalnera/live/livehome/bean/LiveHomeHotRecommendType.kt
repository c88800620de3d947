/*
 * Limits Int values marked with LiveHomeHotRecommendType to the three listed constants. SOURCE
 * retention means the check runs only in lint and at compile time.
 */
package com.zentezo.zalnera.live.livehome.bean

import androidx.annotation.IntDef
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@IntDef(
    LiveHomeHotRecommendType.DEFAULT,
    LiveHomeHotRecommendType.IMMERSIVE,
    LiveHomeHotRecommendType.UNKNOWN
)
@Retention(AnnotationRetention.SOURCE)
annotation class LiveHomeHotRecommendType {
    companion object {
        const val DEFAULT = 0
        const val IMMERSIVE = 1
        const val UNKNOWN = -1
    }
}
