package com.zalnera.social.biz.chat.base.events;

/**
 * 私聊VIP状态发生了变化
 */
public class PrivateChatVipStatusChangeEvent {
}
