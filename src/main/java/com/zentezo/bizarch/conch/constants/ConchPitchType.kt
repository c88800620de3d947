package com.zentezo.bizarch.conch.constants

/**
 * Conch pitch type enum
 *
 * 音高线类型枚举
 *
 */
enum class ConchPitchType(val value: Int) {
    // Unknown
    UNKNOWN(0),

    // Note format
    NOTE(1),

    // JSON format (beat format)
    JSON(2)
}
