package com.zalnera.common.events

import androidx.compose.runtime.internal.StabilityInferred

/**
 * 找人用户动态更新事件
 */
@StabilityInferred(parameters = 0)
class FollowUserTrendNotifyEvent(val hasNew: Boolean = false)
