package com.zalnera.common.events

import androidx.compose.runtime.internal.StabilityInferred

/**
 * 点击了首页中「广场」tab的事件。
 *
 */
@StabilityInferred(parameters = 1)
class TrendSquareTabClickEvent
