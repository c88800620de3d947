package com.zentezo.bizarch.dolphin.commonui.lyric.enums

/**
 * Horizontal alignment of the lyric lines.
 */
enum class DolphinLyricAlignmentMode {
    LEFT,
    CENTER,
    RIGHT
}
