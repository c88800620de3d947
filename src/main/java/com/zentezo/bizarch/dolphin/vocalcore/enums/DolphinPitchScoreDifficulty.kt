package com.zentezo.bizarch.dolphin.vocalcore.enums

import com.dorvinia.cylavik.audio.PitchScoreDifficulty

/**
 * Difficulty level of the system pitch scoring (the server sends 1..3).
 */
enum class DolphinPitchScoreDifficulty {
    EASIEST,
    NORMAL,
    HARDEST;

    fun toDorePitchScoreDifficulty(): PitchScoreDifficulty = when (this) {
        EASIEST -> PitchScoreDifficulty.kEasiest
        NORMAL -> PitchScoreDifficulty.kNormal
        HARDEST -> PitchScoreDifficulty.kHardest
    }
}
