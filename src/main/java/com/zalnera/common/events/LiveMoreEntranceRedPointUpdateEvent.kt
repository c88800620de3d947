package com.zalnera.common.events

import androidx.compose.runtime.internal.StabilityInferred

/**
 * 二级菜单红点显示更新事件
 *
 */
@StabilityInferred(parameters = 1)
class LiveMoreEntranceRedPointUpdateEvent
