package com.zentezo.bizarch.conch.constants

/**
 * Conch lyric exception reason enum
 *
 * 歌词异常原因枚举
 *
 */
enum class ConchLyricExceptionReason(val value: Int) {
    // Unmatched format
    UNMATCHED_FORMAT(1),

    // Empty word segment
    EMPTY_WORD_SEGMENT(2),

    // Timestamp mismatch
    TIMESTAMP_MISMATCH(3)
}
