package com.zalnera.common.events

import androidx.compose.runtime.internal.StabilityInferred

/**
 * 语音房间结束的全局广播
 */
@StabilityInferred(parameters = 0)
class VoiceGlobalOverEvent(val targetUserId: Long)
