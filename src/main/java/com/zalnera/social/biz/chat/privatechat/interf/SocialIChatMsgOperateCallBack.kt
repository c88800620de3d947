/*
 * Tap, long-press and resend callbacks for a message; unlike SocialIChatMsgCallback, portrait
 * clicks receive the nullable Message.
 */
package com.zalnera.social.biz.chat.privatechat.interf

import io.rong.imlib.model.Message

interface SocialIChatMsgOperateCallBack {
    fun onMsgItemClick(message: Message?)
    fun onMsgLongClick(message: Message?): Boolean
    fun onResendMsg(message: Message?)
    fun onUserPortraitClick(message: Message?)
}
