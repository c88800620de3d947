/*
 * Holds a full snapshot of one session: identity, status, round counters, current round, both
 * teams, scorer seats, song list and an optional settle result. As a plain class rather than a
 * data class, its equals, hashCode and toString are written by hand over all thirteen properties,
 * each bracketed by MethodTracer.i and MethodTracer.o calls with its own id. A new property must
 * be added to all three, or snapshots differing only in it would compare equal.
 */
package com.zentezo.bizarch.dolphin.round.model

import com.zentezo.bizarch.dolphin.round.enums.DolphinRoundSessionStatus
import com.zentezo.component.tekiapm.tracer.block.MethodTracer

class DolphinRoundSnapshotModel(
    /** Session ID */
    val sessionID: Long = 0L,
    /** 业务ID */
    val bizID: String = "",
    /** 场次状态 */
    val status: DolphinRoundSessionStatus = DolphinRoundSessionStatus.PENDING,
    /** 发起者用户ID */
    val initiatorUserID: Long = 0L,
    /** 总轮数，默认12轮 */
    val totalRounds: Int = 12,
    /** 当前轮次序号 */
    val currentRoundNum: Int = 0,
    /** 歌单大小 */
    val songListSize: Int = 0,
    /** 当前轮次 */
    val currentRound: DolphinRoundModel = DolphinRoundModel(),
    /** 队伍A */
    val teamA: DolphinRoundTeam = DolphinRoundTeam(),
    /** 队伍B */
    val teamB: DolphinRoundTeam = DolphinRoundTeam(),
    /** 判官席位列表 */
    val scorerSeats: List<DolphinRoundScorerSeat> = emptyList(),
    /** 歌单 */
    val songList: List<DolphinRoundSongInfo> = emptyList(),
    /** 结算结果，可为空 */
    val settleResult: DolphinRoundSettleResult? = null,
) {
    override fun equals(other: Any?): Boolean {
        MethodTracer.i(68010)
        // Each return path calls MethodTracer.o with 68010 first, matching the i call on entry.
        if (this === other) {
            MethodTracer.o(68010)
            return true
        }
        if (other !is DolphinRoundSnapshotModel) {
            MethodTracer.o(68010)
            return false
        }

        // Stops at the first differing property; lists compare element by element, and
        // settleResult counts as equal when both are null.
        val isEqual = sessionID == other.sessionID &&
            bizID == other.bizID &&
            status == other.status &&
            initiatorUserID == other.initiatorUserID &&
            totalRounds == other.totalRounds &&
            currentRoundNum == other.currentRoundNum &&
            songListSize == other.songListSize &&
            currentRound == other.currentRound &&
            teamA == other.teamA &&
            teamB == other.teamB &&
            scorerSeats == other.scorerSeats &&
            songList == other.songList &&
            settleResult == other.settleResult
        MethodTracer.o(68010)
        return isEqual
    }

    override fun hashCode(): Int {
        MethodTracer.i(68009)
        // Folds with multiplier 31 over the same properties as equals, so equal snapshots hash
        // alike; Int fields are added directly.
        var result = sessionID.hashCode()
        result = 31 * result + bizID.hashCode()
        result = 31 * result + status.hashCode()
        result = 31 * result + initiatorUserID.hashCode()
        result = 31 * result + totalRounds
        result = 31 * result + currentRoundNum
        result = 31 * result + songListSize
        result = 31 * result + currentRound.hashCode()
        result = 31 * result + teamA.hashCode()
        result = 31 * result + teamB.hashCode()
        result = 31 * result + scorerSeats.hashCode()
        result = 31 * result + songList.hashCode()
        // A null settleResult contributes 0.
        result = 31 * result + (settleResult?.hashCode() ?: 0)
        MethodTracer.o(68009)
        return result
    }

    override fun toString(): String {
        MethodTracer.i(68008)
        val result =
            "DolphinRoundSnapshotModel(sessionID=$sessionID, bizID=$bizID, status=$status, initiatorUserID=$initiatorUserID, totalRounds=$totalRounds, currentRoundNum=$currentRoundNum, songListSize=$songListSize, currentRound=$currentRound, teamA=$teamA, teamB=$teamB, scorerSeats=$scorerSeats, songList=$songList, settleResult=$settleResult)"
        MethodTracer.o(68008)
        return result
    }
}
