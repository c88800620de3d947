package com.zentezo.ktv.enums

/** Language of a lyric line or tone as the lyric parsers detect it (written from its callers). */
enum class KTVSongLanguageType(val value: Int) {
    UNKNOWN(0),
    CHINESE(1),
    ENGLISH(2)
}
