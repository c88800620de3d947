/*
 * Holds one paint for fading an edge. Its shader runs from opaque black to transparent over one
 * unit along x, and DST_OUT makes drawing erase the destination in proportion to the shader's
 * alpha. The matrix is returned as-is for the caller to position and scale that unit.
 */
package com.zalnera.common.widget

import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Shader
import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
class EdgeCache {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val shader: Shader =
        LinearGradient(0f, 0f, 1f, 0f, Color.BLACK, Color.TRANSPARENT, Shader.TileMode.CLAMP)
    private val matrix = Matrix()

    init {
        paint.shader = shader //设置渐变色
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_OUT) //设置图形混合模式
    }

    fun getPaint() = paint

    fun getShader() = shader

    fun getMatrix() = matrix

}
