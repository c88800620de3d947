/*
 * Integer codes for a game's result status, kept as constants in a source-retained annotation, so
 * the annotation itself is dropped at compile time and only the values 1 to 5 are used.
 */
package com.zentezo.zalnera.live.service.roomGame.bean

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

/**
 * 游戏结果状态
 */
@Retention(AnnotationRetention.SOURCE)
annotation class LiveGameResultStatus {
    companion object {
        /**
         * 游戏平局
         */
        const val GAME_DRAW = 1
        /**
         * 游戏进行中
         */
        const val GAME_ON = 2

        /**
         * 游戏结束
         */
        const val GAME_OVER = 3

        /**
         * 平民获胜
         */
        const val GAME_OVER_CIVILIAN_WIN = 4

        /**
         * 卧底获胜
         */
        const val GAME_OVER_SPY_WIN = 5
    }
}
