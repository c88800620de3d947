package com.zentezo.bizarch.dolphin.round

import com.zentezo.bizarch.dolphin.round.interfaces.DolphinRoundCallback
import com.zentezo.bizarch.dolphin.round.model.DolphinRoundTeam

/**
 * Delivers both team membership snapshots together so listeners see A and B from the same update;
 * either may be null.
 */
internal class TeamMembersUpdateLambda(
    private val controller: DolphinRoundController,
    private val teamA: DolphinRoundTeam,
    private val teamB: DolphinRoundTeam
) : Function1<DolphinRoundCallback, Unit> {
    override fun invoke(callback: DolphinRoundCallback) {
        callback.onTeamMembersChanged(controller.logTag, teamA, teamB)
    }
}
