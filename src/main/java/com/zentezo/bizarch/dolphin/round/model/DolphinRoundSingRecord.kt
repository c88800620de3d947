/*
 * Holds one sing record: its singer, how the song joined and its record status, the song and
 * segment sung, per-scorer vote details, and system, scorer, popularity and total scores. Every
 * field has a default, so a blank record needs no arguments.
 */
package com.zentezo.bizarch.dolphin.round.model

import com.zentezo.bizarch.dolphin.round.enums.DolphinRoundSingJoinType
import com.zentezo.bizarch.dolphin.round.enums.DolphinRoundSingRecordStatus

/**
 * Nothing here ties totalScore to the other three scores; each is stored exactly as given.
 */
data class DolphinRoundSingRecord(
    val singRecordID: Long = 0L,
    val singer: DolphinRoundUser = DolphinRoundUser(),
    /** 记录类型 */
    val recordType: String = "",
    /** 歌曲加入类型 */
    val joinType: DolphinRoundSingJoinType = DolphinRoundSingJoinType.UNKNOWN,
    /** 演唱记录状态 */
    val recordStatus: DolphinRoundSingRecordStatus = DolphinRoundSingRecordStatus.UNKNOWN,
    /** 本首歌是否超过人气分封顶 */
    val isPopularityScoreMaxReached: Boolean = false,
    /** 演唱记录维度的歌曲评分详情 */
    val scorerVoteDetails: List<DolphinRoundScorerVoteDetail> = emptyList(),
    /** 歌曲唯一ID */
    val songID: String = "",
    /** 片段ID */
    val segmentID: String = "",
    /** 片段时长(秒) */
    val segmentDurationSeconds: Int = 0,
    /** 歌曲名称 */
    val songName: String = "",
    /** 系统打分 */
    val systemScore: Int = 0,
    /** 判官打分 */
    val scorerScore: Int = 0,
    /** 人气分 */
    val popularityScore: Int = 0,
    /** 总分 */
    val totalScore: Int = 0,
)
