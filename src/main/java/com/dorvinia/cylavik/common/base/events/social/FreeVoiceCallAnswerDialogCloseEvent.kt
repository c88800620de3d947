package com.dorvinia.cylavik.common.base.events.social

/**
 * 关闭接听私信语音挂电话弹窗事件
 */
class FreeVoiceCallAnswerDialogCloseEvent
