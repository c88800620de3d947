package com.zalnera.social.events

/**
 * Action: 历史消息拉取完成事件
 */
class HistoryMsgLoadComplete
