package fm.lizhi.ocean.dolphin.protocol.bean

import com.zentezo.itnet.lthrift.Struct

/**
 * 轮唱玩法专属配置
 *
 * 包含评分规则列表与轮唱循环配置。
 */
data class RoundSingConfig(
    @JvmField var scoreRules: List<ScoreOption>?,
    @JvmField var singLoopConfigs: SingLoopConfigs?
) : Struct
