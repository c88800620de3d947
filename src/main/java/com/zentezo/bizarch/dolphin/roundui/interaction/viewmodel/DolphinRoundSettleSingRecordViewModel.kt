package com.zentezo.bizarch.dolphin.roundui.interaction.viewmodel

import com.zentezo.bizarch.dolphin.commonui.protocol.IDolphinViewModel
import com.zentezo.bizarch.dolphin.roundui.enums.DolphinRoundUITeamType

/**
 * 轮次结算 — 单条演唱记录 ViewModel
 */
data class DolphinRoundSettleSingRecordViewModel(
    /** 昵称 */
    val nickname: String,
    /** 头像 URL */
    val avatarURL: String,
    /** 歌曲名 */
    val songName: String,
    /** 唱歌总分 */
    val totalScore: Int,
    /** 队伍类型 */
    val teamSide: DolphinRoundUITeamType,
) : IDolphinViewModel
