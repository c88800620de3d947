package com.zentezo.bizarch.dolphin.vocalcore.enums

import com.dorvinia.cylavik.audio.PitchScoreType

/**
 * Which pitch score the engine reports: the last line, the running total or the average.
 */
enum class DolphinPitchScoreType {
    PREVIOUS,
    TOTAL,
    AVERAGE;

    fun toDorePitchScoreType(): PitchScoreType = when (this) {
        PREVIOUS -> PitchScoreType.kPrevious
        TOTAL -> PitchScoreType.kTotal
        AVERAGE -> PitchScoreType.kAverage
    }
}
