/*
 * A single-line text view that scrolls its text to the left in an endless loop when the text is
 * wider than its parent. A repeating animator moves a horizontal offset from 0 to minus (width +
 * gap), and onDraw paints the text twice so the loop joins with no seam. startScroll always resets
 * first and starts the animator only once layout has given a width; a width change or reattaching
 * to the window restarts it if scrolling had been started. The listener fires once per loop when
 * the rest of the text fits in the parent, or at once when no scrolling is needed. When a delay is
 * set, the animator pauses at each repeat and a posted task resumes it.
 */
package com.dorvinia.cylavik.livebusiness.common.views.widget

import android.animation.Animator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.appcompat.widget.AppCompatTextView
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import kotlin.math.abs

@SuppressLint("ViewConstructor")
internal class InnerTextView(
    val params: ScrollParams,
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int
) : AppCompatTextView(context, attrs, defStyleAttr) {

    companion object {
        private const val MILLIS_PER_SECOND = 1000L
        private const val MIN_SPEED = 0.1f
    }

    /**
     * The fraction runs linearly from 0 to 1 and restarts forever, so each cycle covers exactly
     * one text width plus the gap.
     */
    private val mAnimator by lazy {
        ValueAnimator().apply {
            setFloatValues(0f, 1f)
            interpolator = LinearInterpolator()
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.RESTART
            addUpdateListener {
                MethodTracer.i(107952)
                // For example, with width 500 and gap 40 the offset goes from 0 to -540, so
                // fraction 0.5 gives -270.
                val offsetX = -(width + params.gap) * it.animatedFraction
                if (offsetX != offset) {
                    offset = offsetX
                    invalidate()
                    if (!loopNotified) {
                        val pastWidth = abs(offsetX)
                        val totalWidth = width + params.gap
                        val parentWith = measureParentWidth()
                        // With a parent 300 wide, resetDistance is 540 - 300 = 240, so the
                        // listener fires once the fraction reaches about 0.44. If the parent is
                        // not a View, its width counts as 0 and the listener waits for the whole
                        // loop.
                        val resetDistance = totalWidth - parentWith
                        // 如果距离达到pre-transition的循环距离，调用listener
                        if (pastWidth >= resetDistance) {
                            listener?.invoke()
                            loopNotified = true
                        }
                    }
                }
                MethodTracer.o(107952)
            }
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                    MethodTracer.i(107950)
                    // Clearing the flag at start and at each repeat lets the listener fire once
                    // per cycle.
                    loopNotified = false
                    MethodTracer.o(107950)
                }

                override fun onAnimationEnd(animation: Animator) {
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationRepeat(animation: Animator) {
                    MethodTracer.i(107949)
                    if (params.delay > 0) {
                        pause2()
                        // Removing the callback before posting leaves only one resume pending,
                        // even if repeats come faster than the delay.
                        removeCallbacks(resumeTask)
                        postDelayed(resumeTask, params.delay)
                    }
                    loopNotified = false
                    MethodTracer.o(107949)
                }
            })
        }
    }

    private fun runResumeTask(view: InnerTextView) {
        MethodTracer.i(107967)
        view.resume2()
        MethodTracer.o(107967)
    }

    private var started = false

    private var loopNotified = false

    private var listener: (() -> Unit)? = null

    private var offset = 0f

    private var lastWidth = 0

    init {
        includeFontPadding = false
        lines = 1
        maxLines = 1
    }

    /**
     * Any requested line count becomes 1 so the text stays on one line for the horizontal scroll.
     */
    override fun setLines(lines: Int) {
        MethodTracer.i(107955)
        super.setLines(1)
        MethodTracer.o(107955)
    }

    override fun setMaxLines(maxLines: Int) {
        MethodTracer.i(107956)
        super.setMaxLines(1)
        MethodTracer.o(107956)
    }

    override fun onDraw(canvas: Canvas) {
        MethodTracer.i(107957)
        // The canvas is restored in finally so both translations are undone even if drawing
        // throws.
        val save = canvas.save()
        canvas.translate(offset, 0f)
        try {
            super.onDraw(canvas)
            // The second pass draws a copy one view width plus the gap to the right, so as the
            // first copy scrolls off to the left the next one follows with no blank stretch.
            canvas.translate((width + params.gap).toFloat(), 0f)
            super.onDraw(canvas)
        } finally {
            canvas.restoreToCount(save)
            MethodTracer.o(107957)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        MethodTracer.i(107958)
        // An UNSPECIFIED width mode lets the text measure its full length, so the view can be
        // wider than its parent. That extra width is what startScroll compares against.
        val specWidth = MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.UNSPECIFIED)
        super.onMeasure(specWidth, heightMeasureSpec)
        MethodTracer.o(107958)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        MethodTracer.i(107959)
        super.onLayout(changed, left, top, right, bottom)
        val currentWidth = width
        // Only a change in width restarts scrolling, because both the scroll distance and the
        // speed-based duration depend on it.
        if (lastWidth != currentWidth) {
            lastWidth = currentWidth
            if (started) {
                startScroll()
            }
        }
        MethodTracer.o(107959)
    }

    /**
     * Pausing and resuming do nothing until startScroll has set started.
     */
    fun pause2() {
        MethodTracer.i(107961)
        if (started) {
            mAnimator.pause()
        }
        MethodTracer.o(107961)
    }

    fun resume2() {
        MethodTracer.i(107962)
        if (started) {
            mAnimator.resume()
        }
        MethodTracer.o(107962)
    }

    /**
     * This returns the view to offset 0 and lets a fresh start notify the listener again.
     */
    fun reset() {
        MethodTracer.i(107963)
        if (started) {
            started = false
            mAnimator.cancel()
            offset = 0f
            loopNotified = false
        }
        MethodTracer.o(107963)
    }

    fun startScroll() {
        MethodTracer.i(107964)
        reset()
        // A lastWidth of 0 means layout has not run yet. started is still set below, so the next
        // onLayout calls startScroll again.
        if (lastWidth > 0) {
            if (lastWidth > measureParentWidth()) {
                mAnimator.apply {
                    val animatedDuration = if (params.duration > 0) {
                        params.duration
                    } else {
                        (width / params.speed.coerceAtLeast(MIN_SPEED) * MILLIS_PER_SECOND).toLong()
                    }
                    duration = animatedDuration
                    start()
                }
            } else {
                if (!loopNotified) {
                    listener?.invoke()
                    loopNotified = true
                }
            }
        }
        started = true
        MethodTracer.o(107964)
    }

    fun isAnimating(): Boolean {
        MethodTracer.i(107965)
        val isAnimating = started && mAnimator.isRunning
        MethodTracer.o(107965)
        return isAnimating
    }

    private fun measureParentWidth(): Int {
        MethodTracer.i(107960)
        // This falls back to 0 when the parent is missing or is not a View.
        return ((parent) as? View)?.run {
            MethodTracer.o(107960)
            width
        } ?: run {
            MethodTracer.o(107960)
            0
        }
    }

    fun setListener(callback: (() -> Unit)?) {
        listener = callback
    }

    override fun onDetachedFromWindow() {
        MethodTracer.i(107966)
        super.onDetachedFromWindow()
        // The pending resume is dropped and the animator is cancelled, but started is kept, so
        // onAttachedToWindow can restart scrolling.
        removeCallbacks(resumeTask)
        if (started) {
            mAnimator.cancel()
        }
        MethodTracer.o(107966)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (started) {
            startScroll()
        }
    }

    /**
     * A single Runnable instance is kept so that removeCallbacks can match the one that was
     * posted.
     */
    private val resumeTask = Runnable {
        runResumeTask(this)
    }
}
