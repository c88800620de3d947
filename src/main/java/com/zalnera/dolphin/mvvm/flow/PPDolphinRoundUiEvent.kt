/*
 * Defines the closed set of round UI events, each a data class that carries the scene instance id
 * it belongs to plus any payload. Consumers can match on the subtype with an exhaustive when.
 * Because these are data classes, events of one type with equal fields compare equal.
 */
package com.zalnera.dolphin.mvvm.flow

import com.zentezo.bizarch.dolphin.round.enums.DolphinRoundRole
import com.zentezo.bizarch.dolphin.round.model.DolphinRoundLineScore
import com.zentezo.bizarch.dolphin.round.model.DolphinRoundModel
import com.zentezo.bizarch.dolphin.round.model.DolphinRoundMusicError
import com.zentezo.bizarch.dolphin.round.model.DolphinRoundScorerSeat
import com.zentezo.bizarch.dolphin.round.model.DolphinRoundSessionModel
import com.zentezo.bizarch.dolphin.round.model.DolphinRoundTeam

/**
 * Being sealed, adding a subtype makes every exhaustive when without an else branch fail to
 * compile until it handles the new case.
 */
sealed interface PPDolphinRoundUiEvent {
    data class SessionStatusChanged(
        val sceneInstanceId: String,
        val sessionData: DolphinRoundSessionModel
    ) : PPDolphinRoundUiEvent

    data class RoundStatusChanged(
        val sceneInstanceId: String,
        val roundData: DolphinRoundModel
    ) : PPDolphinRoundUiEvent

    data class TeamScoresChanged(
        val sceneInstanceId: String,
        val teamA: DolphinRoundTeam,
        val teamB: DolphinRoundTeam
    ) : PPDolphinRoundUiEvent

    data class ScorerSeatsChanged(
        val sceneInstanceId: String,
        val seats: List<DolphinRoundScorerSeat>
    ) : PPDolphinRoundUiEvent

    /**
     * Same fields as TeamScoresChanged, so the two are told apart only by their type, never by
     * their shape.
     */
    data class TeamMembersChanged(
        val sceneInstanceId: String,
        val teamA: DolphinRoundTeam,
        val teamB: DolphinRoundTeam
    ) : PPDolphinRoundUiEvent

    data class RoleChanged(
        val sceneInstanceId: String,
        val role: DolphinRoundRole
    ) : PPDolphinRoundUiEvent

    data class PlayProgress(
        val sceneInstanceId: String,
        val progress: Long
    ) : PPDolphinRoundUiEvent

    data class LineScore(
        val sceneInstanceId: String,
        val score: DolphinRoundLineScore
    ) : PPDolphinRoundUiEvent

    data class PopularityScoreUpdated(
        val sceneInstanceId: String,
        val score: Int
    ) : PPDolphinRoundUiEvent

    /**
     * Carries only the id, so two GrabFailed events for one scene are equal. If held in a
     * StateFlow, a repeat equal to the current value is not re-emitted.
     */
    data class GrabFailed(val sceneInstanceId: String) : PPDolphinRoundUiEvent

    data class MicMutedWhileSinging(val sceneInstanceId: String) : PPDolphinRoundUiEvent

    data class EnterConditionNotMet(val sceneInstanceId: String) : PPDolphinRoundUiEvent

    data class RtcDeviceKicked(val sceneInstanceId: String) : PPDolphinRoundUiEvent

    /**
     * Carries its own progress beside the pitch, so each sample can be placed without a matching
     * PlayProgress event.
     */
    data class PitchValue(
        val sceneInstanceId: String,
        val progress: Long,
        val pitchValue: Int
    ) : PPDolphinRoundUiEvent

    data class MusicError(
        val sceneInstanceId: String,
        val error: DolphinRoundMusicError
    ) : PPDolphinRoundUiEvent
}
