package com.zalnera.common.events

import androidx.compose.runtime.internal.StabilityInferred

/**
 * 找人个人匹配
 *
 */
@StabilityInferred(parameters = 1)
class HeartSpaceUserMatchCloseEvent
