/*
 * Holds a paint that erases a fading edge: with DST_OUT, the black-to-transparent gradient removes
 * destination pixels fully where it is black and not at all where it is transparent.
 */
package com.zentezo.zalnera.live.component.common.widget

import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Shader

class EdgeCache {
    val paint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * The gradient covers only x from 0 to 1, and CLAMP holds the end colors beyond that span.
     */
    val shader: Shader = LinearGradient(
        0f,
        0f,
        1f,
        0f,
        Color.BLACK,
        Color.TRANSPARENT,
        Shader.TileMode.CLAMP
    )
    val matrix = Matrix()

    init {
        paint.shader = shader
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_OUT)
    }
}
