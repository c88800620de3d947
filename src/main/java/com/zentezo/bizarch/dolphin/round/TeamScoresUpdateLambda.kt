package com.zentezo.bizarch.dolphin.round

import com.zentezo.bizarch.dolphin.round.interfaces.DolphinRoundCallback
import com.zentezo.bizarch.dolphin.round.model.DolphinRoundTeam

/**
 * Delivers both team score snapshots in one call so listeners never see A's score paired with a
 * stale B.
 */
internal class TeamScoresUpdateLambda(
    private val controller: DolphinRoundController,
    private val teamA: DolphinRoundTeam,
    private val teamB: DolphinRoundTeam
) : Function1<DolphinRoundCallback, Unit> {
    override fun invoke(callback: DolphinRoundCallback) {
        callback.onTeamScoresChanged(controller.logTag, teamA, teamB)
    }
}
