package com.zentezo.zalnera.live.service.roomGame.event

import com.zalnera.minigame.bean.MiniGameRankInfo
import com.dorvinia.cylavik.common.base.events.BaseEvent

/**
 * 小游戏榜单数据事件
 */
class LiveMiniGameRankDataEvent(data: List<MiniGameRankInfo>) : BaseEvent<List<MiniGameRankInfo>>(data)
