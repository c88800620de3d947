package com.zalnera.minigame.gamecallback

/** Which werewolf button the game reported a position for. */
enum class WerewolfMicButtonPositionType {
    /** The give-up button (state mg_common_giveup_btn_position). */
    GIVEUP,

    /** The done button (state mg_common_done_btn_position). */
    DONE
}
