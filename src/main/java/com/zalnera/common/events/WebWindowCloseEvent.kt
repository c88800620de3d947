/*
 * Signals that a web window closed, holding a private window string.
 */
package com.zalnera.common.events

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 1)
class WebWindowCloseEvent(private val window: String)
