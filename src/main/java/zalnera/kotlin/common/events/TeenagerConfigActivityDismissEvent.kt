package zalnera.kotlin.common.events

/**
 * 青少年模式配置页面关闭消息
 */
class TeenagerConfigActivityDismissEvent
