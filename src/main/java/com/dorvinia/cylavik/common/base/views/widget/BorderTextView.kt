/*
 * Draws a gradient outline around text by drawing it twice per frame. The first pass uses a thick
 * FILL_AND_STROKE paint with a three-colour linear gradient, and the second is a normal pass on
 * top. The constructor reads the width, orientation and colours from XML. onMeasure builds the
 * gradient from the measured size and widens the view by up to half the border. setText indents
 * the text by half the border so the stroke is not clipped at the start.
 */
package com.dorvinia.cylavik.common.base.views.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.text.SpannableString
import android.text.style.LeadingMarginSpan
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.dorvinia.cylavik.common.R

import kotlin.math.min

/**
 * 支持渐变色描边的TextView
 *
 */
class BorderTextView : AppCompatTextView {
    // 描边宽度
    private var borderWidth = 0

    // 渐变方向
    private var gradientOrientation = 0
    /**
     * Stays null until the first onMeasure. A null shader means the stroke pass uses the plain
     * text colour.
     */
    private var gradient: LinearGradient? = null
    /**
     * Always three entries when read from attributes. Any colour missing from the XML defaults to
     * 0.
     */
    private var colors: IntArray? = null

    /**
     * This constructor skips the attribute reading, so the border width stays 0 and no outline,
     * extra width or margin is applied.
     */
    constructor(context: Context) : super(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.BorderTextView)
        borderWidth = typedArray.getDimensionPixelSize(R.styleable.BorderTextView_bt_border_width, 0)
        // A value of 1 gives a top-to-bottom gradient. Any other value gives a left-to-right one.
        gradientOrientation = typedArray.getInteger(R.styleable.BorderTextView_gradient_orientation, 0)
        val startColor = typedArray.getColor(R.styleable.BorderTextView_bt_border_startColor, 0)
        val centerColor = typedArray.getColor(R.styleable.BorderTextView_bt_border_centerColor, 0)
        val endColor = typedArray.getColor(R.styleable.BorderTextView_bt_border_endColor, 0)
        val intArray = mutableListOf<Int>()
        intArray.add(startColor)
        intArray.add(centerColor)
        intArray.add(endColor)
        colors = intArray.toIntArray()
        typedArray.recycle()
        // The super constructor set the text while borderWidth was still 0. Setting it again here
        // adds the margin span.
        setText(text)
    }

    override fun onDraw(canvas: Canvas) {
        MethodTracer.i(53933)
        // 描边
        val originalStyle = paint.style
        paint.strokeWidth = borderWidth * 1.0f
        paint.style = Paint.Style.FILL_AND_STROKE
        paint.shader = gradient
        super.onDraw(canvas)

        // The style is restored and the shader cleared before the second pass. Without this, the
        // top text would also be stroked and gradient-tinted.
        paint.strokeWidth = 0f
        paint.style = originalStyle
        paint.shader = null
        super.onDraw(canvas)
        MethodTracer.o(53933)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        MethodTracer.i(53932)
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        // 由于我们自己绘制边框，使得 TextView 的边框与文本紧紧连在一起，显得左右的空间过小，
        // 所以我们给它一半的border宽度作为粗体描边空间。
        // 最大 1/2，避免溢出
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.AT_MOST && borderWidth > 0) {
            val maxWidth = MeasureSpec.getSize(widthMeasureSpec)
            if (measuredWidth < maxWidth) {
                // Example: a border of 10, a maximum of 200 and a measured width of 196 add min(5,
                // 4) = 4, giving 200. This only applies under AT_MOST.
                setMeasuredDimension(measuredWidth + min((borderWidth / 2).toDouble(), (maxWidth - measuredWidth).toDouble())
                    .toInt(), measuredHeight)
            }
        }
        if (colors != null) {
            // The gradient is rebuilt on every measure so it spans the current measured height or
            // width.
            gradient = if (gradientOrientation == 1) {
                LinearGradient(0f, 0f, 0f, measuredHeight * 1.0f, colors!!, null, Shader.TileMode.CLAMP)
            } else {
                LinearGradient(0f, 0f, measuredWidth * 1.0f, 0f, colors!!, null, Shader.TileMode.CLAMP)
            }
        }
        MethodTracer.o(53932)
    }

    // 最后在 setText 方法中对 LeadingMargin 进行补偿
    override fun setText(text: CharSequence?, type: BufferType?) {
        MethodTracer.i(53934)
        var tempText = text
        if (borderWidth > 0 && text != null) {
            // SpannableString(null) would fail, so a null text is passed through without the
            // span.
            val ss = SpannableString(text)
            // Indents the first line and all later lines by half the border: a border of 6 gives 3
            // px.
            ss.setSpan(LeadingMarginSpan.Standard(borderWidth / 2, borderWidth / 2), 0, ss.length, 0)
            tempText = ss
        }
        super.setText(tempText, type)
        MethodTracer.o(53934)
    }
}
