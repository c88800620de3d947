package com.zalnera.social.models.bean

import kotlin.annotation.AnnotationRetention

/**
 * 任务完成操作,取值
0无操作
1跳转action
2发图片消息
3提示文案
4跳直播间和用户关注
5跳直播间并申请上麦
6跳直播间并弹出礼物面板
7跳直播间并且提示文案
 */

@Retention(AnnotationRetention.SOURCE)
annotation class ChatInteractiveTaskCompleteType {
    /**
     * Values must match the completeType the server sends; unknown values fall outside these
     * constants, since SOURCE retention gives no runtime check.
     */
    companion object {
        const val NONE = 0  // 无操作
        const val JUMP_ACTION = 1  // 跳转action
        const val SEND_IMAGE_MESSAGE = 2 // 发图片消息
        const val PROMPT = 3  // 提示文案
        const val JUMP_LIVE_FOLLOW_USER = 4 // 跳直播间和用户关注
        const val JUMP_LIVE_AND_APPLY_MIC = 5 // 跳直播间并申请上麦
        const val JUMP_LIVE_AND_SHOW_GIFT_PANEL = 6 // 跳直播间并弹出礼物面板
        const val JUMP_LIVE_AND_PROMPT = 7 // 跳直播间并且提示文案
    }
}
