package com.zalnera.common.events

import androidx.compose.runtime.internal.StabilityInferred

/**
 * 首页tab红点事件
 *
 */
@StabilityInferred(parameters = 1)
data class HomeTabRedPointEvent(val showRedPoint: Boolean)
