package com.zalnera.social.biz.chat.base.events;

/**
 * 首页消息列表更新通知
 */
public class ConversationFromUpdateEvent {

}
