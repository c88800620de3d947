/*
 * Describes one team in a round: its type, members, a list of integer record details and its
 * per-round sing records.
 */
package com.zentezo.bizarch.dolphin.round.model

import com.zentezo.bizarch.dolphin.round.enums.DolphinRoundTeamType

/**
 * totalScore is the only var, so a team's score can change in place while its lists stay
 * read-only.
 */
data class DolphinRoundTeam(
    val teamType: DolphinRoundTeamType = DolphinRoundTeamType.UNKNOWN,
    var totalScore: Int = 0,
    val members: List<DolphinRoundUser> = emptyList(),
    val recordDetail: List<Int> = emptyList(),
    val roundRecords: List<DolphinRoundSingRecord> = emptyList()
)
