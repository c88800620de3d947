/*
 * Carries the four scores of one sung song, each defaulting to zero.
 */
package com.zentezo.bizarch.dolphin.round.model

data class DolphinRoundSingResult(
    /** 系统打分 */
    val systemScore: Int = 0,
    /** 判官打分 */
    val judgeScore: Int = 0,
    /** 人气分 */
    val popularityScore: Int = 0,
    /** 总分 */
    val totalScore: Int = 0,
)
