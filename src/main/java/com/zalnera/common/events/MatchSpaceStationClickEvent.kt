package com.zalnera.common.events

import androidx.compose.runtime.internal.StabilityInferred

/**
 * 「找人」中点击广场时通知
 *
 */
@StabilityInferred(parameters = 1)
class MatchSpaceStationClickEvent
