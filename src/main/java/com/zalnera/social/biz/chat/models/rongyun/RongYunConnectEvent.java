package com.zalnera.social.biz.chat.models.rongyun;

/**
 * 融云连接事件
 */

public class RongYunConnectEvent {
}
