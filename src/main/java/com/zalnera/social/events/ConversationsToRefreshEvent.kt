package com.zalnera.social.events

/**
 * Action: 通知会话列表刷新数据的事件
 */
class ConversationsToRefreshEvent
