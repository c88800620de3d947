package com.zentezo.bizarch.dolphin.round.enums

/**
 * Phase of a round.
 */
enum class DolphinRoundStatus {
    PENDING,
    PREPARE,
    GRAB_COUNT,
    GRAB_RESULT,
    GRAB_READY,
    GRAB_SING,
    GRAB_SCORE,
    GRAB_SCORED,
    WAIT_RESPOND,
    RESPOND_COUNT,
    RESPOND_RESULT,
    RESPOND_READY,
    RESPOND_SING,
    RESPOND_SCORE,
    RESPOND_SCORED,
    COMPLETED
}
