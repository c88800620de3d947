package com.zalnera.common.events

import androidx.compose.runtime.internal.StabilityInferred

/**
 * 聊天页面动态表情状态更新通知
 *
 */
@StabilityInferred(parameters = 1)
class ChatDynamicEmotionStatusUpdateEvent(val msgId: Long)
