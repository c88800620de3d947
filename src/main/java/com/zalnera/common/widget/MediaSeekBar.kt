/*
 * Draws a seek bar with a rounded track, a filled part proportional to a 0 to 100 progress value,
 * and a round thumb at the end of the fill. Each touch maps its x position to a percentage, stores
 * it through setProgress, and reports start, change and stop to the listener according to the
 * action. setStyle changes the track height, thumb radius and fill color, and redraws only when
 * something differs.
 */
package com.zalnera.common.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.annotation.ColorInt
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.base.ext.getColor
import com.zalnera.base.ext.getDp
import com.dorvinia.cylavik.commonbusiness.R
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

class MediaSeekBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : View(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * A press calls onStartTrackingTouch followed by onProgressChanged, a move calls
     * onProgressChanged, and a lift or cancel calls onStopTrackingTouch with the final value.
     */
    interface OnSeekBarChangeListener {
        fun onProgressChanged(progress: Int)
        fun onStartTrackingTouch()
        fun onStopTrackingTouch(progress: Int)
    }

    private val paint : Paint by lazy {
        MethodTracer.i(48981)
        Paint(Paint.ANTI_ALIAS_FLAG).also {
            MethodTracer.o(48981)
        }
    }
    private val thumbPaint : Paint by lazy {
        MethodTracer.i(48983)
        Paint(Paint.ANTI_ALIAS_FLAG).also {
            it.color = R.color.nb_white.getColor()
            MethodTracer.o(48983)
        }
    }

    /**
     * Sizes are in pixels, converted from dp, and setStyle can replace them.
     */
    private var progressHeight = 4f.getDp()
    private var thumbRadius = 3f.getDp()
    private var progressColor = R.color.nb_white_80.getColor()

    private val progressRect = RectF()
    private val thumbRect = RectF()

    private var progress: Int = 0 //进度 0~100
    private var listener: OnSeekBarChangeListener? = null

    fun setStyle(
        progressHeight: Int,
        thumbRadius: Int,
        @ColorInt progressColor: Int? = null
    ) {
        MethodTracer.i(48988)
        if (
            this.progressHeight == progressHeight &&
            this.thumbRadius == thumbRadius &&
            progressColor == this.progressColor
        ) {
            MethodTracer.o(48988)
            return
        }
        this.progressHeight = progressHeight
        this.thumbRadius = thumbRadius
        // A null color keeps the current fill color, and only the sizes change.
        if (progressColor != null) this.progressColor = progressColor

        invalidate()
        MethodTracer.o(48988)
    }

    fun getProgress() = this.progress

    override fun onDraw(canvas: Canvas) {
        MethodTracer.i(48992)
        super.onDraw(canvas)


        val width = measuredWidth.toFloat()
        val height = measuredHeight.toFloat()

        val visualProgress = progress / 100f
        val visualMaxProgress = width

        // This value is the thumb's top edge: subtracting the diameter and halving centers the
        // thumb vertically.
        val thumbCenterY = (height - 2 * thumbRadius) / 2f

        //计算进度条 rect
        val rectCenterTop = (height - progressHeight) / 2f
        progressRect.apply {
            left = 0f
            right = width
            top = rectCenterTop
            bottom = rectCenterTop + progressHeight
        }
        // A radius of half the track height gives the track fully rounded ends.
        val radius = (progressRect.bottom - rectCenterTop) / 2f
        // 绘制背景
        paint.color = R.color.nb_white_20.getColor()
        canvas.drawRoundRect(progressRect, radius, radius, paint)
        // 绘制进度
        paint.color = progressColor
        // The fill width is the view width times progress over 100; for example, width 200 at
        // progress 30 gives 60.
        val visualRect = visualMaxProgress * visualProgress
        progressRect.right = min(visualRect, width)
        canvas.drawRoundRect(progressRect, radius, radius, paint)

        // 绘制thumb
        val thumbWidth = 2f * thumbRadius
        // The thumb is centered on the fill end, then clamped to the range from 0 to width minus
        // the diameter. For width 200 and radius 6, progress 100 puts its left edge at 188, and
        // progress 0 puts it at 0.
        val thumbCenterStart = visualRect - thumbRadius
        thumbRect.left = max(thumbCenterStart, 0f).run {
            min(this, width - thumbWidth)
        }
        thumbRect.right = min(thumbRect.left + thumbWidth, width)
        thumbRect.top = thumbCenterY
        thumbRect.bottom = thumbCenterY + thumbWidth
        canvas.drawOval(thumbRect, thumbPaint)
        MethodTracer.o(48992)

    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        MethodTracer.i(48991)
        val width = measuredWidth
        if (width > 0) {
            // For example, x 150 on width 200 gives 75. A touch outside the view gives a value
            // beyond 0 to 100, which setProgress ignores, so the listener reports the previous
            // progress.
            val calcProgress = (event.x / width * 100).roundToInt()
            setProgress(calcProgress)
        }
        when(event.action) {
            MotionEvent.ACTION_DOWN -> {
                listener?.onStartTrackingTouch()
                listener?.onProgressChanged(progress)
            }
            MotionEvent.ACTION_MOVE -> {
                listener?.onProgressChanged(progress)
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                listener?.onStopTrackingTouch(progress)
            }
        }
        MethodTracer.o(48991)
        // Returning true claims the gesture, so move and up events keep arriving.
        return true
    }

    fun setOnSeekBarChangeListener(l: OnSeekBarChangeListener) {
        MethodTracer.i(48990)
        listener = l
        MethodTracer.o(48990)
    }

    fun setProgress(p: Int) {
        MethodTracer.i(48987)
        // Out-of-range values are dropped, not clamped, and progress stays unchanged.
        if (p > 100 || p < 0) {
            MethodTracer.o(48987)
            return
        }
        this.progress = p
        invalidate()
        MethodTracer.o(48987)
    }
}
