package com.zentezo.bizarch.dolphin.round.enums

/**
 * Who won a settled session; [value] is the server's name.
 */
enum class DolphinRoundSettleWinnerSide(val value: String) {
    TEAM_A("A"),
    TEAM_B("B"),
    DRAW("DRAW")
}
