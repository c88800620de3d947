/*
 * Source-retained annotation whose companion object holds the game state codes 0, 1 and 2 as plain
 * Int constants.
 */
package com.zentezo.zalnera.live.service.roomSeat.bean.define

import kotlin.annotation.AnnotationRetention

/**
 *     游戏状态
 */
@Retention(AnnotationRetention.SOURCE)
annotation class LiveFunPalaceIntrigueState {
    companion object {
        const val NONE: Int = 0
        const val ON_GOING: Int = 1     //游戏中
        const val END: Int = 2          //游戏结束
    }
}
