/*
 * Source-only annotation whose companion holds integer action-type codes for game-room events; the
 * annotation is dropped at compile time, while the constants remain usable.
 */
package com.zalnera.minigame.bean

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Retention(AnnotationRetention.SOURCE)
annotation class MiniGameSoofunActionType {

    companion object {

        // 游戏房间最大玩家数
        const val TYPE_GAME_MAX_PLAYER = 30

        // 游戏准备状态
        const val TYPE_GAME_READY = 20

        // 打开游戏音
        const val TYPE_GAME_SOUND_STATUS = 21

        // 播放开关状态
        const val TYPE_GAME_APP_STATE = 2016

        /**
         * 游戏批量结算时，批量结算有游戏解散事件
         */
        const val TYPE_SETTLE_DISMISS = 29
    }
}
