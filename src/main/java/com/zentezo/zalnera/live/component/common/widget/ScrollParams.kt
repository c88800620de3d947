/*
 * Mutable scroll settings for the marquee, which its view overwrites from XML attributes.
 */
package com.zentezo.zalnera.live.component.common.widget

data class ScrollParams(
    var duration: Long = 0,
    var velocity: Float = 50f,
    var padding: Float = 0f,
    var edgeLength: Float = 100f,
    var interval: Long = 0

)
