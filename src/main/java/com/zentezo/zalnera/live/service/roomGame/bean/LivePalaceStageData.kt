package com.zentezo.zalnera.live.service.roomGame.bean

/**
 * @Description 直播间 阶段信息 、进度信息
 */
class LivePalaceStageData {
    var stageTipsContent: String? = ""// 阶段性提示信息
    /**
     * Nullable even though it defaults to 0, so readers must handle null before counting down.
     */
    var stageEndTime: Long? = 0L// 阶段结束时间 （用来倒计时显示）时间戳 单位ms
    var showCountdown: Boolean? = false// 是否显示倒计时
    var leftAssistanceTargetCount: Int? = 0//左边助攻目标值
    var leftAssistanceCurrentCount: Int? = 0//左边助攻当前值
    var rightAssistanceTargetCount: Int? = 0//右边助攻目标值
    var rightAssistanceCurrentCount: Int? = 0//右边助攻当前值
}
