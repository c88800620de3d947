/*
 * Defines the codes 0 to 8 for where a live-room user card was opened, as an IntDef annotation.
 * Lint can then check that an Int marked with it receives one of these constants.
 */
package com.zentezo.zalnera.live.service.common.buriedPoint

import androidx.annotation.IntDef
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

/**
 * SOURCE retention keeps the annotation out of compiled classes, so the check exists only in lint
 * over source, not at run time.
 */
@Retention(AnnotationRetention.SOURCE)
@IntDef(
    LiveUserCardPageSource.OTHER,
    LiveUserCardPageSource.LIVE_ROOM_SEAT,
    LiveUserCardPageSource.LIVE_ROOM_FOLLOW_SAY_HI,
    LiveUserCardPageSource.LIVE_GIFT_PANEL,
    LiveUserCardPageSource.LIVE_CHAT_ITEM,
    LiveUserCardPageSource.LIVE_ROOM_HEAD,
    LiveUserCardPageSource.LIVE_ROOM_MINI_GAME,
    LiveUserCardPageSource.LIVE_ROOM_ONLINE_USER_LIST,
    LiveUserCardPageSource.LIVE_ROOM_ROUND_PK_SCORE_SEAT,
)
annotation class LiveUserCardPageSource {
    companion object {
        /**
         * 其他
         */
        const val OTHER = 0
        /**
         * 直播间麦位
         */
        const val LIVE_ROOM_SEAT = 1
        /**
         * 来源直播间关注打招呼
         */
        const val LIVE_ROOM_FOLLOW_SAY_HI = 2
        /**
         * 礼物面板
         */
        const val LIVE_GIFT_PANEL = 3
        /**
         * 互动区消息列表
         */
        const val LIVE_CHAT_ITEM = 4
        /**
         * 房间头像
         */
        const val LIVE_ROOM_HEAD = 5
        /**
         * 小游戏
         */
        const val LIVE_ROOM_MINI_GAME = 6
        /**
         * 在线用户列表
         */
        const val LIVE_ROOM_ONLINE_USER_LIST = 7
        /**
         * 轮次PK分数麦位
         */
        const val LIVE_ROOM_ROUND_PK_SCORE_SEAT = 8

    }
}
