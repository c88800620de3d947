/*
 * Draws a TextView whose glyphs can get an outline and, when the text paint has a shader, a
 * separately drawn shadow, both painted beneath the normal text. setShadowLayer records the shadow
 * values, and the strokeColor and strokeWidth setters redraw the view. onDraw picks the passes to
 * run. When neither pass is needed, or there is no layout or no text, it falls back to the stock
 * drawing. Otherwise it draws the shadow pass, then the stroke pass, each line by line and placed
 * by computeVerticalOffset, and then the normal text on top.
 */
package com.zentezo.bizarch.dolphin.commonui.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.text.Layout
import android.util.AttributeSet
import android.view.Gravity

import androidx.appcompat.widget.AppCompatTextView

import com.zentezo.component.tekiapm.tracer.block.MethodTracer

class DolphinTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    /**
     * These mirror the last setShadowLayer call; shadowColor starts at 0, which equals
     * Color.TRANSPARENT, so no manual shadow is drawn until a colour is set.
     */
    private var shadowRadius = 0f
    private var shadowDx = 0f
    private var shadowDy = 0f
    private var shadowColor = 0

    /** lazy 线程安全：默认 SYNCHRONIZED，只初始化一次 */
    private val strokePaintLazy = lazy {
        MethodTracer.i(66603)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.STROKE
            strokeJoin = Paint.Join.ROUND
        }
        MethodTracer.o(66603)
        paint
    }

    /**
     * The getter forces the lazy paint on first access; drawStrokeText and the strokeWidth setter
     * both reach the paint only through here.
     */
    private val strokePaint: Paint
        get() {
            MethodTracer.i(66606)
            val value = strokePaintLazy.value
            MethodTracer.o(66606)
            return value
        }

    private val shadowPaintLazy = lazy {
        MethodTracer.i(66599)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        MethodTracer.o(66599)
        paint
    }

    private val shadowPaint: Paint
        get() {
            MethodTracer.i(66607)
            val value = shadowPaintLazy.value
            MethodTracer.o(66607)
            return value
        }

    /**
     * A value of 0 (transparent) turns the stroke pass off through needsStroke; the equality check
     * skips redrawing when the value is unchanged.
     */
    var strokeColor: Int = 0
        set(value) {
            MethodTracer.i(66608)
            if (field != value) {
                field = value
                invalidate()
            }
            MethodTracer.o(66608)
        }

    /**
     * The width is copied into the paint here because drawStrokeText resets size, typeface and
     * colour on each draw but never the width; a value of 0 or less turns the stroke pass off.
     */
    var strokeWidth: Float = 0f
        set(value) {
            MethodTracer.i(66609)
            if (field != value) {
                field = value
                strokePaint.strokeWidth = value
                invalidate()
            }
            MethodTracer.o(66609)
        }

    /**
     * Returns the y translation that matches where the stock drawing puts the layout. For example,
     * with measuredHeight 100, top and bottom extended padding of 10 and a layout height of 40,
     * the available height is 80. CENTER_VERTICAL then gives (80-40) shr 1 = 20 and a result of
     * 30, BOTTOM gives 40 and a result of 50, and TOP gives 10. A layout as tall as or taller than
     * the space also gives 10.
     */
    private fun computeVerticalOffset(textLayout: Layout): Float {
        MethodTracer.i(66615)
        val gravity = Gravity.getAbsoluteGravity(getGravity(), layoutDirection)
        val verticalGravity = gravity and Gravity.VERTICAL_GRAVITY_MASK
        var offset = 0
        if (verticalGravity == Gravity.CENTER_VERTICAL || verticalGravity == Gravity.BOTTOM) {
            val availableHeight = measuredHeight - extendedPaddingTop - extendedPaddingBottom
            val textHeight = textLayout.height
            if (textHeight < availableHeight) {
                offset = if (verticalGravity == Gravity.BOTTOM) {
                    availableHeight - textHeight
                } else {
                    (availableHeight - textHeight) shr 1
                }
            }
        }
        val result = (extendedPaddingTop + offset).toFloat()
        MethodTracer.o(66615)
        return result
    }

    /**
     * Draws each layout line's characters from getLineStart to getLineEnd at that line's left edge
     * and baseline, so the outline lines up with the text drawn later. save and restore keep the
     * translation from reaching the later drawing.
     */
    private fun drawStrokeText(
        canvas: Canvas,
        textLayout: Layout,
        renderingText: CharSequence
    ) {
        MethodTracer.i(66614)
        strokePaint.textSize = textSize
        strokePaint.typeface = typeface
        strokePaint.color = strokeColor

        canvas.save()
        canvas.translate(compoundPaddingLeft.toFloat(), computeVerticalOffset(textLayout))
        for (i in 0 until textLayout.lineCount) {
            canvas.drawText(
                renderingText.subSequence(textLayout.getLineStart(i), textLayout.getLineEnd(i)).toString(),
                textLayout.getLineLeft(i),
                textLayout.getLineBaseline(i).toFloat(),
                strokePaint
            )
        }
        canvas.restore()
        MethodTracer.o(66614)
    }

    /**
     * The glyphs are filled in the shadow colour with a shadow layer on the same paint; the normal
     * text drawn later covers the fill, leaving the offset shadow visible around it.
     */
    private fun drawShadowText(
        canvas: Canvas,
        textLayout: Layout,
        renderingText: CharSequence
    ) {
        MethodTracer.i(66613)
        shadowPaint.textSize = textSize
        shadowPaint.typeface = typeface
        shadowPaint.color = shadowColor
        shadowPaint.setShadowLayer(shadowRadius, shadowDx, shadowDy, shadowColor)

        canvas.save()
        canvas.translate(compoundPaddingLeft.toFloat(), computeVerticalOffset(textLayout))
        for (i in 0 until textLayout.lineCount) {
            canvas.drawText(
                renderingText.subSequence(textLayout.getLineStart(i), textLayout.getLineEnd(i)).toString(),
                textLayout.getLineLeft(i),
                textLayout.getLineBaseline(i).toFloat(),
                shadowPaint
            )
        }
        canvas.restore()
        MethodTracer.o(66613)
    }

    private val hasShadowLayer: Boolean
        get() = shadowColor != Color.TRANSPARENT

    /**
     * A manual shadow pass is used only when a shadow colour is set and the TextView's own paint
     * carries a shader.
     */
    private val needsManualShadow: Boolean
        get() {
            MethodTracer.i(66610)
            val result = hasShadowLayer && paint.shader != null
            MethodTracer.o(66610)
            return result
        }

    private val needsStroke: Boolean
        get() = strokeColor != Color.TRANSPARENT && strokeWidth > 0f

    /**
     * The two flags are read once so that each pass below and the shadow-layer handling work from
     * the same decision.
     */
    override fun onDraw(canvas: Canvas) {
        MethodTracer.i(66612)
        val manualShadow = needsManualShadow
        val stroke = needsStroke

        if (!manualShadow && !stroke) {
            super.onDraw(canvas)
            MethodTracer.o(66612)
            return
        }

        val textLayout = layout
        val renderingText = text

        // With no layout or no text there is nothing to draw line by line, so the stock drawing
        // runs alone.
        if (textLayout == null || renderingText.isNullOrEmpty()) {
            super.onDraw(canvas)
            MethodTracer.o(66612)
            return
        }

        // 阴影先于描边绘制。
        if (manualShadow) {
            drawShadowText(canvas, textLayout, renderingText)
        }
        if (stroke) {
            drawStrokeText(canvas, textLayout, renderingText)
        }

        // The shadow layer is cleared so the stock pass does not draw a second shadow over the
        // manual one. It is then set again from the recorded values so the paint keeps the
        // caller's setting.
        if (manualShadow) {
            paint.clearShadowLayer()
            super.onDraw(canvas)
            paint.setShadowLayer(shadowRadius, shadowDx, shadowDy, shadowColor)
        } else {
            super.onDraw(canvas)
        }
        MethodTracer.o(66612)
    }

    /**
     * The super call runs first, so the stock handling still applies; the copies feed
     * hasShadowLayer and the shadow restore in onDraw.
     */
    override fun setShadowLayer(radius: Float, dx: Float, dy: Float, color: Int) {
        MethodTracer.i(66611)
        super.setShadowLayer(radius, dx, dy, color)
        shadowRadius = radius
        shadowDx = dx
        shadowDy = dy
        shadowColor = color
        MethodTracer.o(66611)
    }
}
