package com.zalnera.social.biz.chat.models.bean

import androidx.annotation.IntDef
import kotlin.annotation.AnnotationRetention

/**会话场景定义
 */
@IntDef(
    ConversationScene.HOME_CONVERSATION ,//会话列表 返回会话列表的【好友与会话】
    ConversationScene.LIVE_CONVERSATION ,//直播间邀请  返回会话列表的【好友】
    ConversationScene.HOME_STRANGER ,//首页私信  【好友与陌生】
    ConversationScene.LIVE_STRANGER //粒子房间 【陌生】
)
/**
 * RUNTIME retention keeps this readable by reflection, unlike ChatMarkStatusType. The scene codes
 * run from 0 to 3 with no gaps.
 */
@Retention(AnnotationRetention.RUNTIME)
annotation class ConversationScene{
    companion object {
        const val HOME_CONVERSATION = 0//会话列表 返回会话列表的【好友与会话】
        const val LIVE_CONVERSATION = 1//直播间邀请  返回会话列表的【好友】
        const val HOME_STRANGER = 2//首页私信  【好友与陌生】
        const val LIVE_STRANGER = 3//粒子房间 【陌生】
    }
}
