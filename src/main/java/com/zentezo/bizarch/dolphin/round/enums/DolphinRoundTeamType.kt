package com.zentezo.bizarch.dolphin.round.enums

/**
 * Team of a member.
 */
enum class DolphinRoundTeamType {
    UNKNOWN,
    TEAM_A,
    TEAM_B
}
