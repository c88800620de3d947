package com.zentezo.bizarch.dolphin.round.model

import com.zentezo.bizarch.dolphin.vocalcore.enums.DolphinPitchScoreDifficulty

/**
 * K歌轮次的打分配置。
 *
 * @param prepareDurationSec 轮次准备 COVER
 * @param waitRespondDurationSec 等待响应COVER
 * @param grabCountDurationSec 抢唱倒数 10s
 * @param respondCountDurationSec 接唱倒数 10s
 * @param grabReadyDurationSec 抢唱准备 5s
 * @param respondReadyDurationSec 接唱准备 5s
 * @param scoredDisplayDurationSec 打分结束展示 COVER
 * @param scoreOptions 打分选项
 * @param perfectThreshold 满分阈值
 * @param pitchScoreDifficulty 打分难度等级
 */
data class DolphinRoundScoreConfig(
    val prepareDurationSec: Int = 3,
    val waitRespondDurationSec: Int = 0,
    val grabCountDurationSec: Int = 10,
    val respondCountDurationSec: Int = 10,
    val grabReadyDurationSec: Int = 5,
    val respondReadyDurationSec: Int = 5,
    val scoredDisplayDurationSec: Int = 0,
    val scoreOptions: List<DolphinRoundJudgeScoreOption> = emptyList(),
    val perfectThreshold: Int = 0,
    val pitchScoreDifficulty: DolphinPitchScoreDifficulty = DolphinPitchScoreDifficulty.EASIEST,
)
