package com.zentezo.zalnera.live.component.roomChat.event

import com.zentezo.zalnera.live.service.roomChat.bean.LiveComment
import com.dorvinia.cylavik.common.base.events.BaseEvent

/**
 * 表情文件点击
 * @param comment 评论
 */
class LiveChatImageClickEvent(private val comment:LiveComment):BaseEvent<LiveComment>(comment) {

}
