package com.zentezo.bizarch.dolphin.roundui.enums

/** The outcome of a team PK. */
enum class DolphinRoundUIPKResult {
    TEAM_A_WIN,
    TEAM_B_WIN,
    DRAW,
}
