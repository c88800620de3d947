/*
 * Holds a paint that erases with a fade: DST_OUT clears the destination wherever the black start
 * of the gradient is drawn, and leaves it as it was where the gradient turns transparent.
 */
package com.dorvinia.cylavik.livebusiness.common.views.widget

import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Shader

//边缘缓存
class EdgeCache {
    val paint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * The gradient only runs from x 0 to 1. With CLAMP, everything past x 1 is fully transparent
     * and erases nothing.
     */
    val shader: Shader = LinearGradient(
        0f, 0f, 1f, 0f,
        Color.BLACK,
        Color.TRANSPARENT, // 终点透明
        Shader.TileMode.CLAMP
    )
    val matrix: Matrix = Matrix()

    init {
        paint.shader = shader
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_OUT)
    }
}
