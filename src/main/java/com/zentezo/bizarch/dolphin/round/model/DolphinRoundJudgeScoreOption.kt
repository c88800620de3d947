package com.zentezo.bizarch.dolphin.round.model

/**
 * 海豚轮次评分面板选项
 *
 * - label: 描述
 * - score: 分值
 * - scoreLevel: 级别
 * - scoreDesc: 描述文字
 * - cardImageURL: 评分卡片图片URL
 */
data class DolphinRoundJudgeScoreOption(
    val label: String = "",
    val score: Int = 0,
    val scoreLevel: String = "",
    val scoreDesc: String = "",
    val cardImageURL: String = "",
)
