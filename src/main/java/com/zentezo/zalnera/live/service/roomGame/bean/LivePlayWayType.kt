/*
 * Holds the Int codes for room play ways as compile-time constants.
 */
package com.zentezo.zalnera.live.service.roomGame.bean

import kotlin.annotation.AnnotationRetention

/**
 * SOURCE retention drops the annotation after compiling, so only the const values reach runtime.
 */
@Retention(AnnotationRetention.SOURCE)
annotation class LivePlayWayType {
    companion object {
        const val NONE = 0 //没有
        const val UNDERCOVER_MASTER = 2 //谁是卧底
        const val DIGITAL_BOMB = 3 //数字炸弹
        const val HEART_MOMENT = 21 //心动时刻
        const val TEAM_WAR = 22 //组队大战
        const val PALACE_INTRIGUE = 23 //宫斗
        const val LIVE_VOTE = 24 //直播投票玩法
        const val MASK = 25 //面具
        const val CAST_SCREEN = 26 //投屏
    }
}
