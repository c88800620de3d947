/*
 * Reports whether the new-message reminder is shown and changes to the history new-message count.
 */
package com.zalnera.social.biz.chat.privatechat.interf

interface SocialIHistoryNewMsgListener {
    fun onNewMsgRemindShown(isShown: Boolean)
    fun onHistoryNewMsgCountChanged(historyNewMsgCount: Int)
}
