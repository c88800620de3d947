package com.zalnera.common.events

import androidx.compose.runtime.internal.StabilityInferred

/**
 * 玩法tab双击事件
 *
 */
@StabilityInferred(parameters = 1)
class FindPlayerDoubleClickEvent(val tabType: Int)
