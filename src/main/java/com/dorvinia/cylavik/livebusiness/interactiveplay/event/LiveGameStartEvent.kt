/*
 * Defines an event carrying mini game info, and a helper that posts it.
 */
package com.dorvinia.cylavik.livebusiness.interactiveplay.event

import com.zentezo.zalnera.live.service.roomGame.bean.LiveMiniGameInfo

import org.greenrobot.eventbus.EventBus

/**
 * 游戏开始事件
 */
class LiveGameStartEvent(val gameInfo: LiveMiniGameInfo) {
    companion object {
        /**
         * 发送游戏开始事件
         * @param gameInfo 游戏信息
         */
        fun postGameStart(gameInfo: LiveMiniGameInfo) {
            // Each call posts a new instance to the subscribers registered on the default bus.
            EventBus.getDefault().post(LiveGameStartEvent(gameInfo))
        }
    }
}
