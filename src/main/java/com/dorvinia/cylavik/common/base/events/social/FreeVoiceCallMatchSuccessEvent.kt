package com.dorvinia.cylavik.common.base.events.social

/**
 * 私信语音电话匹配成功事件
 */
class FreeVoiceCallMatchSuccessEvent
