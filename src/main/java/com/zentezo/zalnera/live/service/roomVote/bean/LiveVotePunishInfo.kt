package com.zentezo.zalnera.live.service.roomVote.bean

/**
 * 惩罚数据对象
 *
 * userId 被惩罚者ID
 * punishEffectUrl 惩罚特效 url
 */
data class LiveVotePunishInfo(val userId: Long, val punishEffectUrl: String)
