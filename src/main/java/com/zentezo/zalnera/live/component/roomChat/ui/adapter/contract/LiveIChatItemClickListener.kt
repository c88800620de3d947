/*
 * Callback contract that chat row views pass their taps and send failures to; every parameter is
 * nullable, so implementations must cope with a null comment or emotion.
 */
package com.zentezo.zalnera.live.component.roomChat.ui.adapter.contract

import com.zentezo.zalnera.live.service.roomChat.bean.LiveComment
import com.zentezo.zalnera.live.service.roomChat.bean.LiveEmotion

interface LiveIChatItemClickListener {
    /** 用户:点击头像 */
    fun onUserAvatarClick(comment: LiveComment?)

    /** 用户:长按头像 */
    fun onUserAvatarLongClick(comment: LiveComment?)

    /** 系统通知:点击招呼 */
    fun onGreetItemClick(comment: LiveComment?, liveEmotion: LiveEmotion?)

    /** 发送失败 */
    fun onSendFail(comment: LiveComment?)
}
