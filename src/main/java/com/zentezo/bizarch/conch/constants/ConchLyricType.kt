package com.zentezo.bizarch.conch.constants

/**
 * Conch lyric type enum
 *
 * 歌词类型枚举
 *
 */
enum class ConchLyricType(val value: Int) {
    // Unknown format
    UNKNOWN(0),

    // QRC format (word segmentation)
    QRC(1),

    // LRC format (no word segmentation)
    LRC(2),

    // Plain text lyric format
    TXT(3)
}
