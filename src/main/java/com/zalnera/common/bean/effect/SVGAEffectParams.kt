/*
 * Holds SVGA rendering settings, which default to zero frame sizes, no caching, and null scale,
 * memory key and scale type.
 */
package com.zalnera.common.bean.effect

import android.widget.ImageView

data class SVGAEffectParams(
    val frameWidth: Int = 0,
    val frameHeight: Int = 0,
    val frameScale: Float? = null,
    val needCache: Boolean = false,
    val memoryKey: String? = null,
    val scaleType: ImageView.ScaleType? = null,
)
