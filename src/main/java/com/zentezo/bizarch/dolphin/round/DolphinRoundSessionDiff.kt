/*
 * Compares two round-session snapshots field by field to decide which parts changed, and logs
 * every difference through DLog under one tag. Each *Changed check takes the previous snapshot and
 * returns true when it is null, so a first snapshot counts as changed everywhere; sameContentAs
 * instead returns false on null. Every check builds a list of readable diff strings in one pass,
 * and both the log line and the Boolean come from that same list. Nested data such as songs, sing
 * records, votes and settle results is flattened into joined "fingerprint" strings and compared as
 * text. The team, seat and phase helpers serve both the whole-snapshot comparison and the narrower
 * checks.
 */
package com.zentezo.bizarch.dolphin.round

import com.zentezo.bizarch.dolphin.base.utils.DLog
import com.zentezo.bizarch.dolphin.round.enums.DolphinRoundSessionStatus
import com.zentezo.bizarch.dolphin.round.model.DolphinRoundModel
import com.zentezo.bizarch.dolphin.round.model.DolphinRoundScorerSeat
import com.zentezo.bizarch.dolphin.round.model.DolphinRoundSingRecord
import com.zentezo.bizarch.dolphin.round.model.DolphinRoundSnapshotModel
import com.zentezo.bizarch.dolphin.round.model.DolphinRoundTeam
import com.zentezo.bizarch.dolphin.round.model.DolphinRoundUser

/**
 * DolphinRoundSession Diff 扩展。
 *
 * 比较前后两个 [DolphinRoundSnapshotModel] 及其子 Model，判断各部分数据是否变化，并输出差异日志。
 */

private const val TAG = "DolphinRoundSessionDiff"

/** 判断会话数据是否实质变化。 */
fun DolphinRoundSnapshotModel.sessionDataChanged(
    previous: DolphinRoundSnapshotModel?,
): Boolean {
    // With nothing to compare against, the snapshot is reported as changed, so the first snapshot
    // a caller receives is always treated as new data.
    previous ?: run {
        DLog.i(TAG, "sessionDataChanged: previous is null (initial snapshot)")
        return true
    }
    // Only session-level fields and the settle result are checked here; a change limited to team
    // scores, members, seats or the current round yields false from this function and is left to
    // the narrower checks below.
    val diffs = buildList<String> {
        if (sessionID != previous.sessionID) add("sessionID: ${previous.sessionID} → $sessionID")
        if (bizID != previous.bizID) add("bizID: ${previous.bizID} → $bizID")
        if (status != previous.status) add("status: ${previous.status} → $status")
        if (initiatorUserID != previous.initiatorUserID) add("initiatorUserID: ${previous.initiatorUserID} → $initiatorUserID")
        if (totalRounds != previous.totalRounds) add("totalRounds: ${previous.totalRounds} → $totalRounds")
        if (currentRoundNum != previous.currentRoundNum) add("currentRoundNum: ${previous.currentRoundNum} → $currentRoundNum")
        // Only the count of songs is compared, so replacing songs without changing how many there
        // are does not register here.
        if (songListSize != previous.songListSize) add("songListSize: ${previous.songListSize} → $songListSize")
        // settleResult 结算阶段字段
        if (settleResultFingerprint() != previous.settleResultFingerprint()) add("settleResult changed")
    }
    // Differences are joined with "; ", e.g. "status: A → B; totalRounds: 3 → 5", giving one log
    // line per call however many fields differ.
    if (diffs.isNotEmpty()) DLog.i(TAG, "sessionDataChanged diff: ${diffs.joinToString("; ")}")
    return diffs.isNotEmpty()
}

/**
 * 判断两个 Snapshot 的内容是否相同。
 *
 * 先逐个比较会话级顶层字段（{@code sessionID / status / initiatorUserID / totalRounds / currentRoundNum / songListSize}），
 * 再复用子 Model 的 [isSameContent]、[isSamePhase]、[isSameSeats] 比较队伍、当前轮次与评分者席位，最后比较 settleResult。
 */
fun DolphinRoundSnapshotModel.sameContentAs(other: DolphinRoundSnapshotModel?): Boolean {
    // Unlike the *Changed checks, a missing snapshot counts as not the same, so a caller using
    // this to skip work will never skip the first snapshot.
    other ?: run { DLog.i(TAG, "sameContentAs: previous snapshot is null"); return false }
    // bizID is not compared here, though sessionDataChanged compares it; teams, seats and the
    // current round are compared in addition.
    val diffs = buildList<String> {
        if (sessionID != other.sessionID) add("sessionID: ${other.sessionID} → $sessionID")
        if (status != other.status) add("status: ${other.status} → $status")
        if (initiatorUserID != other.initiatorUserID) add("initiatorUserID: ${other.initiatorUserID} → $initiatorUserID")
        if (totalRounds != other.totalRounds) add("totalRounds: ${other.totalRounds} → $totalRounds")
        if (currentRoundNum != other.currentRoundNum) add("currentRoundNum: ${other.currentRoundNum} → $currentRoundNum")
        if (songListSize != other.songListSize) add("songListSize: ${other.songListSize} → $songListSize")
        if (!teamA.isSameContent(other.teamA)) add("teamA content changed")
        if (!teamB.isSameContent(other.teamB)) add("teamB content changed")
        if (!scorerSeats.isSameSeats(other.scorerSeats)) add("scorerSeats changed")
        // ignoreSeconds keeps its default of false, so a countdown tick in remainingSeconds or
        // scoreAbstainSeconds is enough to make two snapshots differ.
        if (!currentRound.isSamePhase(other.currentRound)) add("currentRound phase changed")
        if (settleResultFingerprint() != other.settleResultFingerprint()) add("settleResult changed")
    }
    if (diffs.isNotEmpty()) DLog.i(TAG, "sameContentAs diff: ${diffs.joinToString("; ")}")
    // Returns true on an empty diff list, the opposite sense of the *Changed functions.
    return diffs.isEmpty()
}

/** 判断队伍数据是否实质变化（队伍总分、记录详情、轮次记录）。 */
fun DolphinRoundSnapshotModel.teamScoresChanged(
    previous: DolphinRoundSnapshotModel?,
): Boolean {
    // A null previous counts as changed, as in the other *Changed checks.
    previous ?: run {
        DLog.i(TAG, "teamScoresChanged: previous is null (initial snapshot)")
        return true
    }
    // Members are not compared here; teamMembersChanged covers them.
    val diffs = buildList<String> {
        if (teamA.totalScore != previous.teamA.totalScore) add("teamA totalScore: ${previous.teamA.totalScore} → ${teamA.totalScore}")
        if (teamB.totalScore != previous.teamB.totalScore) add("teamB totalScore: ${previous.teamB.totalScore} → ${teamB.totalScore}")
        // recordDetail is compared with its type's equals, not with a fingerprint.
        if (teamA.recordDetail != previous.teamA.recordDetail) add("teamA recordDetail changed")
        if (teamB.recordDetail != previous.teamB.recordDetail) add("teamB recordDetail changed")
        // Round records are compared as joined fingerprint strings, so reordering the records also
        // counts as a change.
        if (teamA.roundRecordsFingerprint() != previous.teamA.roundRecordsFingerprint()) add("teamA roundRecords changed")
        if (teamB.roundRecordsFingerprint() != previous.teamB.roundRecordsFingerprint()) add("teamB roundRecords changed")
    }
    if (diffs.isNotEmpty()) DLog.i(TAG, "teamScoresChanged diff: ${diffs.joinToString("; ")}")
    return diffs.isNotEmpty()
}

/** 判断队伍成员数据是否实质变化。 */
fun DolphinRoundSnapshotModel.teamMembersChanged(
    previous: DolphinRoundSnapshotModel?,
): Boolean {
    previous ?: run {
        DLog.i(TAG, "teamMembersChanged: previous is null (initial snapshot)")
        return true
    }
    val diffs = buildList<String> {
        // isSameMembers writes its own diff line as well, so one changed team produces two log
        // entries.
        if (!teamA.isSameMembers(previous.teamA)) add("teamA members changed (size: ${previous.teamA.members.size} → ${teamA.members.size})")
        if (!teamB.isSameMembers(previous.teamB)) add("teamB members changed (size: ${previous.teamB.members.size} → ${teamB.members.size})")
    }
    if (diffs.isNotEmpty()) DLog.i(TAG, "teamMembersChanged diff: ${diffs.joinToString("; ")}")
    return diffs.isNotEmpty()
}

/** 判断评分者席位是否实质变化。 */
fun DolphinRoundSnapshotModel.scorerSeatsChanged(
    previous: DolphinRoundSnapshotModel?,
): Boolean {
    previous ?: run {
        DLog.i(TAG, "scorerSeatsChanged: previous is null (initial snapshot)")
        return true
    }
    // Seat comparison and its per-seat logging are delegated to isSameSeats; only the size pair is
    // logged here.
    val isSame = scorerSeats.isSameSeats(other = previous.scorerSeats)
    if (!isSame) DLog.i(TAG, "scorerSeatsChanged diff: size ${previous.scorerSeats.size} → ${scorerSeats.size}")
    return !isSame
}

/** 判断当前轮次人气分数是否实质变化。 */
fun DolphinRoundSnapshotModel.popularityScoreChanged(
    previous: DolphinRoundSnapshotModel?,
): Boolean {
    previous ?: run {
        DLog.i(TAG, "popularityScoreChanged: previous is null (initial snapshot)")
        return true
    }
    // Only popularityScore is compared; any other change in the current round is left to
    // roundDataChanged.
    val isChanged = currentRound.popularityScore != previous.currentRound.popularityScore
    if (isChanged) DLog.i(TAG, "popularityScoreChanged diff: ${previous.currentRound.popularityScore} → ${currentRound.popularityScore}")
    return isChanged
}

/** 判断轮次数据是否实质变化，比较 currentRound.callbackFingerprint()。 */
fun DolphinRoundSnapshotModel.roundDataChanged(
    previous: DolphinRoundSnapshotModel?,
): Boolean {
    previous ?: run {
        DLog.i(TAG, "roundDataChanged: previous is null (initial snapshot)")
        return true
    }
    // The fingerprint includes remainingSeconds, so every countdown change alone reports the round
    // as changed.
    val oldFingerprint = previous.currentRound.callbackFingerprint()
    val newFingerprint = currentRound.callbackFingerprint()
    val changed = newFingerprint != oldFingerprint
    if (changed) DLog.i(TAG, "roundDataChanged diff: fingerprint $oldFingerprint → $newFingerprint")
    return changed
}

/**
 * 判断队伍内容是否与 [other] 相同（队伍类型、总分、记录详情、成员、轮次记录）。
 *
 * @param other 另一侧队伍
 * @return 内容相同返回 true
 */
fun DolphinRoundTeam.isSameContent(
    other: DolphinRoundTeam,
): Boolean {
    // 队伍本体比对结果
    val diffs = buildList {
        if (teamType != other.teamType) add("teamType: ${other.teamType} → $teamType")
        if (totalScore != other.totalScore) add("totalScore: ${other.totalScore} → $totalScore")
        if (recordDetail != other.recordDetail) add("recordDetail changed")
        // The size test short-circuits the || so isSameMembers is not called when the counts
        // differ, avoiding its extra size log line.
        if (members.size != other.members.size || !this@isSameContent.isSameMembers(other = other)) add("members changed")
        // 本队伍的历史轮次
        if (roundRecordsFingerprint() != other.roundRecordsFingerprint()) add("roundRecords changed")
    }
    // Lists every differing part in one line before returning.
    if (diffs.isNotEmpty()) DLog.i(TAG, "isSameContent diff: ${diffs.joinToString("; ")}")
    return diffs.isEmpty()
}

/**
 * 比较队伍的成员列表内容是否相同。
 *
 * @param other 另一个队伍模型
 * @return true 成员列表内容相同；false 成员列表有变化（大小不同或任一成员内容不同）
 */
fun DolphinRoundTeam.isSameMembers(other: DolphinRoundTeam): Boolean {
    // 队友大小不一致的比对结果
    if (members.size != other.members.size) {
        // A size mismatch returns before any pairing, since zip would silently drop the extra
        // members.
        DLog.i(TAG, "isSameMembers diff: size ${other.members.size} → ${members.size}")
        return false
    }
    // 队友内容不一致的比对结果，只记录第一处差异
    members.zip(other.members).forEachIndexed { i, (n, o) ->
        if (n.userID != o.userID || n.nickname != o.nickname || n.avatarURL != o.avatarURL) {
            // The log shows only userID and nickname even when avatarURL is what differs. Because
            // forEachIndexed is inline, this return exits isSameMembers itself; e.g. [u1, u2]
            // against [u1, u3] stops at index 1 and returns false.
            DLog.i(TAG, "isSameMembers diff at index $i: userId ${o.userID} → ${n.userID}, nickname ${o.nickname} → ${n.nickname}")
            return false
        }
    }
    // Reached only when the sizes match and every pair agrees, element by element, in order.
    return true
}

/**
 * 判断评分者席位内容是否相同（席位序号、入座者、状态、分数）。
 */
fun List<DolphinRoundScorerSeat>.isSameSeats(
    other: List<DolphinRoundScorerSeat>,
): Boolean {
    // 评分者席位大小不一致的比对结果
    if (this.size != other.size) {
        // Checked first because zip would otherwise ignore trailing seats in the longer list.
        DLog.i(TAG, "isSameSeats diff: size ${other.size} → ${this.size}")
        return false
    }
    // 评分者席位内容不一致的比对结果，只记录第一处差异
    zip(other).forEachIndexed { i, (n, o) ->
        if (n.seatIndex != o.seatIndex ||
            // 入座者内容相同
            n.user != o.user ||
            // 入座者状态与分数相同
            n.status != o.status || n.score != o.score
        ) {
            // Logs the first differing seat with all four compared values, whichever of them
            // changed.
            DLog.i(
                TAG,
                "isSameSeats diff at index $i: seatIndex ${o.seatIndex} → ${n.seatIndex}" +
                    ", userId ${o.user.userID} → ${n.user.userID}" +
                    ", status ${o.status} → ${n.status}" +
                    ", score ${o.score} → ${n.score}"
            )
            // This return leaves isSameSeats, not just the lambda, so later seats are never
            // examined.
            return false
        }
    }
    return true
}

/**
 * 判断两个轮次的阶段数据是否相同。
 *
 * @param other 另一侧轮次
 * @param ignoreSeconds 为 true 时不比较倒计时秒数（remainingSeconds、scoreAbstainSeconds）
 * @return 阶段数据相同返回 true
 */
fun DolphinRoundModel.isSamePhase(
    other: DolphinRoundModel,
    ignoreSeconds: Boolean = false,
): Boolean {
    // Compares plain fields directly and nested data through fingerprints, collecting every
    // difference before deciding.
    val diffs = buildList<String> {
        if (roundID != other.roundID) add("roundID: ${other.roundID} → $roundID")
        if (roundIndex != other.roundIndex) add("roundIndex: ${other.roundIndex} → $roundIndex")
        if (status != other.status) add("status: ${other.status} → $status")
        // With ignoreSeconds true, a round that differs only in remainingSeconds, e.g. 10 against
        // 9, compares as the same phase.
        if (!ignoreSeconds && remainingSeconds != other.remainingSeconds) add("remainingSeconds: ${other.remainingSeconds} → $remainingSeconds")
        if (grabSingerUserID != other.grabSingerUserID) add("grabSingerUserID: ${other.grabSingerUserID} → $grabSingerUserID")
        if (respondSingerUserID != other.respondSingerUserID) add("respondSingerUserID: ${other.respondSingerUserID} → $respondSingerUserID")
        if (grabSingRecordID != other.grabSingRecordID) add("grabSingRecordID: ${other.grabSingRecordID} → $grabSingRecordID")
        if (respondSingRecordID != other.respondSingRecordID) add("respondSingRecordID: ${other.respondSingRecordID} → $respondSingRecordID")
        if (grabTeam != other.grabTeam) add("grabTeam: ${other.grabTeam} → $grabTeam")
        if (!ignoreSeconds && scoreAbstainSeconds != other.scoreAbstainSeconds) add("scoreAbstainSeconds: ${other.scoreAbstainSeconds} → $scoreAbstainSeconds")
        if (singerUserID != other.singerUserID) add("singerUserID: ${other.singerUserID} → $singerUserID")
        if (popularityScore != other.popularityScore) add("popularityScore: ${other.popularityScore} → $popularityScore")
        // A null songInfo and a null singResult both map to an empty fingerprint, so two rounds
        // that both lack them compare equal.
        if (songInfoFingerprint() != other.songInfoFingerprint()) add("songInfo changed")
        if (currentSingRecord.fingerprint() != other.currentSingRecord.fingerprint()) add("currentSingRecord changed")
        if (singResultFingerprint() != other.singResultFingerprint()) add("singResult changed")
    }
    // Logs all differences in one line.
    if (diffs.isNotEmpty()) DLog.i(TAG, "isSamePhase diff: ${diffs.joinToString("; ")}")
    return diffs.isEmpty()
}

/**
 * 轮次指纹。
 */
fun DolphinRoundModel.callbackFingerprint(): String = listOf(
    roundID, roundIndex, status.value, remainingSeconds,
    // 抢唱&应战用户
    grabSingerUserID, respondSingerUserID,
    // 抢唱&应战记录ID
    grabSingRecordID, respondSingRecordID, grabTeam.value, scoreAbstainSeconds,
    // 实际开唱用户
    singerUserID, popularityScore,
    // 歌曲信息
    songInfoFingerprint(),
    // 当轮记录
    currentSingRecord.fingerprint(),
    // 轮结算
    singResultFingerprint()
).joinToString("-")

/**
 * 单次演唱记录的指纹字符串。
 */
fun DolphinRoundSingRecord.fingerprint(): String = listOf(
    singRecordID, singer.fingerprint(), recordType, joinType.value, recordStatus.value, isPopularityScoreMaxReached,
    systemScore, scorerScore, popularityScore, totalScore,
    // 评分者打分信息
    scorerVoteDetailsFingerprint(),
    songID, songName
).joinToString("-")

/**
 * Votes are separated by "|" and fields within one vote by ":", so the result depends on vote
 * order; an empty vote list gives an empty string.
 */
private fun DolphinRoundSingRecord.scorerVoteDetailsFingerprint(): String =
    scorerVoteDetails.joinToString(separator = "|") {
        "${it.scorerUserID}:${it.seatIndex}:${it.score}:${it.scoreLevel}:${it.scoreDesc}:${it.scoreStatus.value}"
    }

/** 队伍轮次记录指纹。 */
fun DolphinRoundTeam.roundRecordsFingerprint(): String =
    roundRecords.joinToString(separator = "|") {
        // Each record's own fields are joined with "-", while "|" separates whole records.
        it.fingerprint()
    }

/**
 * voiceUserID is part of this fingerprint, although isSameMembers does not compare it.
 */
private fun DolphinRoundUser.fingerprint(): String = "${userID}-${voiceUserID}-${nickname}-${avatarURL}"

/** 判断是否存在活跃中的会话（未结束） */
fun DolphinRoundSnapshotModel.hasActiveSession(): Boolean = sessionID != 0L && status != DolphinRoundSessionStatus.ENDED

/**
 * 结算指纹。
 */
private fun DolphinRoundSnapshotModel.settleResultFingerprint(): String {
    // A missing settle result maps to an empty string, so two snapshots that both lack one compare
    // equal.
    val sr = settleResult ?: return ""
    return listOf(
        sr.winnerSide.value,
        sr.mvpUser.fingerprint(),
        sr.popularityKingUser.fingerprint(),
        sr.showRemainingSeconds,
    ).joinToString("-")
}

/** 当轮演唱结果指纹。 */
private fun DolphinRoundModel.singResultFingerprint(): String {
    // The four scores are joined with "-" in a fixed order, so swapping two score values changes
    // the fingerprint.
    val sr = singResult ?: return ""
    return "${sr.systemScore}-${sr.judgeScore}-${sr.popularityScore}-${sr.totalScore}"
}

/**
 * 歌曲信息指纹。
 */
private fun DolphinRoundModel.songInfoFingerprint(): String {
    val info = songInfo
    // Yields an empty string when songInfo is null, otherwise songID, segmentID and songName
    // joined by "-".
    return info?.let { "${it.songID}-${it.segmentID}-${it.songName}" }.orEmpty()
}
