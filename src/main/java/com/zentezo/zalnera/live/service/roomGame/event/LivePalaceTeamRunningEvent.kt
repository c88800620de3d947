package com.zentezo.zalnera.live.service.roomGame.event

/**
 *  团队运行状态事件
 */
class LivePalaceTeamRunningEvent(
        val direction: Int,
        val isRunning: Boolean
)
