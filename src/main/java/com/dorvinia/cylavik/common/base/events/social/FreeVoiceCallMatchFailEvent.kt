package com.dorvinia.cylavik.common.base.events.social

/**
 * 私信语音电话匹配失败事件
 */
class FreeVoiceCallMatchFailEvent
