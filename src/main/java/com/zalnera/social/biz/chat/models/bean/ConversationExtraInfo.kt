/*
 * Not a data class, so two instances with equal values still compare as different objects.
 */
package com.zalnera.social.biz.chat.models.bean

class ConversationExtraInfo(val id: Long, val latestMsgId: Long = 0L, val latestDeleteMsgTime: Long = 0L)
