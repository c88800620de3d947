package com.zentezo.bizarch.dolphin.round.enums

/**
 * How a singer came to sing; [value] is the server's name.
 */
enum class DolphinRoundSingJoinType(val value: String) {
    UNKNOWN(""),
    REQUEST("REQUEST"),
    SYSTEM("SYSTEM")
}
