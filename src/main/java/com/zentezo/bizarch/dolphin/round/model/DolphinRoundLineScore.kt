package com.zentezo.bizarch.dolphin.round.model

/**
 * 单句本次得分 / 平均分 / 总分
 */
data class DolphinRoundLineScore(
    var lineScore: Int = 0,
    var averageScore: Int = 0,
    var totalScore: Int = 0,
)
