package com.zentezo.bizarch.dolphin.roundui.enums

/** The team a singer, seat or score belongs to in the round's UI; UNKNOWN when there is none. */
enum class DolphinRoundUITeamType {
    UNKNOWN,
    TEAM_A,
    TEAM_B,
}
