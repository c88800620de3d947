/*
 * Draws a horizontal progress bar as a rounded background plus two drawables split at the current
 * progress point, the left one covering the filled part and the right one the rest. setProgress
 * either jumps straight to a clamped value and redraws, or runs a ValueAnimator whose frames feed
 * back into setProgress without animation. Each onDraw recomputes the split position and reports
 * it to the optional listener. onMeasure stores the view size that the lazy rectangles and inner
 * width read on first use.
 */
package com.zalnera.accompanyorder.ui.widget

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.zalnera.base.ext.dp
import com.zalnera.base.ext.getColor
import com.zalnera.accompanyorder.R

/**
*@desc: 自定义进度条
 */
class AccompanyServiceProgressBar @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attributeSet, defStyleAttr) {

    private val minHeight = 4f.dp
    private var animator: ValueAnimator? = null
    private var height = 0
    private var width = 0
    /**
     * Receives the split position in pixels and the progress value each time the bar is drawn.
     */
    private var progressUpdateListener: ((Float, Float) -> Unit)? = null
    private var progress = 0f
    private val padding = 0f.dp
    /**
     * Like the lazy rects below, this reads width and height on first access, normally the first
     * onDraw after onMeasure, and keeps that value afterwards.
     */
    private val innerProgressWidth by lazy { width - 2 * padding }
    private val fullProgress = 1f
    /**
     * Each animation frame is applied through the non-smooth branch of setProgress, so every frame
     * value is clamped to 0..1 and triggers a redraw.
     */
    private val animatorUpdateListener by lazy {
        ValueAnimator.AnimatorUpdateListener {
            val progress = it.animatedValue as Float
            setProgress(progress,false)
        }
    }

    private val bgPaint: Paint by lazy {
        Paint().apply {
            isAntiAlias = true
            color = R.color.transparent.getColor()
            style = Paint.Style.FILL
        }
    }
    /**
     * The corner radius in drawBackground is half the height, which gives fully rounded ends.
     */
    private val bgRect by lazy { RectF(0f, 0f, width.toFloat(), height.toFloat()) }
    private val leftFullProgressDrawable by lazy {
        ContextCompat.getDrawable(
            context,
            R.color.transparent
        )
    }
    private val leftProgressDrawable by lazy {
        ContextCompat.getDrawable(
            context,
            R.color.transparent
        )
    }
    private val leftProgressRect by lazy {
        Rect(padding, padding, width - padding, height - padding)
    }
    private val rightFullProgressDrawable by lazy {
        ContextCompat.getDrawable(
            context,
            R.drawable.accompany_order_shape_rect_4dp_gradient_ff8cb6_ff5789
        )
    }
    private val rightProgressDrawable by lazy {
        ContextCompat.getDrawable(
            context,
            R.drawable.accompany_order_shape_rect_4dp_gradient_ff8cb6_ff5789
        )
    }
    private val rightProgressRect by lazy {
        Rect(
            padding,
            padding,
            width - padding,
            height - padding
        )
    }

    private fun drawBackground(canvas: Canvas) {
        canvas.drawRoundRect(bgRect, height / 2f, height / 2f, bgPaint)
    }

    private fun drawProgress(canvas: Canvas) {
        // Gives the pixel x where the two parts meet; for example, width 200, padding 0 and
        // progress 0.25 gives 0 + (200 * 0.25).toInt() = 50.
        val left = padding + (innerProgressWidth * progress).toInt()
        // The left part is skipped at 0, and its full variant is used only at exactly 1.
        if (progress != 0f) {
            if (progress == fullProgress) {
                leftFullProgressDrawable
            } else {
                leftProgressDrawable
            }?.let {
                leftProgressRect.apply { right = left }
                it.bounds = leftProgressRect
                it.draw(canvas)
            }
        }
        // The right part is skipped at exactly 1, uses its full variant at 0, and otherwise starts
        // at the split point.
        if (progress != 1f) {
            if (progress == 0f) {
                rightFullProgressDrawable
            } else {
                rightProgressDrawable
            }?.let {
                rightProgressRect.apply { this.left = left }
                it.bounds = rightProgressRect
                it.draw(canvas)
            }
        }
        // Called from onDraw, so it fires on every redraw, not only when progress changes.
        progressUpdateListener?.invoke(left.toFloat(), progress)
    }

    fun setProgress(progress: Float, smoothScroll: Boolean = true) {
        // The check compares the raw argument before clamping, so an out-of-range value can still
        // pass it.
        if (this.progress == progress) return
        if (!smoothScroll) {
            this.progress = progress.coerceAtLeast(0f).coerceAtMost(1f)
            invalidate()
        } else {
            animator?.cancel()
            // The animation starts from the current progress, so a cancelled animation continues
            // from wherever it stopped; the target is clamped per frame, not here.
            animator = ValueAnimator.ofFloat(this.progress, progress).apply {
                this.addUpdateListener(animatorUpdateListener)
                this.start()
            }
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.save()
        drawBackground(canvas)
        drawProgress(canvas)
        canvas.restore()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var width = MeasureSpec.getSize(widthMeasureSpec)
        var height = MeasureSpec.getSize(heightMeasureSpec)
        val widthMode = MeasureSpec.getMode(widthMeasureSpec);
        val heightMode = MeasureSpec.getMode(heightMeasureSpec);
        // Under UNSPECIFIED the width becomes 0, so nothing is drawn horizontally.
        if (widthMode != MeasureSpec.EXACTLY && widthMode != MeasureSpec.AT_MOST) {
            width = 0
        }
        // Only EXACTLY keeps the requested height; AT_MOST and UNSPECIFIED both collapse to
        // minHeight.
        if (heightMode == MeasureSpec.AT_MOST || heightMode == MeasureSpec.UNSPECIFIED) {
            height = minHeight
        }
        this.width = width
        this.height = height
        setMeasuredDimension(width, height)
    }

    fun setOnProgressUpdateListener(callback: (leftPos: Float, progress: Float) -> Unit) {
        this.progressUpdateListener = callback
    }
}
