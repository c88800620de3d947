package com.zentezo.bizarch.dolphin.round.enums

/**
 * State of the round session.
 */
enum class DolphinRoundSessionStatus {
    PENDING,
    PREPARE,
    ACTIVE,
    SETTLED,
    ENDED
}
