package com.zentezo.bizarch.dolphin.round.enums

/**
 * State of a scorer seat.
 */
enum class DolphinRoundScorerSeatStatus {
    EMPTY,
    SEATED,
    VOTED,
    ABSTAINED
}
