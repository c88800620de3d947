package com.zalnera.social.events

import io.rong.imlib.model.Message

/**
 * 关注和已关注的按钮被点击
 */
class ChatPageUserRelationClickEvent(val message: Message, val operation: Int)
