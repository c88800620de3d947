/*
 * Horizontal alignment of lyric lines; CENTER also centres the scale animation's pivot.
 */
package com.zentezo.ktv.lyric.widget

/**
 * 歌词行的水平对齐方式。
 */
enum class LyricAlignmentMode {
    LEFT,
    CENTER
}
