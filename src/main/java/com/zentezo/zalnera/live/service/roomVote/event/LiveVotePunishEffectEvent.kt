/*
 * EventBus message carrying punish effects to show, or isStop true to clear them.
 */
package com.zentezo.zalnera.live.service.roomVote.event

import com.zentezo.zalnera.live.service.roomVote.bean.LiveVotePunishInfo

class LiveVotePunishEffectEvent(
    val punishInfo: List<LiveVotePunishInfo>? = null,
    val isStop: Boolean = false
)
