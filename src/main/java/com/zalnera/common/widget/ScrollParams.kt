/*
 * A mutable set of scroll tuning values, each with a default.
 */
package com.zalnera.common.widget

data class ScrollParams(
        var duration: Long = 0L,
        var velocity: Float = 50f,
        var padding: Float = 0f,
        var edgeLength: Float = 100f,
        var interval: Long = 0
)
