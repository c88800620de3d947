package com.zentezo.bizarch.dolphin.round.enums

/**
 * Outcome of a sing record; [value] is the server's name.
 */
enum class DolphinRoundSingRecordStatus(val value: String) {
    UNKNOWN(""),
    SUCCESS("SUCCESS"),
    TIMEOUT("TIMEOUT")
}
