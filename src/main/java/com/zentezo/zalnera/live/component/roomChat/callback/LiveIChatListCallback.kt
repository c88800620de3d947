/*
 * Callbacks that a chat list raises for a comment: resend, avatar tap and avatar long press.
 */
package com.zentezo.zalnera.live.component.roomChat.callback

import com.zentezo.zalnera.live.service.roomChat.bean.LiveComment

interface LiveIChatListCallback {
    fun onSendAgain(comment: LiveComment?)//点击重新发送
    fun onUserAvatarClick(comment: LiveComment?)
    fun onUserAvatarLongClick(comment: LiveComment?)
}
