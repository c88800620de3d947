package com.zalnera.common.events

import androidx.compose.runtime.internal.StabilityInferred

/**
 * 备注更新事件
 *
 */
@StabilityInferred(parameters = 1)
class UserNoteUpdateEvent
