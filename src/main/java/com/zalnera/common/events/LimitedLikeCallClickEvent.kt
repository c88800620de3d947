/*
 * Marker event with no payload; subscribers react to its type alone.
 */
package com.zalnera.common.events

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 1)
class LimitedLikeCallClickEvent
