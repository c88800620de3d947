package com.zentezo.zalnera.live.service.roomGame.event

/**
 *  团队背景更新事件
 */
class LivePalaceTeamBgUpdateEvent(
        val direction: Int,
        val teamBgUrl: String?
)
