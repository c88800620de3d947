package com.zentezo.bizarch.dolphin.round.enums

/**
 * What a playback is for: the sing itself or a preview of the original.
 */
enum class DolphinRoundPlayPurpose {
    FORMAL_SING,
    PREVIEW_ORIGINAL
}
