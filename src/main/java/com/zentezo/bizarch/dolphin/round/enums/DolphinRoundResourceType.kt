package com.zentezo.bizarch.dolphin.round.enums

/**
 * Resources a segment needs.
 */
enum class DolphinRoundResourceType {
    AUDIO,
    LYRIC,
    PITCH
}
