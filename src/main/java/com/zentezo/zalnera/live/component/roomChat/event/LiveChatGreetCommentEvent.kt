package com.zentezo.zalnera.live.component.roomChat.event

/**
 *  全麦模式下，点击我也来一个唤起verbal_talkback_ws消息
 */
data class LiveChatGreetCommentEvent(var greetTitle :String?,var greetSvgaUrl:String?,var targetUserId:Long)
