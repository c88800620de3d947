/*
 * Declares an empty singleton object with no members or state.
 */
package com.dorvinia.cylavik.common.base.router

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 1)
object RouterModuleHost
