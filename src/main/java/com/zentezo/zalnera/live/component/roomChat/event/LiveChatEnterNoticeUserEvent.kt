package com.zentezo.zalnera.live.component.roomChat.event

import com.dorvinia.cylavik.common.base.events.BaseEvent

/**
 * 聊天室,进场欢迎,点击头像
 */
class LiveChatEnterNoticeUserEvent(val userId: Long) :BaseEvent<Long>(userId){
}
