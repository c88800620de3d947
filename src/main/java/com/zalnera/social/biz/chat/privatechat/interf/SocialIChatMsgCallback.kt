/*
 * Callbacks for tap, long-press and resend on a chat message, where long-press returns a Boolean
 * and portrait clicks pass a user id.
 */
package com.zalnera.social.biz.chat.privatechat.interf

import io.rong.imlib.model.Message

interface SocialIChatMsgCallback {
    fun onMsgItemClick(message: Message?)
    fun onMsgLongClick(message: Message?): Boolean
    fun onResendMsg(message: Message?)
    fun onUserPortraitClick(userId: Long)
}
