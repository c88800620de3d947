package com.zentezo.bizarch.dolphin.round.enums

/**
 * The local user's role in the round.
 */
enum class DolphinRoundRole {
    INITIATOR,
    PARTICIPANT,
    SCORER,
    AUDIENCE
}
