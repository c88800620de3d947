/*
 * Integer codes for game stages, held as constants in a source-retained annotation that is
 * discarded at compile time.
 */
package com.zentezo.zalnera.live.service.roomGame.bean

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

/**
 * 游戏阶段
 */
@Retention(AnnotationRetention.SOURCE)
annotation class LiveGameStage {
    /**
     * Codes run from NONE at 0 through PUNISHING at 8, one per stage in the order listed, with
     * GAME_RESULT and GAME_RESULT_DISPLAY kept as separate stages.
     */
    companion object {

        /**
         * 无
         */
        const val NONE = 0
        /**
         * 初始状态
         */
        const val INITIAL = 1
        /**
         * 准备阶段
         */
        const val PREPARING = 2

        /**
         * 等待开始
         */
        const val BE_READY = 3

        /**
         * 游戏进行中
         */
        const val PLAYING = 4

        /**
         * 投票阶段
         */
        const val VOTING = 5

        /**
         * 结算阶段
         */
        const val GAME_RESULT = 6
        /**
         * 游戏结果展示
         */
        const val GAME_RESULT_DISPLAY = 7

        /**
         * 游戏惩罚中
         */
        const val PUNISHING = 8
    }
}
