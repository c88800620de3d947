package com.zentezo.zalnera.live.service.common.bean

/**
 * desc 小游戏中奖信息
 */
class LiveMiniGameHitMsg(val name: String?, val uid: Long, val content: String)
