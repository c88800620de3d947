package com.zalnera.minigame.event

import com.zalnera.minigame.bean.MiniGameHitMsg
import com.dorvinia.cylavik.common.base.events.BaseEvent

/**
 * 通知命中消息
 *
 * @property source             来源
 * @param data                  命中的消息列表
 */
class MiniGameHitMsgEvent(val source: Int, data: List<MiniGameHitMsg>) : BaseEvent<List<MiniGameHitMsg>>(data)
