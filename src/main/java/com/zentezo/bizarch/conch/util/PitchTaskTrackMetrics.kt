/*
 * Holds the optional pitch metrics that trackPitchTaskComplete copies into its event.
 */
package com.zentezo.bizarch.conch.util

data class PitchTaskTrackMetrics(
    val exceptionalLines: Map<Int, Int> = emptyMap(),
    val isCacheHit: Boolean = false
)
