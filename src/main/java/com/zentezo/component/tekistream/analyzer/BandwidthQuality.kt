/*
 * Maps a bandwidth value in bits per second onto one of six integer quality levels, from
 * LEVEL_UNKNOWN for negative input to LEVEL_EXCELLENT above 1,411,000. The Level annotation has
 * source retention only, so it marks which ints carry these levels without reaching compiled code.
 */
package com.zentezo.component.tekistream.analyzer

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget
import kotlin.annotation.MustBeDocumented

class BandwidthQuality {

    companion object {
        const val LEVEL_EXCELLENT = 5

        const val LEVEL_GOOD = 4

        const val LEVEL_MEDIUM = 3

        const val LEVEL_BAD = 2

        const val LEVEL_NO_NETWORK = 1

        const val LEVEL_UNKNOWN = 0

        /**
         * 根据带宽判定网络好坏
         * 未知  < 0
         * 无网络 0 kbps
         * 差    > 0 kbps 且 < 128 kbps
         * 中等  ≥ 128 kbps 且 ≤ 320kbps
         * 良好  > 320kbps 且 ≤ 1411kbps
         * 极佳  >  1411kbps
         */
        @Level
        fun getLevel(speed: Int): Int {
            // Branches are tested in order, so each bound applies only to values that passed the
            // earlier ones: 100_000 gives LEVEL_BAD, exactly 128_000 gives LEVEL_MEDIUM and
            // 320_001 gives LEVEL_GOOD.
            return when {
                speed < 0 -> LEVEL_UNKNOWN
                speed == 0 -> LEVEL_NO_NETWORK
                speed < 128 * 1000 -> LEVEL_BAD
                speed <= 320 * 1000 -> LEVEL_MEDIUM
                speed <= 1411 * 1000 -> LEVEL_GOOD
                else -> LEVEL_EXCELLENT
            }
        }
    }

    @MustBeDocumented
    @Target(
        AnnotationTarget.VALUE_PARAMETER,
        AnnotationTarget.FIELD,
        AnnotationTarget.PROPERTY,
        AnnotationTarget.FUNCTION
    )
    @Retention(AnnotationRetention.SOURCE)
    annotation class Level
}
