/*
 * Draws a horizontal track with a filled part and a round thumb, all vertically centered, and
 * turns touches into a progress value from 0 to 100. onTouchEvent maps the touch x to a percentage
 * and assigns progress, which redraws the view. It then reports start, change or stop to the
 * listener according to the touch action. onDraw rebuilds both rectangles from the measured size
 * on every frame. setProgressStyle swaps the sizes and fill color at runtime.
 */
package com.zalnera.music.ui.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.base.ext.dp2px
import com.zalnera.base.ext.getColor
import com.zalnera.music.R
import kotlin.math.roundToInt

class MusicSeekBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null,
                                             defStyleAttr: Int = 0, defStyleRes: Int = 0): View(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * setProgressStyle writes these fields directly, with no dp conversion.
     */
    private var progressHeight = dp2px(4)
    private var thumbRadius = dp2px(3)
    private val progressRect = RectF()
    private val thumbRect = RectF()
    private val paint: Paint by lazy{ Paint(Paint.ANTI_ALIAS_FLAG) }
    private val thumbPaint: Paint by lazy{ Paint(Paint.ANTI_ALIAS_FLAG).apply { color = getColor(R.color.nb_white) } }
    private var progressColor = getColor(R.color.nb_white_80)

    var progress = 0
    set(value) {
        MethodTracer.i(61951)
        // Values outside 0..100 are dropped, keeping the old value and skipping the redraw, so a
        // touch left of the view or past its right edge changes nothing.
        if (value in 0..100) {
            field = value
            invalidate()
        }
        MethodTracer.o(61951)
    }

    private var seekBarChangeListener: OnSeekBarChangeListener? = null

    fun setOnSeekBarChangeListener(l: OnSeekBarChangeListener) {
        MethodTracer.i(61954)
        seekBarChangeListener = l
        MethodTracer.o(61954)
    }

    fun setProgressStyle(progressHeight: Int, thumbRadius: Int, progressColor: Int?) {
        MethodTracer.i(61952)
        this.progressHeight = progressHeight
        this.thumbRadius = thumbRadius
        if(progressColor != null) {
            this.progressColor = progressColor
        }
        invalidate()
        MethodTracer.o(61952)
    }

    override fun onDraw(canvas: Canvas) {
        MethodTracer.i(61956)
        super.onDraw(canvas)
        val mHeight = measuredHeight
        val mWidth = measuredWidth
        val thumbDiameter = thumbRadius * 2
        // The local progress shadows the property and holds the fill end in pixels: at progress 40
        // in a 300 px wide view it is 120.
        val ratio = progress / 100f
        val progress = ratio * mWidth

        val thumbTop = (mHeight - thumbDiameter) / 2f
        val progressTop = (mHeight - progressHeight) / 2f

        //绘制进度
        progressRect.left = 0f
        progressRect.right = mWidth.toFloat()
        progressRect.top = progressTop
        progressRect.bottom = progressTop + progressHeight
        // Half the track height, so both track ends are fully rounded.
        val radius = (progressRect.bottom - progressRect.top) / 2

        //绘制背景progress
        paint.color = getColor(R.color.nb_white_20)
        canvas.drawRoundRect(progressRect, radius, radius, paint)
        //绘制进度
        paint.color = progressColor
        // Reuses the track rect and only moves its right edge to the fill end.
        progressRect.right = progress.coerceAtMost(mWidth.toFloat())
        canvas.drawRoundRect(progressRect, radius, radius, paint)
        //绘制滑块
        val thumbXValue = (progress-thumbRadius).coerceAtLeast(0f).coerceAtMost(mWidth - thumbDiameter.toFloat())
        thumbRect.left = thumbXValue
        thumbRect.right = (thumbXValue + thumbDiameter).coerceAtMost(mWidth.toFloat())
        thumbRect.top = thumbTop
        thumbRect.bottom = thumbTop + thumbDiameter

        canvas.drawOval(thumbRect, thumbPaint)
        MethodTracer.o(61956)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        MethodTracer.i(61955)
        val viewWidth = measuredWidth
        if (viewWidth > 0) {
            // x 151 in a 300 px view gives 50.33, stored as 50; skipped before layout, when a zero
            // width would be divided by.
            progress = (event.x/viewWidth * 100).roundToInt()
        }

        // The listener gets the value after this touch's update, or the previous value if the
        // update fell outside 0..100.
        when(event.action) {
            MotionEvent.ACTION_DOWN -> {
                seekBarChangeListener?.onStartTrackingTouch()
                seekBarChangeListener?.onProgressChanged(progress)
            }
            MotionEvent.ACTION_MOVE -> {
                seekBarChangeListener?.onProgressChanged(progress)
            }
            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_CANCEL -> {
                seekBarChangeListener?.onStopTrackingTouch(progress)
            }
        }
        MethodTracer.o(61955)
        // Consuming every event, DOWN included, keeps the gesture's later MOVE and UP events
        // coming to this view.
        return true
    }

    /**
     * Called only from touch handling; assigning progress in code notifies no listener.
     */
    interface OnSeekBarChangeListener {
        fun onStartTrackingTouch()
        fun onStopTrackingTouch(progress: Int)
        fun onProgressChanged(progress: Int)
    }
}
