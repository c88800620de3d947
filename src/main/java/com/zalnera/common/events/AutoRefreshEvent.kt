package com.zalnera.common.events

import androidx.compose.runtime.internal.StabilityInferred

/**
 * auto refresh event class
 */
@StabilityInferred(parameters = 1)
class AutoRefreshEvent
