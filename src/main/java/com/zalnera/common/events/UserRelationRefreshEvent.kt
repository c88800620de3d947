package com.zalnera.common.events

import androidx.compose.runtime.internal.StabilityInferred

/**
 * 用户关系刷新事件
 *
 */
@StabilityInferred(parameters = 1)
class UserRelationRefreshEvent
