package com.zentezo.bizarch.dolphin.commonui.lyric.enums

/**
 * How the lyric list scrolls to the current line.
 */
enum class DolphinLyricScrollPreset {
    SMOOTH,
    QUICK,
    SLOW,
    LINEAR,
    BOUNCE
}
