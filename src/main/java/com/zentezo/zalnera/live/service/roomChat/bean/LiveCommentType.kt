/*
 * Defines int codes for chat comment types, plus a source-only IntDef annotation that lets lint
 * check int values against the listed codes.
 */
package com.zentezo.zalnera.live.service.roomChat.bean

import androidx.annotation.IntDef

/**
 * 消息类型常量
 */
@Retention(AnnotationRetention.SOURCE)
@IntDef(LiveCommentType.NORMAL,
    LiveCommentType.FOLLOW_GUIDE,
    LiveCommentType.ENTER_NOTICE,
    LiveCommentType.GAME_GUIDE,
    LiveCommentType.SYSTEM,
    LiveCommentType.EMOTION,
    LiveCommentType.INTERACTIVE_REMIND,
    LiveCommentType.AUTO_SAY_HI,
    LiveCommentType.ENTER_SAY_HI,
    LiveCommentType.ROOM_BULLETIN,
    LiveCommentType.IMAGE
)
annotation class LiveCommentType {
    companion object {
        const val NORMAL = 0
        const val FOLLOW_GUIDE = 1
        const val ENTER_NOTICE = 2
        const val GAME_GUIDE = 3
        const val SYSTEM = 4 //普通的系统消息
        const val EMOTION = 5 //表情
        const val INTERACTIVE_REMIND = 6 // 互动福利
        const val TREASURE_BOX = 7 //宝箱
        const val AUTO_SAY_HI = 8 //自动跟进打招呼
        const val ENTER_SAY_HI = 9//进入时候自动打招呼
        const val ROOM_BULLETIN = 10//公会房公告
        const val IMAGE = 11//图片消息，表情贴纸等
    }
}
