/*
 * Event that carries a game-result effect state as an Int, read back through getState.
 */
package com.zentezo.zalnera.live.service.roomSeat.event

import com.dorvinia.cylavik.common.base.events.BaseEvent

/**
 * 游戏结果特效播放事件
 */
class LivePalaceGameResultEffectPlay(private var state: Int) : BaseEvent<Int>() {

    fun getState(): Int = state
}
