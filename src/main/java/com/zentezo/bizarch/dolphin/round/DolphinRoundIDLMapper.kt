/*
 * Converts dolphin protocol beans into round domain models, replacing null fields with defaults
 * such as 0, false, empty strings or empty lists. toSnapshotModel is the main entry point. It
 * builds the current round, both teams, the scorer seats, the song list and the settle result,
 * then calls normalizeSnapshot, which changes the built model in place. That step makes the
 * round's singerUserID agree with its sing record's singer and copies vote details onto matching
 * seats. toScoreConfig separately maps loop countdowns and score rules with fixed fallbacks, and
 * status strings are matched case-insensitively, with null or unlisted values falling back to a
 * default enum entry.
 */
package com.zentezo.bizarch.dolphin.round

import com.zentezo.bizarch.dolphin.round.enums.DolphinRoundScorerSeatStatus
import com.zentezo.bizarch.dolphin.round.enums.DolphinRoundScorerVoteStatus
import com.zentezo.bizarch.dolphin.round.enums.DolphinRoundSessionStatus
import com.zentezo.bizarch.dolphin.round.enums.DolphinRoundSettleWinnerSide
import com.zentezo.bizarch.dolphin.round.enums.DolphinRoundSingJoinType
import com.zentezo.bizarch.dolphin.round.enums.DolphinRoundSingRecordStatus
import com.zentezo.bizarch.dolphin.round.enums.DolphinRoundStatus
import com.zentezo.bizarch.dolphin.round.enums.DolphinRoundTeamType
import com.zentezo.bizarch.dolphin.round.model.DolphinRoundJudgeScoreOption
import com.zentezo.bizarch.dolphin.round.model.DolphinRoundModel
import com.zentezo.bizarch.dolphin.round.model.DolphinRoundPlayURL
import com.zentezo.bizarch.dolphin.round.model.DolphinRoundScoreConfig
import com.zentezo.bizarch.dolphin.round.model.DolphinRoundScorerSeat
import com.zentezo.bizarch.dolphin.round.model.DolphinRoundScorerVoteDetail
import com.zentezo.bizarch.dolphin.round.model.DolphinRoundSettleResult
import com.zentezo.bizarch.dolphin.round.model.DolphinRoundSingRecord
import com.zentezo.bizarch.dolphin.round.model.DolphinRoundSingResult
import com.zentezo.bizarch.dolphin.round.model.DolphinRoundSnapshotModel
import com.zentezo.bizarch.dolphin.round.model.DolphinRoundSongInfo
import com.zentezo.bizarch.dolphin.round.model.DolphinRoundTeam
import com.zentezo.bizarch.dolphin.round.model.DolphinRoundUser
import com.zentezo.bizarch.dolphin.vocalcore.enums.DolphinPitchScoreDifficulty
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import fm.lizhi.ocean.dolphin.protocol.bean.PlayUrl
import fm.lizhi.ocean.dolphin.protocol.bean.RoundInfo
import fm.lizhi.ocean.dolphin.protocol.bean.RoundSingConfig
import fm.lizhi.ocean.dolphin.protocol.bean.RoundSingSnapshot
import fm.lizhi.ocean.dolphin.protocol.bean.ScoreOption
import fm.lizhi.ocean.dolphin.protocol.bean.ScorerSeat
import fm.lizhi.ocean.dolphin.protocol.bean.ScorerVoteDetail
import fm.lizhi.ocean.dolphin.protocol.bean.SettleResult
import fm.lizhi.ocean.dolphin.protocol.bean.SingRecord
import fm.lizhi.ocean.dolphin.protocol.bean.SongItem
import fm.lizhi.ocean.dolphin.protocol.bean.TeamInfo
import fm.lizhi.ocean.dolphin.protocol.bean.UserSimple
import fm.lizhi.ocean.dolphin.protocol.bean.VoiceUser

/**
 * 将 IDL 协议模型转换为内部使用的业务领域模型。
 */
internal object DolphinRoundIDLMapper {

    fun toSnapshotModel(snapshot: RoundSingSnapshot, bizID: String): DolphinRoundSnapshotModel {
        MethodTracer.i(60967)
        // Missing scalars default to 0, except totalRounds, which falls back to 12. A null
        // currentRound gives a default DolphinRoundModel(). The raw songList is used twice:
        // toRoundModel searches it for the round's song, and it is also mapped into the snapshot's
        // own list.
        val snapshotModel = DolphinRoundSnapshotModel(
            sessionID = snapshot.sessionId ?: 0L,
            bizID = bizID,
            status = parseSessionStatus(snapshot.status),
            initiatorUserID = snapshot.createdBy ?: 0L,
            totalRounds = snapshot.totalRounds ?: 12,
            currentRoundNum = snapshot.currentRoundNum ?: 0,
            songListSize = snapshot.songListSize ?: 0,
            currentRound = snapshot.currentRound?.let { round ->
                toRoundModel(
                    round = round,
                    status = parseRoundStatus(round.roundStatus),
                    songList = snapshot.songList,
                    snapshotSingRecord = snapshot.currentSingRecord
                )
            } ?: DolphinRoundModel(),
            teamA = toTeam(snapshot.teamA, DolphinRoundTeamType.TEAM_A),
            teamB = toTeam(snapshot.teamB, DolphinRoundTeamType.TEAM_B),
            scorerSeats = snapshot.scorerSeats.orEmpty().map { toScorerSeat(it) },
            songList = snapshot.songList.orEmpty().map { toSongInfo(it) },
            settleResult = snapshot.settleResult?.let { toSettleResult(it) }
        )
        // This must run after construction because it reads and rewrites currentRound and the
        // scorerSeats in place. Seat status and score reflect the current record's vote details
        // only after this call.
        normalizeSnapshot(snapshotModel)
        MethodTracer.o(60967)
        return snapshotModel
    }

    fun toScoreConfig(config: RoundSingConfig): DolphinRoundScoreConfig {
        MethodTracer.i(60968)
        val loopConfigs = config.singLoopConfigs
        // A missing singLoopConfigs or scoringLevel gives 2, which toDifficulty maps to NORMAL.
        val scoringLevel = loopConfigs?.scoringLevel ?: 2
        val scoreRuleInfos = config.scoreRules.orEmpty().map { option ->
            toJudgeScoreOption(option)
        }
        // Each duration falls back when either the whole loop config or that single field is null.
        // The fallbacks are: prepare 3, grab and respond count 10, grab and respond ready 5,
        // wait-respond 0 and scored display 0.
        val scoreConfig = DolphinRoundScoreConfig(
            prepareDurationSec = loopConfigs?.prepareCountdown
                ?: 3,
            waitRespondDurationSec = loopConfigs?.waitRespondCountdown
                ?: 0,
            grabCountDurationSec = loopConfigs?.grabCountdown
                ?: 10,
            respondCountDurationSec = loopConfigs?.respondCountdown
                ?: 10,
            grabReadyDurationSec = loopConfigs?.grabReadyCountdown
                ?: 5,
            respondReadyDurationSec = loopConfigs?.respondReadyCountdown
                ?: 5,
            scoredDisplayDurationSec = loopConfigs?.scoredCountdown
                ?: 0,
            scoreOptions = scoreRuleInfos,
            perfectThreshold = loopConfigs?.perfectThreshold ?: 0,
            pitchScoreDifficulty = toDifficulty(scoringLevel)
        )
        MethodTracer.o(60968)
        return scoreConfig
    }

    fun parseSessionStatus(raw: String?): DolphinRoundSessionStatus {
        MethodTracer.i(60969)
        // Kotlin's uppercase() is locale-invariant, so "active" and "Active" both give ACTIVE.
        // Null or any unlisted string gives PENDING rather than failing.
        val status = when (raw?.uppercase()) {
            "PREPARE" -> DolphinRoundSessionStatus.PREPARE
            "ACTIVE" -> DolphinRoundSessionStatus.ACTIVE
            "ENDED" -> DolphinRoundSessionStatus.ENDED
            "SETTLED" -> DolphinRoundSessionStatus.SETTLED
            else -> DolphinRoundSessionStatus.PENDING
        }
        MethodTracer.o(60969)
        return status
    }

    fun parseRoundStatus(raw: String?): DolphinRoundStatus {
        MethodTracer.i(60970)
        // Each listed name maps onto the enum entry of the same name. Null or unrecognised values
        // give PENDING, which resolveSingerUserId handles in its else branch, preferring the grab
        // singer.
        val status = when (raw?.uppercase()) {
            "PREPARE" -> DolphinRoundStatus.PREPARE
            "WAIT_RESPOND" -> DolphinRoundStatus.WAIT_RESPOND
            "GRAB_SING" -> DolphinRoundStatus.GRAB_SING
            "GRAB_SCORE" -> DolphinRoundStatus.GRAB_SCORE
            "GRAB_SCORED" -> DolphinRoundStatus.GRAB_SCORED
            "GRAB_READY" -> DolphinRoundStatus.GRAB_READY
            "GRAB_COUNT" -> DolphinRoundStatus.GRAB_COUNT
            "GRAB_RESULT" -> DolphinRoundStatus.GRAB_RESULT
            "RESPOND_SING" -> DolphinRoundStatus.RESPOND_SING
            "RESPOND_SCORE" -> DolphinRoundStatus.RESPOND_SCORE
            "RESPOND_SCORED" -> DolphinRoundStatus.RESPOND_SCORED
            "RESPOND_READY" -> DolphinRoundStatus.RESPOND_READY
            "RESPOND_COUNT" -> DolphinRoundStatus.RESPOND_COUNT
            "RESPOND_RESULT" -> DolphinRoundStatus.RESPOND_RESULT
            "COMPLETED" -> DolphinRoundStatus.COMPLETED
            else -> DolphinRoundStatus.PENDING
        }
        MethodTracer.o(60970)
        return status
    }

    fun parseSeatStatus(raw: String?): DolphinRoundScorerSeatStatus {
        MethodTracer.i(60972)
        // Only OCCUPIED is renamed, to SEATED. Null, EMPTY and every other value give EMPTY, and
        // toScorerSeat later turns an EMPTY seat that still has a user into SEATED.
        val status = when (raw?.uppercase()) {
            "EMPTY" -> DolphinRoundScorerSeatStatus.EMPTY
            "OCCUPIED" -> DolphinRoundScorerSeatStatus.SEATED
            else -> DolphinRoundScorerSeatStatus.EMPTY
        }
        MethodTracer.o(60972)
        return status
    }

    fun parseVoteStatus(raw: String?): DolphinRoundScorerVoteStatus {
        MethodTracer.i(60973)
        // Unlisted or null values give UNKNOWN, which toSeatStatus treats the same as PENDING.
        val status = when (raw?.uppercase()) {
            "PENDING" -> DolphinRoundScorerVoteStatus.PENDING
            "VOTED" -> DolphinRoundScorerVoteStatus.VOTED
            "ABSTAINED" -> DolphinRoundScorerVoteStatus.ABSTAINED
            else -> DolphinRoundScorerVoteStatus.UNKNOWN
        }
        MethodTracer.o(60973)
        return status
    }

    fun parseTeamType(
        raw: String?,
        fallback: DolphinRoundTeamType
    ): DolphinRoundTeamType {
        MethodTracer.i(60971)
        // The caller decides what null or any value other than A or B becomes; toRoundModel passes
        // UNKNOWN for grabTeam.
        val teamType = when (raw?.uppercase()) {
            "A" -> DolphinRoundTeamType.TEAM_A
            "B" -> DolphinRoundTeamType.TEAM_B
            else -> fallback
        }
        MethodTracer.o(60971)
        return teamType
    }

    fun normalizeSnapshot(snapshot: DolphinRoundSnapshotModel) {
        MethodTracer.i(60994)
        // The round is always present here, because toSnapshotModel substitutes a default model
        // when the bean has none.
        val round = snapshot.currentRound
        val recordSingerUserID = round.currentSingRecord.singer.userID
        // The sing record's singer takes priority: a nonzero record singer ID overwrites
        // round.singerUserID. Otherwise a nonzero round.singerUserID is copied into the record as
        // a singer built from the ID alone. For example, a record singer ID of 0 with singerUserID
        // 42 gives singer DolphinRoundUser(userID = 42). When both IDs are 0, nothing changes.
        when {
            recordSingerUserID != 0L -> {
                round.singerUserID = recordSingerUserID
            }

            round.singerUserID != 0L -> {
                round.currentSingRecord = round.currentSingRecord.copy(
                    singer = DolphinRoundUser(userID = round.singerUserID)
                )
            }
        }

        // This runs after the singer fix and only touches seats, so the two steps do not depend on
        // each other's output.
        fillScorerVotes(snapshot)
        MethodTracer.o(60994)
    }

    private fun fillScorerVotes(snapshot: DolphinRoundSnapshotModel) {
        MethodTracer.i(60995)
        val details = snapshot.currentRound.currentSingRecord.scorerVoteDetails
        // With no seats or no vote details there is nothing to match, and the seats keep the
        // status set by toScorerSeat.
        if (snapshot.scorerSeats.isEmpty() || details.isEmpty()) {
            MethodTracer.o(60995)
            return
        }

        details.forEach { detail ->
            val seat = snapshot.scorerSeats.firstOrNull {
                // A seat matches on seatIndex or on scorer user ID, and the first matching seat
                // wins. Both fields default to 0 when absent, so a detail missing either field can
                // match seat 0 or a seat whose user ID is 0. A detail with no matching seat is
                // skipped.
                it.seatIndex == detail.seatIndex || it.user.userID == detail.scorerUserID
            } ?: return@forEach
            // Seats are mutated in place. If several details match the same seat, the last
            // detail's status and score remain.
            seat.status = toSeatStatus(detail.scoreStatus)
            // Only a VOTED detail keeps its score; PENDING, ABSTAINED and UNKNOWN store 0. For
            // example, ABSTAINED with score 8 stores 0.
            seat.score = if (detail.scoreStatus == DolphinRoundScorerVoteStatus.VOTED) {
                detail.score
            } else {
                0
            }
        }
        MethodTracer.o(60995)
    }

    private fun toSeatStatus(voteStatus: DolphinRoundScorerVoteStatus): DolphinRoundScorerSeatStatus {
        MethodTracer.i(60996)
        // A seat named by any vote detail ends up SEATED, VOTED or ABSTAINED, never EMPTY. The
        // when covers every vote status without an else branch, so adding an enum entry forces a
        // new case here.
        val seatStatus = when (voteStatus) {
            DolphinRoundScorerVoteStatus.PENDING,
            DolphinRoundScorerVoteStatus.UNKNOWN -> DolphinRoundScorerSeatStatus.SEATED

            DolphinRoundScorerVoteStatus.VOTED -> DolphinRoundScorerSeatStatus.VOTED
            DolphinRoundScorerVoteStatus.ABSTAINED -> DolphinRoundScorerSeatStatus.ABSTAINED
        }
        MethodTracer.o(60996)
        return seatStatus
    }

    private fun findSongInfo(
        singRecord: DolphinRoundSingRecord,
        songList: List<SongItem>?
    ): DolphinRoundSongInfo? {
        MethodTracer.i(60978)
        // An empty songID comes from a null or 0 id in toIdString and means there is no song, so
        // the round's songInfo stays null.
        if (singRecord.songID.isEmpty()) {
            MethodTracer.o(60978)
            return null
        }

        val songItem = songList?.firstOrNull {
            // List items are converted with the same toIdString as the record, so both sides
            // compare in one format, and the first match wins.
            it.songId.toIdString() == singRecord.songID
        }
        // 缺省兜底：songList 无命中时用 singRecord 里的歌曲信息。
        val songInfo = if (songItem != null) {
            toSongInfo(songItem)
        } else {
            // The fallback carries only id, segment and name. Duration, play URLs, lyric and pitch
            // fields stay at the model's defaults.
            DolphinRoundSongInfo(
                songID = singRecord.songID,
                segmentID = singRecord.segmentID,
                songName = singRecord.songName
            )
        }
        MethodTracer.o(60978)
        return songInfo
    }

    private fun toRoundModel(
        round: RoundInfo,
        status: DolphinRoundStatus,
        songList: List<SongItem>?,
        snapshotSingRecord: SingRecord?
    ): DolphinRoundModel {
        MethodTracer.i(60974)
        // The round's record comes from the snapshot's currentSingRecord, not from the RoundInfo
        // bean; null yields a default record with singer ID 0.
        val singRecord = toSingRecord(snapshotSingRecord)
        // The ID is resolved once and used both to patch the record's singer and as the round's
        // singerUserID, so the two start out equal.
        val resolvedSingerUserID = resolveSingerUserId(
            singingRecordSingerUserID = singRecord.singer.userID,
            status = status,
            grabSingerUserID = round.grabSingerUid ?: 0L,
            respondSingerUserID = round.respondSingerUid ?: 0L
        )
        // 记录里缺 singer 时用 round.grab/respond 兜底。
        val patchedRecord = singRecord.applySinger(
            resolveSinger(
                singer = singRecord.singer,
                resolvedUserID = resolvedSingerUserID
            )
        )
        // Missing IDs and counters default to 0. The popularity score and sing result are derived
        // from the patched record, so they reflect the same record the round exposes.
        val roundModel = DolphinRoundModel(
            roundID = round.roundId ?: 0L,
            roundIndex = round.roundNum ?: 0,
            status = status,
            remainingSeconds = round.remainingSeconds ?: 0,
            currentSingRecord = patchedRecord,
            singerUserID = resolvedSingerUserID,
            songInfo = findSongInfo(
                singRecord = patchedRecord,
                songList = songList
            ),
            popularityScore = patchedRecord.popularityScore,
            singResult = toSingResult(patchedRecord),
            grabSingerUserID = round.grabSingerUid ?: 0L,
            respondSingerUserID = round.respondSingerUid ?: 0L,
            grabSingRecordID = round.grabSingRecordId ?: 0L,
            respondSingRecordID = round.respondSingRecordId ?: 0L,
            grabTeam = parseTeamType(
                raw = round.grabTeam,
                fallback = DolphinRoundTeamType.UNKNOWN
            ),
            scoreAbstainSeconds = round.subStatusRemaining?.scoreAbstainSeconds ?: 0
        )
        MethodTracer.o(60974)
        return roundModel
    }

    private fun resolveSingerUserId(
        singingRecordSingerUserID: Long,
        status: DolphinRoundStatus,
        grabSingerUserID: Long,
        respondSingerUserID: Long
    ): Long {
        MethodTracer.i(60977)
        // A singer already on the record always wins over the round's grab and respond fields.
        if (singingRecordSingerUserID != 0L) {
            MethodTracer.o(60977)
            return singingRecordSingerUserID
        }
        // The phase picks the side: any GRAB_ state uses the grab singer, any RESPOND_ state uses
        // the respond singer, and the remaining states prefer grab unless it is 0. For example,
        // RESPOND_SCORE with grab 11 and respond 22 gives 22, and COMPLETED with grab 0 and
        // respond 22 gives 22. A result of 0 means no singer.
        val resolvedUserId = when (status) {
            DolphinRoundStatus.GRAB_SING,
            DolphinRoundStatus.GRAB_SCORE,
            DolphinRoundStatus.GRAB_SCORED,
            DolphinRoundStatus.GRAB_READY,
            DolphinRoundStatus.GRAB_COUNT,
            DolphinRoundStatus.GRAB_RESULT -> grabSingerUserID

            DolphinRoundStatus.RESPOND_SING,
            DolphinRoundStatus.RESPOND_SCORE,
            DolphinRoundStatus.RESPOND_SCORED,
            DolphinRoundStatus.RESPOND_READY,
            DolphinRoundStatus.RESPOND_COUNT,
            DolphinRoundStatus.RESPOND_RESULT -> respondSingerUserID

            else -> grabSingerUserID.takeIf { it != 0L } ?: respondSingerUserID
        }
        MethodTracer.o(60977)
        return resolvedUserId
    }

    private fun resolveSinger(
        singer: DolphinRoundUser,
        resolvedUserID: Long
    ): DolphinRoundUser {
        MethodTracer.i(60975)
        // A singer that already has an ID keeps its nickname, avatar and voice ID and is never
        // replaced.
        if (singer.userID != 0L) {
            MethodTracer.o(60975)
            return singer
        }
        // With nothing resolved, the ID-less singer is returned unchanged, so applySinger then
        // sees equal IDs and keeps the record.
        if (resolvedUserID == 0L) {
            MethodTracer.o(60975)
            return singer
        }
        // The new singer carries only the resolved ID; its other fields take the model's defaults.
        val patchedSinger = DolphinRoundUser(userID = resolvedUserID)
        MethodTracer.o(60975)
        return patchedSinger
    }

    private fun DolphinRoundSingRecord.applySinger(
        singer: DolphinRoundUser
    ): DolphinRoundSingRecord {
        MethodTracer.i(60976)
        // Singers are compared by userID only: equal IDs return the same record instance, and
        // anything else returns a copy with the new singer.
        if (this.singer.userID == singer.userID) {
            MethodTracer.o(60976)
            return this
        }
        val patchedRecord = copy(singer = singer)
        MethodTracer.o(60976)
        return patchedRecord
    }

    private fun toSingRecord(record: SingRecord?): DolphinRoundSingRecord {
        MethodTracer.i(60979)
        // Null gives a default record, whose zero singer ID and UNKNOWN status make toSingResult
        // return null unless the defaults differ.
        if (record == null) {
            val singRecord = DolphinRoundSingRecord()
            MethodTracer.o(60979)
            return singRecord
        }
        // Scores are narrowed with toInt, and song and segment IDs pass through toIdString, so 0
        // and null both become no ID. A missing popularityScoreMax reads as false.
        val singRecord = DolphinRoundSingRecord(
            singRecordID = record.singRecordId ?: 0L,
            singer = toVoiceUser(record.singerUser),
            recordType = record.recordType.orEmpty(),
            segmentDurationSeconds = record.segmentDurationSeconds ?: 0,
            joinType = parseJoinType(record.joinType),
            recordStatus = parseSingRecordStatus(record.recordStatus),
            isPopularityScoreMaxReached = record.popularityScoreMax ?: false,
            scorerVoteDetails = record.scorerVoteDetails.orEmpty().map { detail ->
                toScorerVoteDetail(detail)
            },
            songID = record.songId.toIdString(),
            segmentID = record.segmentId.toIdString(),
            songName = record.songName.orEmpty(),
            popularityScore = record.popularityScore?.toInt() ?: 0,
            systemScore = record.systemScore?.toInt() ?: 0,
            scorerScore = record.scorerScore?.toInt() ?: 0,
            totalScore = record.totalScore?.toInt() ?: 0
        )
        MethodTracer.o(60979)
        return singRecord
    }

    private fun toUser(user: UserSimple?): DolphinRoundUser {
        MethodTracer.i(60980)
        // A null user gives user ID 0, which the other methods read as no user.
        val roundUser = DolphinRoundUser(
            userID = user?.userId ?: 0L,
            nickname = user?.nickName.orEmpty(),
            avatarURL = user?.avatar.orEmpty()
        )
        MethodTracer.o(60980)
        return roundUser
    }

    private fun toVoiceUser(user: VoiceUser?): DolphinRoundUser {
        MethodTracer.i(60981)
        // Unlike toUser, this keeps voiceUserId; it is used for sing-record singers.
        val roundUser = DolphinRoundUser(
            userID = user?.userId ?: 0L,
            voiceUserID = user?.voiceUserId ?: 0L,
            nickname = user?.nickName.orEmpty(),
            avatarURL = user?.avatar.orEmpty()
        )
        MethodTracer.o(60981)
        return roundUser
    }

    private fun toScorerVoteDetail(detail: ScorerVoteDetail): DolphinRoundScorerVoteDetail {
        MethodTracer.i(60982)
        // A missing userId or seatIndex becomes 0, which widens the seat matching in
        // fillScorerVotes.
        val scorerVoteDetail = DolphinRoundScorerVoteDetail(
            scorerUserID = detail.userId ?: 0L,
            seatIndex = detail.seatIndex ?: 0,
            score = detail.score?.toInt() ?: 0,
            scoreLevel = detail.scoreLevel.orEmpty(),
            scoreDesc = detail.scoreDesc.orEmpty(),
            scoreStatus = parseVoteStatus(detail.scoreStatus)
        )
        MethodTracer.o(60982)
        return scorerVoteDetail
    }

    private fun toSingResult(record: DolphinRoundSingRecord): DolphinRoundSingResult? {
        MethodTracer.i(60983)
        // Null is returned only for a record that looks untouched: status UNKNOWN and all four
        // scores 0. A SUCCESS or TIMEOUT record with all-zero scores still yields a result.
        if (
            record.recordStatus == DolphinRoundSingRecordStatus.UNKNOWN &&
            record.systemScore == 0 &&
            record.scorerScore == 0 &&
            record.popularityScore == 0 &&
            record.totalScore == 0
        ) {
            MethodTracer.o(60983)
            return null
        }
        // judgeScore is filled from the record's scorerScore.
        val singResult = DolphinRoundSingResult(
            systemScore = record.systemScore,
            judgeScore = record.scorerScore,
            popularityScore = record.popularityScore,
            totalScore = record.totalScore
        )
        MethodTracer.o(60983)
        return singResult
    }

    private fun toSongInfo(item: SongItem): DolphinRoundSongInfo {
        MethodTracer.i(60984)
        val segmentStart = item.segmentStartMs ?: 0
        val segmentEnd = item.segmentEndMs ?: 0
        val segmentDuration = item.segmentDuration ?: 0
        // A positive segmentDuration wins and is multiplied by 1000; otherwise the millisecond
        // bounds are subtracted. For example, duration 30 gives 30000; a null duration with start
        // 15000 and end 45000 gives 30000; an end at or before the start gives 0.
        val durationMs = when {
            // Multiplying by the Long literal makes the product a Long.
            segmentDuration > 0 -> segmentDuration * 1000L
            segmentEnd > segmentStart -> (segmentEnd - segmentStart).toLong()
            else -> 0L
        }
        // singerName is the first entry of singerList, or empty when the list is null or empty.
        val songInfo = DolphinRoundSongInfo(
            songID = item.songId.toIdString(),
            segmentID = item.segmentId.toIdString(),
            songName = item.songName.orEmpty(),
            singerName = item.singerList?.firstOrNull().orEmpty(),
            singerList = item.singerList.orEmpty(),
            durationMs = durationMs,
            segmentStartMs = segmentStart,
            segmentEndMs = segmentEnd,
            segmentDuration = segmentDuration,
            versionCode = item.versionCode.orEmpty(),
            sid = item.sid.orEmpty(),
            ticket = item.ticket.orEmpty(),
            resourceType = item.resourceType.orEmpty(),
            playURLList = item.playUrlList.orEmpty().map { playURL -> toPlayUrl(playURL) },
            lyricType = item.lyric?.type.orEmpty(),
            lyricURL = item.lyric?.url.orEmpty(),
            pitchType = item.pitchType ?: false,
            pitchURL = item.pitchUrl.orEmpty(),
            pitchFileType = item.pitchFileType.orEmpty()
        )
        MethodTracer.o(60984)
        return songInfo
    }

    private fun toPlayUrl(playURL: PlayUrl): DolphinRoundPlayURL {
        MethodTracer.i(60985)
        val roundPlayURL = DolphinRoundPlayURL(
            fileType = playURL.fileType.orEmpty(),
            url = playURL.url.orEmpty(),
            expire = playURL.expire.orEmpty(),
            format = playURL.fileType.orEmpty()
        )
        MethodTracer.o(60985)
        return roundPlayURL
    }

    private fun toTeam(
        team: TeamInfo?,
        defaultType: DolphinRoundTeamType
    ): DolphinRoundTeam {
        MethodTracer.i(60986)
        // Records without a singer are dropped before both lists are built, so recordDetail[i] is
        // always the totalScore of roundRecords[i].
        val singRecords = team?.roundRecords.orEmpty().map { record -> toSingRecord(record) }
            // 只保留已有演唱者（singer.userID != 0）的记录。
            .filter { it.singer.userID != 0L }
        // teamType is always the caller's defaultType. Inside this initializer, team still refers
        // to the TeamInfo parameter; after this line it is the model being returned.
        val team = DolphinRoundTeam(
            teamType = defaultType,
            totalScore = team?.totalScore?.toInt() ?: 0,
            members = team?.members.orEmpty().map { user -> toUser(user) },
            recordDetail = singRecords.map { record -> record.totalScore },
            roundRecords = singRecords
        )
        MethodTracer.o(60986)
        return team
    }

    private fun toScorerSeat(seat: ScorerSeat): DolphinRoundScorerSeat {
        MethodTracer.i(60987)
        val user = toUser(seat.user)
        val baseStatus = parseSeatStatus(seat.status)
        // 座位状态为 EMPTY 但已有用户时记作 SEATED。
        val effectiveStatus = if (baseStatus == DolphinRoundScorerSeatStatus.EMPTY && user.userID > 0L) {
            DolphinRoundScorerSeatStatus.SEATED
        } else {
            baseStatus
        }
        // A missing seatIndex becomes 0.
        val scorerSeat = DolphinRoundScorerSeat(
            seatIndex = seat.seatIndex ?: 0,
            status = effectiveStatus,
            user = user
        )
        MethodTracer.o(60987)
        return scorerSeat
    }

    private fun toSettleResult(result: SettleResult): DolphinRoundSettleResult {
        MethodTracer.i(60988)
        // A null or unrecognised winnerTeamId gives DRAW, so a missing value and a real draw look
        // the same. A null mvpUser or popularityKingUser gives a user with ID 0.
        val settleResult = DolphinRoundSettleResult(
            winnerSide = parseWinnerSide(result.winnerTeamId),
            mvpUser = toUser(result.mvpUser),
            popularityKingUser = toUser(result.popularityKingUser),
            showRemainingSeconds = result.displayRemainingSeconds ?: 0
        )
        MethodTracer.o(60988)
        return settleResult
    }

    private fun toJudgeScoreOption(option: ScoreOption): DolphinRoundJudgeScoreOption {
        MethodTracer.i(60989)
        // label falls back to scoreLevel only when scoreDesc is null. An empty scoreDesc is kept
        // as the label, because the elvis operator tests only for null.
        val option = DolphinRoundJudgeScoreOption(
            label = option.scoreDesc ?: option.scoreLevel.orEmpty(),
            score = option.score ?: 0,
            scoreLevel = option.scoreLevel.orEmpty(),
            scoreDesc = option.scoreDesc.orEmpty(),
            cardImageURL = option.cardImage.orEmpty()
        )
        MethodTracer.o(60989)
        return option
    }

    private fun parseJoinType(raw: String?): DolphinRoundSingJoinType {
        MethodTracer.i(60990)
        val joinType = when (raw?.uppercase()) {
            "REQUEST" -> DolphinRoundSingJoinType.REQUEST
            "SYSTEM" -> DolphinRoundSingJoinType.SYSTEM
            else -> DolphinRoundSingJoinType.UNKNOWN
        }
        MethodTracer.o(60990)
        return joinType
    }

    private fun toDifficulty(raw: Int): DolphinPitchScoreDifficulty {
        // Levels 1 to 3 map to the three difficulties; 0, negative or any larger value gives
        // NORMAL.
        return when (raw) {
            1 -> DolphinPitchScoreDifficulty.EASIEST
            2 -> DolphinPitchScoreDifficulty.NORMAL
            3 -> DolphinPitchScoreDifficulty.HARDEST
            else -> DolphinPitchScoreDifficulty.NORMAL
        }
    }

    private fun parseSingRecordStatus(raw: String?): DolphinRoundSingRecordStatus {
        MethodTracer.i(60991)
        // Only SUCCESS and TIMEOUT are recognised; anything else gives UNKNOWN, which toSingResult
        // uses to detect an untouched record.
        val recordStatus = when (raw?.uppercase()) {
            "SUCCESS" -> DolphinRoundSingRecordStatus.SUCCESS
            "TIMEOUT" -> DolphinRoundSingRecordStatus.TIMEOUT
            else -> DolphinRoundSingRecordStatus.UNKNOWN
        }
        MethodTracer.o(60991)
        return recordStatus
    }

    private fun parseWinnerSide(raw: String?): DolphinRoundSettleWinnerSide {
        MethodTracer.i(60992)
        // As with parseTeamType, only A and B name a side; everything else, including null, counts
        // as a draw.
        val winnerSide = when (raw?.uppercase()) {
            "A" -> DolphinRoundSettleWinnerSide.TEAM_A
            "B" -> DolphinRoundSettleWinnerSide.TEAM_B
            else -> DolphinRoundSettleWinnerSide.DRAW
        }
        MethodTracer.o(60992)
        return winnerSide
    }

    private fun Long?.toIdString(): String {
        MethodTracer.i(60993)
        // Null and 0 both give the empty string, so an id of 0 cannot be told apart from a missing
        // one; any other value uses its decimal form, for example 123 gives "123".
        val idString = if (this == null || this == 0L) "" else toString()
        MethodTracer.o(60993)
        return idString
    }
}
