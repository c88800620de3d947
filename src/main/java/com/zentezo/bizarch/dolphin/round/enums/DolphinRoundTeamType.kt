package com.zentezo.bizarch.dolphin.round.enums

/**
 * Team of a member; [value] is the server's team name.
 */
enum class DolphinRoundTeamType(val value: String) {
    UNKNOWN(""),
    TEAM_A("A"),
    TEAM_B("B")
}
