package com.zentezo.bizarch.dolphin.roundui.enums

/**
 * The round's phase as the UI shows it: the phases of the round's own status, and SETTLED once
 * the round's result is shown.
 */
enum class DolphinRoundUIStatus {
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
    COMPLETED,
    SETTLED,
}
