/*
 * Draws a horizontal bar split at a 0..1 progress point, with a rounded, outlined background and
 * one drawable on each side of the split. onMeasure stores viewWidth and viewHeight, and the lazy
 * rects and innerProgressWidth read these the first time they are used, which is during the first
 * draw. setProgress either sets the value and invalidates at once, or runs a ValueAnimator. The
 * animator's update listener passes each frame back through setProgress without animation. Each
 * onDraw paints the background, then the progress drawables, then reports the split's x position
 * and the progress to the optional listener.
 */
package com.zentezo.zalnera.live.component.roomGame.widget

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.base.ext.getColor
import com.zalnera.base.ext.getDp
import com.dorvinia.cylavik.livebusiness.R
import kotlin.jvm.JvmOverloads

class LivePalaceProgressView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val strokeWidth = getDp(1f)
    private val progressInset = getDp(3f)
    private val defaultHeight = getDp(14f)
    /**
     * This is the span between the two insets, computed once from viewWidth. For example, 200 px
     * wide with a 6 px inset gives 188.
     */
    private val innerProgressWidth: Int by lazy {
        MethodTracer.i(3876)
        val width = viewWidth - progressInset * 2
        MethodTracer.o(3876)
        width
    }

    /**
     * The non-animated path of setProgress clamps this to 0..1, and drawProgress tests it for
     * exactly 0 and exactly fullProgress.
     */
    private var progress = 0.5f
    /**
     * This holds the most recently started animator, so a new smooth setProgress can stop it
     * first.
     */
    private var progressAnimator: ValueAnimator? = null
    /**
     * onMeasure writes these sizes. The lazy rects copy them on first access only.
     */
    private var viewWidth = 0
    private var viewHeight = 0

    private val fullProgress = 1f

    /**
     * This receives the split's right edge in pixels and the current progress on every
     * drawProgress call.
     */
    private var progressListener: ((Float, Float) -> Unit)? = null

    /**
     * One listener instance is shared by every animator. Sending values through setProgress(…,
     * false) means each frame is clamped and triggers invalidate.
     */
    private val animatorUpdateListener by lazy {
        MethodTracer.i(3859)
        val animator = ValueAnimator.AnimatorUpdateListener() {
            MethodTracer.i(3860)
            val currentValue = it.animatedValue as Float
            setProgress(currentValue, smoothScroll = false)
            MethodTracer.o(3860)
        }
        MethodTracer.o(3859)
        animator
    }

    private val bgPaint by lazy {
        MethodTracer.i(3862)
        val paint = Paint().apply {
            isAntiAlias = true
            color = getColor(R.color.color_6B305E)
            style = Paint.Style.FILL
        }
        MethodTracer.o(3862)
        paint
    }

    private val bgStrokePaint by lazy {
        MethodTracer.i(3866)
        val paint = Paint().apply {
            isAntiAlias = true
            color = getColor(R.color.color_C947B1)
            style = Paint.Style.STROKE
            strokeWidth = this@LivePalaceProgressView.strokeWidth.toFloat()
        }
        MethodTracer.o(3866)
        paint
    }

    private val bgRect by lazy {
        MethodTracer.i(3864)
        val rectF = RectF(0f, 0f, viewWidth.toFloat(), viewHeight.toFloat())
        MethodTracer.o(3864)
        rectF
    }
    /**
     * This is inset by strokeWidth on every side, so the outline stays inside the filled
     * background.
     */
    private val bgStrokeRect by lazy {
        MethodTracer.i(3868)
        val rectF = RectF(
            strokeWidth.toFloat(),
            strokeWidth.toFloat(),
            viewWidth.toFloat() - strokeWidth,
            viewHeight.toFloat() - strokeWidth
        )
        MethodTracer.o(3868)
        rectF
    }
    private val leftFullProgressDrawable: Drawable? by lazy {
        MethodTracer.i(3870)
        val drawable = ContextCompat.getDrawable(
            context, R.drawable.live_shape_rect_4dp_gradient_32cecd_ffffff
        )
        MethodTracer.o(3870)
        drawable
    }
    private val leftProgressDrawable: Drawable? by lazy {
        MethodTracer.i(3872)
        val drawable = ContextCompat.getDrawable(
            context, R.drawable.live_shape_rect_left_4dp_gradient_32cecd_ffffff
        )
        MethodTracer.o(3872)
        drawable
    }
    /**
     * Each side has its own Rect because drawProgress changes one edge of it per frame: right
     * here, left on rightProgressRect.
     */
    private val leftProgressRect: Rect by lazy {
        MethodTracer.i(3874)
        val rect = Rect(progressInset, progressInset, viewWidth - progressInset, viewHeight - progressInset)
        MethodTracer.o(3874)
        rect
    }

    private val rightFullProgressDrawable: Drawable? by lazy {
        MethodTracer.i(3878)
        val drawable = ContextCompat.getDrawable(
            context, R.drawable.live_shape_rect_4dp_gradient_ffffff_ffa800
        )
        MethodTracer.o(3878)
        drawable
    }
    private val rightProgressDrawable: Drawable? by lazy {
        MethodTracer.i(3880)
        val drawable = ContextCompat.getDrawable(
            context, R.drawable.live_shape_rect_right_4dp_gradient_ffffff_ffa800
        )
        MethodTracer.o(3880)
        drawable
    }
    private val rightProgressRect: Rect by lazy {
        MethodTracer.i(3882)
        val rect = Rect(progressInset, progressInset, viewWidth - progressInset, viewHeight - progressInset)
        MethodTracer.o(3882)
        rect
    }


    /**
     * A corner radius of half the height rounds the short ends fully into semicircles.
     */
    private fun drawBackground(canvas: Canvas) {
        MethodTracer.i(3898)
        val radius = viewHeight / 2f
        canvas.drawRoundRect(bgRect, radius, radius, bgPaint)
        canvas.drawRoundRect(bgStrokeRect, radius, radius, bgStrokePaint)
        MethodTracer.o(3898)
    }

    /**
     * Example: inner width 188, inset 6, progress 0.5 gives width 94 and split 100. The left
     * drawable spans 6..100 and the right spans 100..194.
     */
    private fun drawProgress(canvas: Canvas) {
        MethodTracer.i(3897)
        val left = progressInset
        val width = (innerProgressWidth * progress).toInt()
        val progressRight = left + width
        // At exactly 0 the left side is skipped, and the right side uses its full drawable.
        if (progress != 0f) {
            val drawable = if (progress == fullProgress) {
                leftFullProgressDrawable
            } else {
                leftProgressDrawable
            }
            drawable?.let {
                val progressRect = leftProgressRect
                progressRect.right = progressRight
                it.bounds = progressRect
                it.draw(canvas)
            }
        }
        // At exactly 1 the right side is skipped, and the left side uses its full drawable.
        if (progress != fullProgress) {
            val drawable = if (progress == 0f) {
                rightFullProgressDrawable
            } else {
                rightProgressDrawable
            }
            drawable?.let {
                val progressRect = rightProgressRect
                progressRect.left = progressRight
                it.bounds = progressRect
                it.draw(canvas)
            }
        }
        // This fires on every frame drawn, even when the progress has not changed since the last
        // draw.
        progressListener?.invoke(progressRight.toFloat(), progress)
        MethodTracer.o(3897)
    }

    override fun onDraw(canvas: Canvas) {
        MethodTracer.i(3896)
        super.onDraw(canvas)
        // save and restore keep any canvas state changes made while drawing from leaking to later
        // drawing.
        canvas.save()
        drawBackground(canvas)
        drawProgress(canvas)
        canvas.restore()
        MethodTracer.o(3896)
    }

    /**
     * Width is the spec size for AT_MOST or EXACTLY, and 0 for UNSPECIFIED. Height is the spec
     * size only for EXACTLY, and defaultHeight otherwise.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        MethodTracer.i(3899)
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        val widthSize = MeasureSpec.getSize(widthMeasureSpec)

        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        val heightSize = MeasureSpec.getSize(heightMeasureSpec)

        val measureWidth = when (widthMode) {
            MeasureSpec.AT_MOST, MeasureSpec.EXACTLY -> widthSize
            else -> 0
        }
        viewWidth = measureWidth

        val measureHeight = when (heightMode) {
            MeasureSpec.AT_MOST, MeasureSpec.UNSPECIFIED -> defaultHeight
            else -> heightSize
        }
        viewHeight = measureHeight
        setMeasuredDimension(measureWidth, measureHeight)
        MethodTracer.o(3899)
    }


    /**
     * With smoothScroll true, this animates from the current progress to the target using
     * ValueAnimator's default duration and interpolator, since none is set.
     */
    fun setProgress(progress: Float, smoothScroll: Boolean = true) {
        MethodTracer.i(3901)
        // This compares the raw argument before any clamping, so a repeated identical value does
        // nothing.
        if (this@LivePalaceProgressView.progress == progress) {
            MethodTracer.o(3901)
            return
        }
        if (!smoothScroll) {
            this@LivePalaceProgressView.progress = progress.coerceAtLeast(0f).coerceAtMost(1f)
            invalidate()
        } else {
            // The previous animator is stopped before the new one starts, so two animators never
            // feed setProgress at the same time.
            progressAnimator?.cancel()
            progressAnimator?.end()
            val animator = ValueAnimator.ofFloat(this@LivePalaceProgressView.progress, progress).apply {
                addUpdateListener(animatorUpdateListener)
            }
            animator.start()
            progressAnimator = animator
        }
        MethodTracer.o(3901)
    }

    /**
     * A later call replaces the earlier callback, so only one listener is kept.
     */
    fun setOnProgressUpdateListener(callback: (Float, Float) -> Unit) {
        MethodTracer.i(3900)
        progressListener = callback
        MethodTracer.o(3900)
    }
}
