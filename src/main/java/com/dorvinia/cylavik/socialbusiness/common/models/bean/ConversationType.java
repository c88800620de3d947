package com.dorvinia.cylavik.socialbusiness.common.models.bean;

/**
 * 会话列表的类型
 *
 */
public @interface ConversationType {
}
