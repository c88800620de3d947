package com.zentezo.bizarch.dolphin.round.model

import com.zentezo.bizarch.dolphin.round.enums.DolphinRoundStatus
import com.zentezo.bizarch.dolphin.round.enums.DolphinRoundTeamType

/**
 * 海豚轮次数据模型
 */
data class DolphinRoundModel(
    var roundID: Long = 0L,
    var roundIndex: Int = 0,
    var status: DolphinRoundStatus = DolphinRoundStatus.PENDING,
    var remainingSeconds: Int = 0,
    var grabSingerUserID: Long = 0L,
    var respondSingerUserID: Long = 0L,
    var grabSingRecordID: Long = 0L,
    var respondSingRecordID: Long = 0L,
    var grabTeam: DolphinRoundTeamType = DolphinRoundTeamType.UNKNOWN,
    var scoreAbstainSeconds: Int = 0,
    var currentSingRecord: DolphinRoundSingRecord = DolphinRoundSingRecord(),
    var singerUserID: Long = 0L,
    var songInfo: DolphinRoundSongInfo? = null,
    var popularityScore: Int = 0,
    var singResult: DolphinRoundSingResult? = null,
)
