package com.zentezo.bizarch.dolphin.round.enums

/**
 * Who won a settled session.
 */
enum class DolphinRoundSettleWinnerSide {
    TEAM_A,
    TEAM_B,
    DRAW
}
