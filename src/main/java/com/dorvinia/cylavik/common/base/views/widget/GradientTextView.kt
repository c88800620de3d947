/*
 * Draws text filled with a linear gradient and, optionally, a solid-colour outline underneath.
 * Colours, direction and stroke come from XML attributes or from the setters. The gradient shader
 * is rebuilt from the view's size in onSizeChanged and whenever the gradient setters run, and it
 * is placed on the text paint. When stroke width and colour are both non-zero, onDraw first draws
 * the text as a stroke in the stroke colour with no shader, restores the paint, and then draws the
 * gradient fill on top.
 */
package com.dorvinia.cylavik.common.base.views.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.util.AttributeSet
import androidx.annotation.ColorInt
import androidx.appcompat.widget.AppCompatTextView
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.base.ext.getDp
import com.dorvinia.cylavik.common.R

class GradientTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : AppCompatTextView(context, attrs, defStyle) {

    /**
     * Both ends default to white, so without attributes or setters the fill is plain white.
     */
    private var gradientStartColor = Color.WHITE

    private var gradientEndColor = Color.WHITE

    private var gradientOrientation = 0 // 0 horizontal, 1 vertical

    private var strokeColor = 0 // 0 isn't stroke

    private var strokeWidthPx = 0.0f // 0 isn't stroke

    init {
        // Load attributes

        attrs?.let {
            // Attributes are read only when XML supplied an AttributeSet.
            val a = context.obtainStyledAttributes(it, R.styleable.GradientTextView)

            // 渐变色
            gradientStartColor = a.getColor(R.styleable.GradientTextView_gradientStartColor,gradientStartColor)
            gradientEndColor = a.getColor(R.styleable.GradientTextView_gradientEndColor, gradientEndColor)
            // A value of 1 gives a vertical gradient; any other value is drawn horizontally by
            // updateShader.
            gradientOrientation = a.getInt(R.styleable.GradientTextView_gradientOrientation, 0)

            // stroke
            strokeColor = a.getColor(R.styleable.GradientTextView_strokeColor, strokeColor)
            // getDimension already returns pixels, while the stroke setters pass their widths
            // through getDp().
            strokeWidthPx = a.getDimension(R.styleable.GradientTextView_strokeWidth, strokeWidthPx)

            a.recycle()
        }
    }

    /**
     * Before layout, width and height are 0, so setters called early only store colours and
     * onSizeChanged builds the shader later.
     */
    private fun updateShader(w: Int, h: Int) {
        MethodTracer.i(53949)
        if (w <= 0 || h <= 0) {
            MethodTracer.o(53949)
            return
        }

        // The vertical gradient runs from top to bottom and the horizontal one from left to right;
        // CLAMP keeps the end colours past the view's edges.
        val shader = if (gradientOrientation == 1) {
            LinearGradient(0f, 0f, 0f, h.toFloat(), gradientStartColor, gradientEndColor, Shader.TileMode.CLAMP)
        } else {
            LinearGradient(0f, 0f, w.toFloat(), 0f, gradientStartColor, gradientEndColor, Shader.TileMode.CLAMP)
        }
        paint.shader = shader
        MethodTracer.o(53949)
    }

    // 外部设置渐变色
    fun setGradientColors(@ColorInt startColor: Int, @ColorInt endColor: Int) {
        MethodTracer.i(53951)
        gradientStartColor = startColor
        gradientEndColor = endColor

        // The shader is rebuilt from the current size because the colours are baked into it.
        updateShader(width, height)
        invalidate()
        MethodTracer.o(53951)
    }

    /**
     * This is like setGradientColors but also sets the direction (1 is vertical).
     */
    fun setGradientWithOrientation(@ColorInt startColor: Int, @ColorInt endColor: Int, orientation: Int) {
        MethodTracer.i(53952)
        gradientStartColor = startColor
        gradientEndColor = endColor
        gradientOrientation = orientation

        updateShader(width, height)
        invalidate()
        MethodTracer.o(53952)
    }

    fun setStroke(@ColorInt color: Int, width: Float) {
        MethodTracer.i(53953)
        strokeColor = color
        // Unlike the XML path, the width goes through getDp() before it is stored.
        strokeWidthPx = width.getDp().toFloat()
        invalidate()
        MethodTracer.o(53953)
    }

    override fun onDraw(canvas: Canvas) {
        MethodTracer.i(53950)
        // Both values must be non-zero, so a fully transparent stroke colour also turns the
        // outline off.
        if (strokeWidthPx > 0f && strokeColor != 0) {
            val originalTextColor = currentTextColor

            val originalStyle = paint.style
            val originalWidth = paint.strokeWidth
            val originalShader = paint.shader

            paint.style = Paint.Style.STROKE
            paint.strokeWidth = strokeWidthPx
            // The shader is cleared so the outline uses the solid stroke colour rather than the
            // gradient.
            paint.shader = null

            setTextColor(strokeColor)
            super.onDraw(canvas)

            // 恢复渐变画笔
            paint.style = originalStyle
            paint.strokeWidth = originalWidth
            paint.shader = originalShader
            // The paint and colour are restored so the next pass fills the text with the gradient.
            setTextColor(originalTextColor)
        }

        // 把文字显示到最上层
        super.onDraw(canvas)
        MethodTracer.o(53950)
    }

    /**
     * The shader depends on the size, so it is rebuilt whenever the size changes.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        MethodTracer.i(53948)
        super.onSizeChanged(w, h, oldw, oldh)
        updateShader(w, h)
        MethodTracer.o(53948)
    }

    companion object

    fun setStrokeColor(@ColorInt strokeColor: Int) {
        MethodTracer.i(53954)
        this.strokeColor = strokeColor
        invalidate()
        MethodTracer.o(53954)
    }

    /**
     * As in setStroke, the width goes through getDp().
     */
    fun setStrokeWidth(strokeWidth: Float) {
        MethodTracer.i(53955)
        this.strokeWidthPx = strokeWidth.getDp().toFloat()
        invalidate()
        MethodTracer.o(53955)
    }
}
