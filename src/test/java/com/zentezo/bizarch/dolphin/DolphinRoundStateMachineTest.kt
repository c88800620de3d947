/*
 * Builds RoundSingSnapshot protocol beans, maps them through DolphinRoundIDLMapper.toSnapshotModel
 * and feeds them to DolphinRoundStateMachine.apply. Every delegate callback is recorded as a
 * string, so the callback order can be compared as a list. The machine holds userId and the last
 * applied snapshot, and compares each new frame with it, so parts that did not change give no
 * callback. The local user's role follows from userId: 5 is the snapshot's createdBy, 7 and 9
 * appear in team A, and 8 in team B.
 */
package com.zentezo.bizarch.dolphin

import android.app.Application
import com.zentezo.bizarch.dolphin.round.DolphinRoundIDLMapper
import com.zentezo.bizarch.dolphin.round.DolphinRoundStateMachine
import com.zentezo.bizarch.dolphin.round.enums.DolphinRoundRole
import com.zentezo.bizarch.dolphin.round.enums.DolphinRoundSessionStatus
import com.zentezo.bizarch.dolphin.round.enums.DolphinRoundStatus
import com.zentezo.bizarch.dolphin.round.interfaces.DolphinRoundStateMachineDelegate
import com.zentezo.bizarch.dolphin.round.model.DolphinRoundModel
import com.zentezo.bizarch.dolphin.round.model.DolphinRoundScorerSeat
import com.zentezo.bizarch.dolphin.round.model.DolphinRoundSessionModel
import com.zentezo.bizarch.dolphin.round.model.DolphinRoundTeam
import fm.lizhi.ocean.dolphin.protocol.bean.RoundInfo
import fm.lizhi.ocean.dolphin.protocol.bean.RoundSingSnapshot
import fm.lizhi.ocean.dolphin.protocol.bean.TeamInfo
import fm.lizhi.ocean.dolphin.protocol.bean.UserSimple
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The round's state job: server snapshots, mapped by the IDL mapper, are diffed by the state
 * machine into session, round, team, seat and role events for the local user.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DolphinRoundStateMachineTest {

    /**
     * One list per test instance, cleared between frames within a test.
     */
    private val events = mutableListOf<String>()

    /**
     * Each callback appends one line naming what changed, so the order of the lines is the order
     * in which the machine called the delegate.
     */
    private val recorder = object : DolphinRoundStateMachineDelegate {
        override fun onSessionUpdate(machine: DolphinRoundStateMachine, session: DolphinRoundSessionModel, isFirstFrame: Boolean) {
            events += "session first=$isFirstFrame"
        }

        override fun onSessionTransition(machine: DolphinRoundStateMachine, status: DolphinRoundSessionStatus) {
            events += "transition $status"
        }

        override fun onRoundUpdate(machine: DolphinRoundStateMachine, round: DolphinRoundModel, role: DolphinRoundRole) {
            events += "round ${round.roundID} ${round.status} $role"
        }

        override fun onRoleChanged(machine: DolphinRoundStateMachine, role: DolphinRoundRole) {
            events += "role $role"
        }

        override fun onPopularityScoreUpdate(machine: DolphinRoundStateMachine, score: Int) {
            events += "popularity $score"
        }

        override fun onScorerSeatsUpdate(machine: DolphinRoundStateMachine, seats: List<DolphinRoundScorerSeat>) {
            events += "seats ${seats.size}"
        }

        override fun onTeamMembersUpdate(machine: DolphinRoundStateMachine, teamA: DolphinRoundTeam, teamB: DolphinRoundTeam) {
            events += "members ${teamA.members.map { it.userID }} ${teamB.members.map { it.userID }}"
        }

        override fun onTeamScoresUpdate(machine: DolphinRoundStateMachine, teamA: DolphinRoundTeam, teamB: DolphinRoundTeam) {
            events += "scores ${teamA.totalScore} ${teamB.totalScore}"
        }
    }

    private fun user(id: Long) = UserSimple(id, "user$id", "https://img/$id.png")

    /**
     * Only the session status, the round status and team A's users vary. Team A scores 10.0, team
     * B holds user 8 with 4.0, the round has id 1 and number 1, and createdBy is 5.
     */
    private fun snapshot(status: String, roundStatus: String, teamAUsers: List<Long>) =
        DolphinRoundIDLMapper.toSnapshotModel(
            RoundSingSnapshot(
                sessionId = 11L,
                bizId = "room-1",
                status = status,
                currentRoundNum = 1,
                totalRounds = 6,
                createdBy = 5L,
                teamA = TeamInfo(10.0, teamAUsers.map { user(it) }, null),
                teamB = TeamInfo(4.0, listOf(user(8)), null),
                currentRound = RoundInfo(1L, 1, roundStatus, 7L, 0L, 0L, 0L, 10, null, "A"),
                currentSingRecord = null,
                scorerSeats = null,
                songList = null,
                songListSize = 0,
                settleResult = null
            ),
            "room-1"
        )

    @Test
    fun snapshotsBecomeEventsForTheLocalUser() {
        val machine = DolphinRoundStateMachine()
        machine.userId = 9L
        machine.delegate = recorder

        machine.apply("trace", snapshot("PREPARE", "PREPARE", listOf(7L)))
        // On the first frame the transition comes before the session update, and every part is
        // reported once. User 9 is in neither team and is not the creator, so the role is
        // AUDIENCE. Scores 10.0 and 4.0 show as 10 and 4, and the null scorerSeats as an empty
        // list.
        assertEquals(
            listOf(
                "transition PREPARE",
                "session first=true",
                "round 1 PREPARE AUDIENCE",
                "members [7] [8]",
                "scores 10 4",
                "seats 0",
                "role AUDIENCE"
            ),
            events
        )

        // the same content again tells nothing
        events.clear()
        machine.apply("trace", snapshot("PREPARE", "PREPARE", listOf(7L)))
        assertEquals(emptyList<String>(), events)

        // the session starts, the round moves on to the grab sing and the user joins team A
        events.clear()
        machine.apply("trace", snapshot("ACTIVE", "GRAB_SING", listOf(7L, 9L)))
        // Scores and seats are unchanged, so they are not reported. The status, the round and team
        // A's members changed, so they are.
        assertEquals(
            listOf(
                "transition ACTIVE",
                "session first=false",
                "round 1 GRAB_SING PARTICIPANT",
                "members [7, 9] [8]",
                "role PARTICIPANT"
            ),
            events
        )
        // machine.snapshot holds the model of the last applied frame.
        assertEquals(DolphinRoundStatus.GRAB_SING, machine.snapshot?.currentRound?.status)
    }

    @Test
    fun aUserIdSetAfterTheFirstFrameGetsItsRoleOnTheNextFrame() {
        val machine = DolphinRoundStateMachine()
        // No userId is set, so the first frame is judged without a known user.
        machine.delegate = recorder
        machine.apply("trace", snapshot("PREPARE", "PREPARE", listOf(7L)))
        assertEquals("role AUDIENCE", events.last())

        // the user's id comes in after the first frame (a later configure); the next frame keeps
        // the members and tells the role the user now has
        machine.userId = 7L
        events.clear()
        machine.apply("trace", snapshot("ACTIVE", "GRAB_SING", listOf(7L)))
        // User 7 is in team A, so the expected role is PARTICIPANT.
        assertEquals("role PARTICIPANT", events.last())
    }

    @Test
    fun theInitiatorIsNotAnAudienceMember() {
        val machine = DolphinRoundStateMachine()
        // 5 matches the snapshot's createdBy and is in neither team, so the role is INITIATOR
        // rather than AUDIENCE.
        machine.userId = 5L
        machine.delegate = recorder
        machine.apply("trace", snapshot("ACTIVE", "GRAB_COUNT", listOf(7L)))
        assertEquals("role INITIATOR", events.last())
    }
}
