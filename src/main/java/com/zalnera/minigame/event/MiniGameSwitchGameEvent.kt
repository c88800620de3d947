/*
 * Wraps a source value and game info into an event and posts it on the default EventBus for its
 * subscribers.
 */
package com.zalnera.minigame.event

import com.zalnera.minigame.bean.MiniGameInfo
import org.greenrobot.eventbus.EventBus

/**
 * 小游戏切换游戏事件
 */
class MiniGameSwitchGameEvent(val source: Int, val gameInfo: MiniGameInfo) {

    companion object {
        fun post(source: Int, gameInfo: MiniGameInfo) {
            EventBus.getDefault().post(
                MiniGameSwitchGameEvent(source, gameInfo)
            )
        }
    }
}
