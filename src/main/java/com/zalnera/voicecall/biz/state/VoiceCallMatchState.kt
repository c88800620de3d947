package com.zalnera.voicecall.biz.state

/**
 * 匹配状态
 */
object VoiceCallMatchState
