package com.zentezo.bizarch.dolphin.round.enums

/**
 * How a singer came to sing.
 */
enum class DolphinRoundSingJoinType {
    UNKNOWN,
    REQUEST,
    SYSTEM
}
