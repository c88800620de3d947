package fm.lizhi.ocean.dolphin.protocol.bean

import com.zentezo.itnet.lthrift.Struct

/**
 * 演唱轮次配置
 *
 */
data class SingLoopConfigs(
    /** 准备倒计时 */
    @JvmField
    var prepareCountdown: Int?,

    /** 等待应援倒计时 */
    @JvmField
    var waitRespondCountdown: Int?,

    /** 抢麦准备倒计时 */
    @JvmField
    var grabReadyCountdown: Int?,

    /** 应援准备倒计时 */
    @JvmField
    var respondReadyCountdown: Int?,

    /** 抢麦倒计时 */
    @JvmField
    var grabCountdown: Int?,

    /** 应援倒计时 */
    @JvmField
    var respondCountdown: Int?,

    /** 评分展示倒计时 */
    @JvmField
    var scoredCountdown: Int?,

    /** 完美分数阈值 */
    @JvmField
    var perfectThreshold: Int?,

    /** 评分等级 */
    @JvmField
    var scoringLevel: Int?,
) : Struct {}
