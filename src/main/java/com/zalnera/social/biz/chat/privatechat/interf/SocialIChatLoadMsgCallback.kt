/*
 * Receives the result of a chat message load as one isLoadAll flag.
 */
package com.zalnera.social.biz.chat.privatechat.interf

/*** RC聊天消息加载接口.
 */
interface SocialIChatLoadMsgCallback {
    fun onLoadAllMsg(isLoadAll: Boolean)
}
