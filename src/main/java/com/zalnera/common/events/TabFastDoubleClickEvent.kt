/*
 * Carries the position of a tab that was double-clicked quickly.
 */
package com.zalnera.common.events

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 1)
/**
 * 快速双击Tab事件
 */
class TabFastDoubleClickEvent(val tabPosition: Int)
