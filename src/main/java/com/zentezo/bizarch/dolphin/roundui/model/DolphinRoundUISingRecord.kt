package com.zentezo.bizarch.dolphin.roundui.model

import com.zentezo.bizarch.dolphin.roundui.enums.DolphinRoundUITeamType

/**
 * 顶部唱歌信息
 *
 * | @param singer | 演唱者。|
 * | @param songName | 歌曲名。|
 */
data class DolphinRoundUISingRecord(
    val singer: DolphinRoundUIUser,
    val songName: String,
    val sideScore: Int,
    val judgeScore: Int,
    val popularityScore: Int,
    val totalScore: Int,
    val teamSide: DolphinRoundUITeamType = DolphinRoundUITeamType.UNKNOWN,
)
