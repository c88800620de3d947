package com.zalnera.minigame.event

import com.zalnera.minigame.bean.MiniGameRankInfo
import com.dorvinia.cylavik.common.base.events.BaseEvent

/**
 * 通知排行榜数据
 *
 * @property source             来源
 * @param data                  排行榜信息
 */
class MiniGameRankDataEvent(val source: Int, data: List<MiniGameRankInfo>) : BaseEvent<List<MiniGameRankInfo>>(data)
