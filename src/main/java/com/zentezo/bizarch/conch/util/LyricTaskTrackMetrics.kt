/*
 * Holds the optional lyric metrics that trackLyricTaskComplete copies into its event.
 */
package com.zentezo.bizarch.conch.util

data class LyricTaskTrackMetrics(
    val exceptionalLines: Map<String, Int> = emptyMap(),
    val isCacheHit: Boolean = false
)
