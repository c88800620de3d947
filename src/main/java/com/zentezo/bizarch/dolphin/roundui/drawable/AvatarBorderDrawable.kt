/*
 * Draws an avatar's round border as one stroked circle. The shader is rebuilt from the style each
 * time the bounds change, so draw only places and strokes the circle.
 */
package com.zentezo.bizarch.dolphin.roundui.drawable

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.util.SizeF
import android.graphics.drawable.Drawable
import com.zentezo.bizarch.dolphin.commonui.style.DolphinBackgroundStyle
import com.zentezo.bizarch.dolphin.roundui.style.StyleUtil

/**
 * The round border of an avatar: a ring [borderWidthPx] wide inside the bounds, painted with the
 * style's solid colour or gradient (the gradient spans the bounds).
 */
class AvatarBorderDrawable(
    private val style: DolphinBackgroundStyle,
    private val borderWidthPx: Float,
) : Drawable() {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        this.style = Paint.Style.STROKE
        strokeWidth = borderWidthPx
    }

    override fun onBoundsChange(bounds: Rect) {
        super.onBoundsChange(bounds)
        // Sizing the shader to the bounds makes a gradient span the whole drawable; a resize
        // rebuilds it.
        StyleUtil.applyShaderToPaint(paint, SizeF(bounds.width().toFloat(), bounds.height().toFloat()), style)
    }

    override fun draw(canvas: Canvas) {
        val b = bounds
        // The stroke is centred on the radius, so taking off one border width keeps the ring
        // inside. With 100x80 bounds and a 4 px border, the radius is 38 and the outer edge
        // reaches 40, touching the shorter side.
        val radius = (minOf(b.width(), b.height()) - borderWidthPx) / 2f
        if (radius <= 0f) return
        canvas.save()
        // The centre is given relative to the bounds, so the canvas moves to their corner first.
        canvas.translate(b.left.toFloat(), b.top.toFloat())
        canvas.drawCircle(b.width() / 2f, b.height() / 2f, radius, paint)
        canvas.restore()
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
        invalidateSelf()
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
        invalidateSelf()
    }

    /**
     * The ring leaves its corners and centre unpainted, so the drawable is reported as
     * translucent.
     */
    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
}
