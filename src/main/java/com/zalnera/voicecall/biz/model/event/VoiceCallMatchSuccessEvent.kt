package com.zalnera.voicecall.biz.model.event

/**
 * 语音匹配成功事件
 */
class VoiceCallMatchSuccessEvent(private val callId: Long)
