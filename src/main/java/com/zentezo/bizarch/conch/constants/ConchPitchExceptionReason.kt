package com.zentezo.bizarch.conch.constants

/**
 * Conch pitch exception reason enum
 *
 * 音高线异常原因枚举
 *
 */
enum class ConchPitchExceptionReason(val value: Int) {
    // Insufficient fields
    INSUFFICIENT_FIELDS(1),

    // Field contains non-numeric value
    NON_NUMERIC_VALUE(2),

    // Negative value
    NEGATIVE_VALUE(3),

    // JSON missing required key
    MISSING_JSON_KEY(4),

    // JSON field type mismatch
    JSON_TYPE_ERROR(5)
}
