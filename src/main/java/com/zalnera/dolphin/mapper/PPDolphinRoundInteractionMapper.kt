/*
 * Converts the domain models of a singing round (lyrics, pitch, round and session state, teams and
 * scorer seats) into UI display models. The main path is buildInteractionData: it first works out
 * the song name, the current singer, the grab and respond team sides and the scorer seat items,
 * then picks one DolphinRoundInteractionData variant based on the round status. Session-level
 * callers use mapSessionInteractionData for the waiting and ended states, and mapSettledData to
 * merge both teams' sing records into a final board. The object holds no mutable state, and every
 * method pairs MethodTracer.i with MethodTracer.o, using the same id, on each of its return paths.
 */
package com.zalnera.dolphin.mapper

import com.zentezo.bizarch.conch.model.ConchLyricDataModel
import com.zentezo.bizarch.conch.model.ConchPitchDataModel
import com.zentezo.bizarch.dolphin.commonui.lyric.model.DolphinCommonUILyricData
import com.zentezo.bizarch.dolphin.commonui.lyric.model.DolphinCommonUILyricLineData
import com.zentezo.bizarch.dolphin.commonui.lyric.model.DolphinCommonUILyricWordData
import com.zentezo.bizarch.dolphin.commonui.pitchview.model.DolphinCommonUIPitchData
import com.zentezo.bizarch.dolphin.commonui.pitchview.model.DolphinCommonUIPitchLineData
import com.zentezo.bizarch.dolphin.round.enums.DolphinRoundScorerSeatStatus
import com.zentezo.bizarch.dolphin.round.enums.DolphinRoundSessionStatus
import com.zentezo.bizarch.dolphin.round.enums.DolphinRoundSettleWinnerSide
import com.zentezo.bizarch.dolphin.round.enums.DolphinRoundSingJoinType
import com.zentezo.bizarch.dolphin.round.enums.DolphinRoundSingRecordStatus
import com.zentezo.bizarch.dolphin.round.enums.DolphinRoundStatus
import com.zentezo.bizarch.dolphin.round.enums.DolphinRoundTeamType
import com.zentezo.bizarch.dolphin.round.model.DolphinRoundModel
import com.zentezo.bizarch.dolphin.round.model.DolphinRoundScoreConfig
import com.zentezo.bizarch.dolphin.round.model.DolphinRoundScorerSeat
import com.zentezo.bizarch.dolphin.round.model.DolphinRoundScorerVoteDetail
import com.zentezo.bizarch.dolphin.round.model.DolphinRoundSessionModel
import com.zentezo.bizarch.dolphin.round.model.DolphinRoundSingRecord
import com.zentezo.bizarch.dolphin.round.model.DolphinRoundTeam
import com.zentezo.bizarch.dolphin.round.model.DolphinRoundUser
import com.zentezo.bizarch.dolphin.roundui.enums.DolphinRoundUIGrabRespondResult
import com.zentezo.bizarch.dolphin.roundui.enums.DolphinRoundUIPKResult
import com.zentezo.bizarch.dolphin.roundui.enums.DolphinRoundUIScorerSeatStatus
import com.zentezo.bizarch.dolphin.roundui.enums.DolphinRoundUITeamType
import com.zentezo.bizarch.dolphin.roundui.model.DolphinRoundInteractionData
import com.zentezo.bizarch.dolphin.roundui.model.DolphinRoundUIScorerDisplayItem
import com.zentezo.bizarch.dolphin.roundui.model.DolphinRoundUISingRecord
import com.zentezo.bizarch.dolphin.roundui.model.DolphinRoundUITeam
import com.zentezo.bizarch.dolphin.roundui.model.DolphinRoundUIUser
import com.zentezo.component.tekiapm.tracer.block.MethodTracer

/**
 * toPkResult is a public member extension, so code outside this object can call it as an extension
 * only with the object in scope, for example through with(...) or a member import.
 */
object PPDolphinRoundInteractionMapper {

    /** 创建空歌词展示模型。 */
    fun createEmptyLyricData(): DolphinCommonUILyricData {
        MethodTracer.i(45316)
        // Builds a new instance on each call, with zero times and no lines. mapLyricData returns
        // null instead of this value for empty lyrics, so this is the separate non-null empty
        // form.
        val data = DolphinCommonUILyricData(
            beginTime = 0L,
            endTime = 0L,
            content = "",
            words = emptyList()
        )
        MethodTracer.o(45316)
        return data
    }

    /** 将 Conch 歌词模型映射为 CommonUI 歌词模型。 */
    fun mapLyricData(lyricData: ConchLyricDataModel): DolphinCommonUILyricData? {
        MethodTracer.i(45315)
        // Lines whose content is whitespace only are dropped, and order is kept for the rest.
        val lines = lyricData.lines.mapNotNull { line ->
            if (line.content.trim().isBlank()) {
                null
            } else {
                // A missing begin time becomes 0, and a missing end time becomes the begin time,
                // which gives a zero duration. For example, begin 1000 and end 3500 give duration
                // 2500; begin 1000 and end 800 are coerced to 0 rather than -200. Word durations
                // are clamped the same way.
                val beginTime = line.beginTime ?: 0L
                val endTime = line.endTime ?: beginTime
                DolphinCommonUILyricLineData(
                    beginTime = beginTime,
                    duration = (endTime - beginTime).coerceAtLeast(0L),
                    content = line.content,
                    words = line.words.orEmpty().map { word ->
                        DolphinCommonUILyricWordData(
                            beginTime = word.beginTime,
                            duration = (word.endTime - word.beginTime).coerceAtLeast(0L),
                            word = word.word
                        )
                    }
                )
            }
        }
        // Null is returned when no non-blank line survives, or when rawText is present but blank.
        // A null rawText does not trigger this, because null == true is false; it falls through to
        // the joined-lines content below.
        if (lines.isEmpty() || lyricData.rawText?.trim()?.isBlank() == true) {
            MethodTracer.o(45315)
            return null
        }
        // beginTime comes from the first kept line, not the smallest, while endTime is the largest
        // begin plus duration. For example, lines (1000, 2000) and (4000, 500) give begin 1000 and
        // end 4500. Content prefers rawText and otherwise joins the line texts with newlines.
        val data = DolphinCommonUILyricData(
            beginTime = lines.first().beginTime,
            endTime = lines.maxOf { it.beginTime + it.duration },
            content = lyricData.rawText ?: lines.joinToString(separator = "\n") { it.content.orEmpty() },
            words = lines
        )
        MethodTracer.o(45315)
        return data
    }

    /** 将 Conch 音高模型映射为 CommonUI 音高模型。 */
    fun mapPitchData(pitchData: ConchPitchDataModel?): DolphinCommonUIPitchLineData {
        MethodTracer.i(45317)
        // Unlike mapLyricData, this never returns null: a null model becomes an empty pitch line
        // with zero times.
        val data = if (pitchData == null) {
            DolphinCommonUIPitchLineData(
                beginTime = 0L,
                duration = 0L,
                pitches = emptyList()
            )
        } else {
            // A missing begin or duration becomes 0. Each pitch is copied field by field in order,
            // with no filtering or clamping.
            DolphinCommonUIPitchLineData(
                beginTime = pitchData.beginTime ?: 0L,
                duration = pitchData.duration ?: 0L,
                pitches = pitchData.pitches.map { pitch ->
                    DolphinCommonUIPitchData(
                        beginTime = pitch.beginTime,
                        duration = pitch.duration,
                        value = pitch.value
                    )
                }
            )
        }
        MethodTracer.o(45317)
        return data
    }

    /** 获取当前阶段对应的操作者用户。 */
    private fun resolveCurrentUser(roundModel: DolphinRoundModel): DolphinRoundUIUser {
        MethodTracer.i(45314)
        // A singer on the current sing record with a positive ID wins, and is the only case that
        // carries a nickname and avatar.
        val singer = roundModel.currentSingRecord.singer
        if (singer.userID > 0L) {
            val user = toUiUser(singer)
            MethodTracer.o(45314)
            return user
        }
        // Otherwise the ID comes from the phase. The five GRAB_* statuses listed use
        // grabSingerUserID, the five RESPOND_* statuses listed use respondSingerUserID, and every
        // other status (for example GRAB_COUNT or WAIT_RESPOND) uses singerUserID.
        val phaseUserId = when (roundModel.status) {
            DolphinRoundStatus.GRAB_READY,
            DolphinRoundStatus.GRAB_SING,
            DolphinRoundStatus.GRAB_SCORE,
            DolphinRoundStatus.GRAB_SCORED,
            DolphinRoundStatus.GRAB_RESULT -> roundModel.grabSingerUserID
            DolphinRoundStatus.RESPOND_READY,
            DolphinRoundStatus.RESPOND_SING,
            DolphinRoundStatus.RESPOND_SCORE,
            DolphinRoundStatus.RESPOND_SCORED,
            DolphinRoundStatus.RESPOND_RESULT -> roundModel.respondSingerUserID
            else -> roundModel.singerUserID
        }
        // Only an ID is known here, so the name and avatar are empty. A non-positive ID is
        // normalised to 0, which the result branches of buildInteractionData then treat as no
        // singer through takeIf { userID > 0 }.
        val user = if (phaseUserId > 0L) {
            DolphinRoundUIUser(userID = phaseUserId, nickname = "", avatarURL = "")
        } else {
            DolphinRoundUIUser(userID = 0L, nickname = "", avatarURL = "")
        }
        MethodTracer.o(45314)
        return user
    }

    /** 获取当前展示使用的歌曲名称。 */
    private fun resolveSongName(roundModel: DolphinRoundModel): String {
        MethodTracer.i(45313)
        // A null or blank songInfo name falls back to the record's songName. For example, songInfo
        // "" and record "Song X" give "Song X".
        val songName = roundModel.songInfo?.songName
            ?.takeIf { it.isNotBlank() }
            ?: roundModel.currentSingRecord.songName
        MethodTracer.o(45313)
        return songName
    }

    /** 解析当前阶段最终展示的抢唱/应唱结果状态。 */
    private fun resolveGrabRespondResult(roundModel: DolphinRoundModel): DolphinRoundUIGrabRespondResult {
        MethodTracer.i(45306)
        val currentRecord = roundModel.currentSingRecord
        // In GRAB_RESULT a positive grab singer ID counts as resolved even when the record has no
        // singer yet, and RESPOND_RESULT does the same with the respond singer ID. Any other
        // status relies on the record singer alone.
        val hasResolvedUser = when (roundModel.status) {
            DolphinRoundStatus.GRAB_RESULT -> roundModel.grabSingerUserID > 0L || currentRecord.singer.userID > 0L
            DolphinRoundStatus.RESPOND_RESULT -> roundModel.respondSingerUserID > 0L || currentRecord.singer.userID > 0L
            else -> currentRecord.singer.userID > 0L
        }
        // No resolved user means nothing is shown as the outcome.
        if (!hasResolvedUser) {
            val result = DolphinRoundUIGrabRespondResult.NONE
            MethodTracer.o(45306)
            return result
        }
        // A timed-out record also maps to NONE, even when a singer is known.
        if (currentRecord.recordStatus == DolphinRoundSingRecordStatus.TIMEOUT) {
            val result = DolphinRoundUIGrabRespondResult.NONE
            MethodTracer.o(45306)
            return result
        }
        // SYSTEM joins show as RANDOM, while REQUEST and UNKNOWN both show as SUCCESS. The when
        // has no else, so adding an enum value will not compile until it is mapped here.
        val result = when (currentRecord.joinType) {
            DolphinRoundSingJoinType.SYSTEM -> DolphinRoundUIGrabRespondResult.RANDOM
            DolphinRoundSingJoinType.REQUEST -> DolphinRoundUIGrabRespondResult.SUCCESS
            DolphinRoundSingJoinType.UNKNOWN -> DolphinRoundUIGrabRespondResult.SUCCESS
        }
        MethodTracer.o(45306)
        return result
    }

    /** 构建单个评分席位展示项。 */
    private fun buildScorerDisplayItem(
        seat: DolphinRoundScorerSeat,
        scorerVoteDetails: List<DolphinRoundScorerVoteDetail>
    ): DolphinRoundUIScorerDisplayItem {
        MethodTracer.i(45307)
        // The vote detail is matched on seatIndex, and the first match wins if there are
        // duplicates. With no match, scoreDesc is null.
        val voteDetail = scorerVoteDetails.firstOrNull { detail -> detail.seatIndex == seat.seatIndex }
        val systemScoreDesc = voteDetail?.scoreDesc
        // The seat user is hidden when its ID is not positive, or when the seat is EMPTY even
        // though a user is set. The score itself always comes from the seat, not from the vote
        // detail.
        val voterUser = when {
            seat.user.userID <= 0L -> null
            seat.status == DolphinRoundScorerSeatStatus.EMPTY -> null
            else -> toUiUser(seat.user)
        }
        val item = DolphinRoundUIScorerDisplayItem(
            seatIndex = seat.seatIndex,
            user = voterUser,
            status = seat.status.toUiScorerSeatStatus(),
            score = seat.score,
            scoreDesc = systemScoreDesc
        )
        MethodTracer.o(45307)
        return item
    }

    /** 构建当前轮次的聚合交互状态数据。 */
    fun buildInteractionData(
        round: DolphinRoundModel,
        scorerSeats: List<DolphinRoundScorerSeat>,
        findTeamSide: (Long) -> DolphinRoundTeamType? = { null },
        scoreConfig: DolphinRoundScoreConfig?
    ): DolphinRoundInteractionData {
        // Every helper below runs before the status switch, whatever the status, so even PENDING
        // maps all scorer seats. Each value is computed once and shared by the branches that need
        // it.
        MethodTracer.i(45296)
        val songName = resolveSongName(round)
        val currentUser = resolveCurrentUser(round)
        val grabTeam = toUiTeamType(round.grabTeam)
        // The default findTeamSide always returns null, so without a lookup the respond side is
        // the opposite of the grab team.
        val respondTeam = resolveTeamSide(round, findTeamSide)
        val systemScoreDetails = round.currentSingRecord.scorerVoteDetails
        // Seat items keep the order of scorerSeats. The vote details come from the current sing
        // record, not from the seats.
        val scorerSeatItems = scorerSeats.map { seat ->
            buildScorerDisplayItem(seat, systemScoreDetails)
        }
        // This when has no else, so every DolphinRoundStatus must have a branch here or the code
        // will not compile.
        val interactionData = when (round.status) {
            DolphinRoundStatus.PENDING -> DolphinRoundInteractionData.Pending
            DolphinRoundStatus.PREPARE -> DolphinRoundInteractionData.Prepare(round.remainingSeconds)
            DolphinRoundStatus.GRAB_COUNT -> DolphinRoundInteractionData.GrabCount(
                remainingSeconds = round.remainingSeconds,
                songName = songName
            )
            DolphinRoundStatus.GRAB_SCORE -> DolphinRoundInteractionData.GrabScore(
                singerUser = currentUser,
                songName = songName,
                scorerSeats = scorerSeatItems
            )
            // The ready countdown uses remainingSeconds when it is positive, then the configured
            // grab ready duration, then DEFAULT_COUNTDOWN_SECONDS.
            DolphinRoundStatus.GRAB_READY -> DolphinRoundInteractionData.GrabReady(
                singerUser = currentUser,
                songName = songName,
                readyDurationSec = resolveCountdownSeconds(round.remainingSeconds, scoreConfig?.grabReadyDurationSec),
                teamSide = grabTeam
            )
            DolphinRoundStatus.GRAB_SING -> DolphinRoundInteractionData.GrabSing(
                singerUser = currentUser,
                songName = songName,
                popularityScore = round.popularityScore,
                isPopularityScoreMax = round.currentSingRecord.isPopularityScoreMaxReached,
                teamSide = grabTeam
            )
            // Scores prefer round.singResult, and each one falls back to the current record on its
            // own whenever the singResult chain gives null. Note that systemScore feeds sideScore
            // and scorerScore feeds judgeScore.
            DolphinRoundStatus.GRAB_SCORED -> DolphinRoundInteractionData.GrabScored(
                singerUser = currentUser,
                songName = songName,
                sideScore = round.singResult?.systemScore ?: round.currentSingRecord.systemScore,
                judgeScore = round.singResult?.judgeScore ?: round.currentSingRecord.scorerScore,
                popularityScore = round.singResult?.popularityScore ?: round.currentSingRecord.popularityScore,
                totalScore = round.singResult?.totalScore ?: round.currentSingRecord.totalScore
            )
            // singerUser is null when resolveCurrentUser fell back to ID 0, so the UI gets no
            // placeholder user.
            DolphinRoundStatus.GRAB_RESULT -> DolphinRoundInteractionData.GrabResult(
                remainingSeconds = round.remainingSeconds,
                songName = songName,
                result = resolveGrabRespondResult(round),
                singerUser = currentUser.takeIf { it.userID > 0L }
            )
            // The waiting, count, ready and sing respond phases all use respondTeam from
            // resolveTeamSide, never grabTeam.
            DolphinRoundStatus.WAIT_RESPOND -> DolphinRoundInteractionData.WaitRespond(
                remainingSeconds = round.remainingSeconds,
                teamSide = respondTeam
            )
            DolphinRoundStatus.RESPOND_COUNT -> DolphinRoundInteractionData.RespondCount(
                remainingSeconds = round.remainingSeconds,
                songName = songName,
                teamSide = respondTeam
            )
            // Identical in shape to GrabScore; only the variant differs, so the UI can tell the
            // phases apart.
            DolphinRoundStatus.RESPOND_SCORE -> DolphinRoundInteractionData.RespondScore(
                singerUser = currentUser,
                songName = songName,
                scorerSeats = scorerSeatItems
            )
            DolphinRoundStatus.RESPOND_READY -> DolphinRoundInteractionData.RespondReady(
                singerUser = currentUser,
                songName = songName,
                readyDurationSec = resolveCountdownSeconds(round.remainingSeconds, scoreConfig?.respondReadyDurationSec),
                teamSide = respondTeam
            )
            DolphinRoundStatus.RESPOND_SING -> DolphinRoundInteractionData.RespondSing(
                singerUser = currentUser,
                songName = songName,
                popularityScore = round.popularityScore,
                isPopularityScoreMax = round.currentSingRecord.isPopularityScoreMaxReached,
                teamSide = respondTeam
            )
            // Uses the same per-field fallback as GRAB_SCORED.
            DolphinRoundStatus.RESPOND_SCORED -> DolphinRoundInteractionData.RespondScored(
                singerUser = currentUser,
                songName = songName,
                sideScore = round.singResult?.systemScore ?: round.currentSingRecord.systemScore,
                judgeScore = round.singResult?.judgeScore ?: round.currentSingRecord.scorerScore,
                popularityScore = round.singResult?.popularityScore ?: round.currentSingRecord.popularityScore,
                totalScore = round.singResult?.totalScore ?: round.currentSingRecord.totalScore
            )
            // Same singer filtering as GRAB_RESULT, plus the respond team side.
            DolphinRoundStatus.RESPOND_RESULT -> DolphinRoundInteractionData.RespondResult(
                remainingSeconds = round.remainingSeconds,
                songName = songName,
                teamSide = respondTeam,
                result = resolveGrabRespondResult(round),
                singerUser = currentUser.takeIf { it.userID > 0L }
            )
            DolphinRoundStatus.COMPLETED -> DolphinRoundInteractionData.Complete
        }
        MethodTracer.o(45296)
        return interactionData
    }

    /** session 处于等待、准备或已结束时返回 Pending 态，其余返回 null。 */
    fun mapSessionInteractionData(
        session: DolphinRoundSessionModel
    ): DolphinRoundInteractionData? {
        MethodTracer.i(45299)
        // Any status not listed, including SETTLED, gives null; mapSettledData handles SETTLED.
        val result = when (session.status) {
            DolphinRoundSessionStatus.PENDING,
            DolphinRoundSessionStatus.PREPARE,
            DolphinRoundSessionStatus.ENDED -> DolphinRoundInteractionData.Pending

            else -> null
        }
        MethodTracer.o(45299)
        return result
    }

    /** 当 session 已结算时，构造最终对战榜单展示数据。 */
    fun mapSettledData(
        session: DolphinRoundSessionModel,
        teamA: DolphinRoundTeam?,
        teamB: DolphinRoundTeam?
    ): DolphinRoundInteractionData.Settled? {
        MethodTracer.i(45298)
        // Only a SETTLED session produces a board. Any other status returns null before any
        // records are built.
        if (session.status != DolphinRoundSessionStatus.SETTLED) {
            MethodTracer.o(45298)
            return null
        }
        // A missing settleResult yields DRAW through the nullable toPkResult receiver, and 0
        // remaining seconds.
        val settleResult = session.settleResult
        val data = DolphinRoundInteractionData.Settled(
            result = settleResult?.winnerSide.toPkResult(),
            rounds = buildSingRecords(teamA, teamB),
            remainingSeconds = settleResult?.showRemainingSeconds ?: 0
        )
        MethodTracer.o(45298)
        return data
    }

    /** 将房间内的两支队伍合并为最终对战榜单记录。 */
    private fun buildSingRecords(
        teamA: DolphinRoundTeam?,
        teamB: DolphinRoundTeam?
    ): List<DolphinRoundUISingRecord> {
        MethodTracer.i(45311)
        // All team A records come first in their own order, then all of team B; there is no
        // interleaving or sorting. A null team contributes nothing, so two nulls give an empty
        // list.
        val records = buildList {
            teamA?.roundRecords.orEmpty().forEach { record ->
                add(record.toUiSingRecord(DolphinRoundUITeamType.TEAM_A))
            }
            teamB?.roundRecords.orEmpty().forEach { record ->
                add(record.toUiSingRecord(DolphinRoundUITeamType.TEAM_B))
            }
        }
        MethodTracer.o(45311)
        return records
    }

    /** 将 Dolphin 房间队伍模型映射为上层 UI 队伍模型。 */
    fun toUiTeam(name: String, team: DolphinRoundTeam): DolphinRoundUITeam {
        MethodTracer.i(45300)
        // Builds each member inline with the same three fields as toUiUser, keeping the member
        // order and not filtering out any IDs.
        val result = DolphinRoundUITeam(
            name = name,
            members = team.members.map { user ->
                DolphinRoundUIUser(
                    userID = user.userID,
                    nickname = user.nickname,
                    avatarURL = user.avatarURL
                )
            }
        )
        MethodTracer.o(45300)
        return result
    }

    /** 将 Dolphin 对战结果枚举映射为 UI 层结果枚举。 */
    fun DolphinRoundSettleWinnerSide?.toPkResult(): DolphinRoundUIPKResult {
        MethodTracer.i(45310)
        // A null winner side is treated as DRAW, the same as an explicit DRAW.
        val result = when (this) {
            DolphinRoundSettleWinnerSide.TEAM_A -> DolphinRoundUIPKResult.TEAM_A_WIN
            DolphinRoundSettleWinnerSide.TEAM_B -> DolphinRoundUIPKResult.TEAM_B_WIN
            DolphinRoundSettleWinnerSide.DRAW,
            null -> DolphinRoundUIPKResult.DRAW
        }
        MethodTracer.o(45310)
        return result
    }

    /** 将 Dolphin 评分席位状态映射为 UI 层席位状态。 */
    private fun DolphinRoundScorerSeatStatus.toUiScorerSeatStatus(): DolphinRoundUIScorerSeatStatus {
        MethodTracer.i(45309)
        // One-to-one mapping. The when has no else, so any new seat status must be added here.
        val result = when (this) {
            DolphinRoundScorerSeatStatus.EMPTY -> DolphinRoundUIScorerSeatStatus.EMPTY
            DolphinRoundScorerSeatStatus.SEATED -> DolphinRoundUIScorerSeatStatus.SEATED
            DolphinRoundScorerSeatStatus.VOTED -> DolphinRoundUIScorerSeatStatus.VOTED
            DolphinRoundScorerSeatStatus.ABSTAINED -> DolphinRoundUIScorerSeatStatus.ABSTAINED
        }
        MethodTracer.o(45309)
        return result
    }

    /** 将领域用户模型映射为 UI 层用户模型。 */
    fun toUiUser(user: DolphinRoundUser): DolphinRoundUIUser {
        MethodTracer.i(45301)
        // A plain field copy that applies no ID check, so callers decide whether ID 0 means no
        // user.
        val result = DolphinRoundUIUser(
            userID = user.userID,
            nickname = user.nickname,
            avatarURL = user.avatarURL
        )
        MethodTracer.o(45301)
        return result
    }

    /** 将领域队伍枚举映射为 UI 层队伍枚举。 */
    fun toUiTeamType(type: DolphinRoundTeamType): DolphinRoundUITeamType {
        MethodTracer.i(45302)
        // UNKNOWN stays UNKNOWN here, unlike resolveTeamSide, which maps an UNKNOWN grab team to a
        // TEAM_B respond side.
        val result = when (type) {
            DolphinRoundTeamType.TEAM_A -> DolphinRoundUITeamType.TEAM_A
            DolphinRoundTeamType.TEAM_B -> DolphinRoundUITeamType.TEAM_B
            DolphinRoundTeamType.UNKNOWN -> DolphinRoundUITeamType.UNKNOWN
        }
        MethodTracer.o(45302)
        return result
    }

    /** 剩余秒数无效时，依次回退到配置时长与默认时长。 */
    private fun resolveCountdownSeconds(
        remainingSeconds: Int,
        configDurationSec: Int?
    ): Int {
        MethodTracer.i(45304)
        // Only remainingSeconds is checked for being positive; a configured value is used as it
        // is. For example, (3, 10) gives 3, (0, 10) gives 10, and (-1, null) gives 5.
        val result = remainingSeconds.takeIf { it > 0 } ?: (configDurationSec ?: DEFAULT_COUNTDOWN_SECONDS)
        MethodTracer.o(45304)
        return result
    }

    /** 将单次演唱记录领域模型映射为 UI 展示模型。 */
    private fun DolphinRoundSingRecord.toUiSingRecord(
        teamSide: DolphinRoundUITeamType
    ): DolphinRoundUISingRecord {
        MethodTracer.i(45312)
        // Team side is supplied by the caller, since the record itself is not read for a side
        // here. Score fields are renamed the same way as in the scored phases.
        val result = DolphinRoundUISingRecord(
            singer = toUiUser(singer),
            songName = songName,
            sideScore = systemScore,
            judgeScore = scorerScore,
            popularityScore = popularityScore,
            totalScore = totalScore,
            teamSide = teamSide
        )
        MethodTracer.o(45312)
        return result
    }

    /** 优先按应唱者查找所在队伍，查不到时取抢唱队伍的对方。 */
    private fun resolveTeamSide(
        roundModel: DolphinRoundModel,
        findTeamSide: (Long) -> DolphinRoundTeamType?
    ): DolphinRoundUITeamType {
        MethodTracer.i(45305)
        // A responder ID of 0 or below skips the lookup entirely.
        val responder = roundModel.respondSingerUserID.takeIf { it > 0L }
        // The lookup result wins when it is non-null; otherwise the side is the opposite of
        // grabTeam. For example, responder 42 found on TEAM_A gives TEAM_A, while no responder and
        // grab TEAM_B gives TEAM_A. An UNKNOWN grab team gives TEAM_B.
        val result = responder
            ?.let(findTeamSide)
            ?.let { toUiTeamType(it) }
            ?: when (roundModel.grabTeam) {
                DolphinRoundTeamType.TEAM_A -> DolphinRoundUITeamType.TEAM_B
                DolphinRoundTeamType.TEAM_B -> DolphinRoundUITeamType.TEAM_A
                DolphinRoundTeamType.UNKNOWN -> DolphinRoundUITeamType.TEAM_B
            }
        MethodTracer.o(45305)
        return result
    }

    /**
     * Used only when remainingSeconds is not positive and no configured duration exists.
     */
    private const val DEFAULT_COUNTDOWN_SECONDS = 5

}
