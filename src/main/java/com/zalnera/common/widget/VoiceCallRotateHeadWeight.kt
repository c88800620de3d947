/*
 * Draws a dashed ring whose dashes appear to rotate. An ObjectAnimator drives the startPointOffest
 * property from 360 down to 0 in a linear endless loop. Each step calls setStartPointOffest, which
 * stores the value and redraws, and onDraw uses that value as the dash phase. The animation starts
 * when the view is attached and is cancelled when it is detached.
 */
package com.zalnera.common.widget

import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator

import androidx.core.content.ContextCompat

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.dorvinia.cylavik.commonbusiness.R

import kotlin.math.roundToInt

/**
 * 旋转虚线圆环
 */
class VoiceCallRotateHeadWeight : View {

    private var startPointOffset = 0

    private var duration = 1500
    /**
     * This is two density-scaled pixels rounded to whole pixels; for example, density 2.75 gives
     * 5.5, which rounds to 6.
     */
    private val strokeWidth = (resources.displayMetrics.density.times(2)).roundToInt().toFloat()
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * The animator finds its setter by this property name, so the string must keep the same
     * spelling as setStartPointOffest.
     */
    private var animator = ObjectAnimator.ofInt(this, "startPointOffest", 360, 0)

    //动画始点偏移
    fun getStartPointOffest(): Int = startPointOffset

    constructor(context: Context?) : this(context, null)
    constructor(context: Context?, attrs: AttributeSet?) : this(context, attrs, -1)
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        if (context != null) {
            val typedArray = context.obtainStyledAttributes(
                attrs,
                R.styleable.VoiceCallRotateHeadWeight, defStyleAttr, 0
            )
            if (typedArray != null) {
                // The speek attribute sets the loop length in milliseconds. It is read before the
                // animator is configured below, and that is the only place it is applied.
                duration = typedArray.getInt(R.styleable.VoiceCallRotateHeadWeight_speek, duration)
                typedArray.recycle()
            }
        }

        paint.color = ContextCompat.getColor(context!!, R.color.color_3dbeff)
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = strokeWidth
        paint.strokeCap = Paint.Cap.ROUND

        animator.interpolator = LinearInterpolator()
        animator.repeatCount = -1
        animator.duration = duration.toLong()
    }

    override fun onAttachedToWindow() {
        MethodTracer.i(49079)
        super.onAttachedToWindow()
        animator.start()
        MethodTracer.o(49079)
    }

    override fun onDetachedFromWindow() {
        MethodTracer.i(49080)
        super.onDetachedFromWindow()
        animator.cancel()
        clearAnimation()
        MethodTracer.o(49080)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        MethodTracer.i(49076)
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Takes the spec sizes exactly as given, whatever the measure mode.
        setMeasuredDimension(
            MeasureSpec.getSize(widthMeasureSpec),
            MeasureSpec.getSize(heightMeasureSpec)
        )
        MethodTracer.o(49076)
    }


    override fun onDraw(canvas: Canvas) {
        MethodTracer.i(49077)
        super.onDraw(canvas)
        // Dashes of 6 and gaps of 18 repeat every 24 pixels, and 360 is 15 whole periods, so phase
        // 360 and phase 0 draw the same pattern and the loop restarts without a jump. The radius
        // subtracts the stroke width so the stroke stays inside the view's width.
        paint.pathEffect = DashPathEffect(floatArrayOf(6f, 18f), getStartPointOffest().toFloat())
        canvas.drawCircle(
            (width / 2).toFloat(),
            (height / 2).toFloat(), (width - strokeWidth) / 2,
            paint
        )
        MethodTracer.o(49077)
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        MethodTracer.i(49078)
        super.onVisibilityChanged(changedView, visibility)
        MethodTracer.o(49078)
    }

    fun setStartPointOffest(value: Int) {
        MethodTracer.i(49075)
        startPointOffset = value
        invalidate()
        MethodTracer.o(49075)
    }

    companion object {
        const val DEFAULT_SEGMENTS = 8
    }
}
