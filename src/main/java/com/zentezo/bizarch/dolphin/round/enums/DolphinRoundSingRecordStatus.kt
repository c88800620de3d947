package com.zentezo.bizarch.dolphin.round.enums

/**
 * Outcome of a sing record.
 */
enum class DolphinRoundSingRecordStatus {
    UNKNOWN,
    SUCCESS,
    TIMEOUT
}
