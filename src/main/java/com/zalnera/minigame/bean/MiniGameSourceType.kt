/*
 * Source-only annotation grouping integer codes for where the mini-game page was entered from:
 * live room, accompany order, home, or -1 when unknown.
 */
package com.zalnera.minigame.bean

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

/**
 * 将入口进游戏二级页面
 */
@Retention(AnnotationRetention.SOURCE)
annotation class MiniGameSourceType {
    companion object {

        /**
         * 直播房间内
         */
        const val SOURCE_LIVE = 0

        /**
         * 陪玩订单
         */
        const val SOURCE_ACCOMPANY_ORDER = 1

        /**
         * 首页
         */
        const val SOURCE_HOME = 2

        /**
         * 未知
         */
        const val SOURCE_UNKNOWN = -1

    }
}
