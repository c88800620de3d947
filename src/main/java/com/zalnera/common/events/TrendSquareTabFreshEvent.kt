package com.zalnera.common.events

import androidx.compose.runtime.internal.StabilityInferred

/**
 * trend square tab fresh event class
 *
 */
@StabilityInferred(parameters = 1)
class TrendSquareTabFreshEvent(val position: Int)
