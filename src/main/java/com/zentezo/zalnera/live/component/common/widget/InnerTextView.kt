/*
 * A one-line text view that measures at its full text width and scrolls horizontally in a loop
 * when wider than its parent. onDraw paints the text twice, the copy one width plus params.padding
 * to the right, so the scroll wraps seamlessly. An infinite linear animator drives offsetX from 0
 * to minus that period, and each repeat can pause for params.interval before restartTask resumes
 * it. start must be called to set running; after that, layout width changes and reattachment
 * restart the scroll. onCycleComplete fires at most once per cycle, or once immediately when the
 * text fits.
 */
package com.zentezo.zalnera.live.component.common.widget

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
internal class InnerTextView : AppCompatTextView {

    /**
     * Supplies the gap (padding), the pause between cycles (interval), and either a fixed duration
     * or a velocity.
     */
    val params: ScrollParams

    /**
     * Set by start and cleared only by reset. It records that scrolling was requested, so attach
     * and layout can restart it even when no animation is playing.
     */
    private var running = false

    /**
     * Built on first use. One pass of the fraction from 0 to 1 is one scroll period, repeated
     * forever.
     */
    private val animator by lazy {
        MethodTracer.i(2519)
        MethodTracer.i(2517)
        val animator = ValueAnimator()
        animator.setFloatValues(0f, 1f)
        animator.interpolator = LinearInterpolator()
        animator.repeatCount = ValueAnimator.INFINITE
        animator.repeatMode = ValueAnimator.RESTART
        animator.addUpdateListener {
            MethodTracer.i(2518)
            // With width 300 and padding 40, the offset runs from 0 to -340. At -340 the copy sits
            // exactly where the original started, so restarting at 0 looks continuous.
            val v = -(width + params.padding) * it.animatedFraction
            if (v != offsetX) {
                offsetX = v
                invalidate()
                // This fires once the copy's leading edge reaches the parent's width. With parent
                // width 200, it fires when the offset passes -140.
                if (!callbackFired && abs(v) >= width + params.padding - getParentWidth()) {
                    val function = onCycleComplete
                    function?.invoke()
                    callbackFired = true
                }
            }
            MethodTracer.o(2518)
        }
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {
                MethodTracer.i(2515)
                // The pause is skipped when interval is 0 or less. Removing any pending task first
                // keeps at most one restart queued.
                if (params.interval > 0L) {
                    pause()
                    removeCallbacks(restartTask)
                    postDelayed(restartTask, params.interval)
                }
                // This rearms the callback for the new cycle.
                callbackFired = false
                MethodTracer.o(2515)
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
            }

            override fun onAnimationStart(animation: Animator) {
                MethodTracer.i(2516)
                callbackFired = false
                MethodTracer.o(2516)
            }
        })
        MethodTracer.o(2517)
        MethodTracer.o(2519)
        animator
    }
    /**
     * The horizontal shift applied in onDraw. It is written by the update listener and zeroed by
     * reset.
     */
    private var offsetX = 0f
    /**
     * Keeps onCycleComplete to at most one call per cycle.
     */
    private var callbackFired = false
    /**
     * The width seen at the last layout. start animates only when this is positive.
     */
    private var lastWidth = 0

    constructor(
        params: ScrollParams,
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        this.params = params
        includeFontPadding = false
        setLines(1)
        maxLines = 1
    }

    private val restartTask = Runnable {
        MethodTracer.i(2533)
        resume()
        MethodTracer.o(2533)
    }

    private var onCycleComplete: (() -> Unit)? = null
    /**
     * Returns 0 when there is no parent or the parent is not a View.
     */
    private fun getParentWidth(): Int {
        MethodTracer.i(2526)
        val p = parent
        val w = if (p is View) p.width else 0
        MethodTracer.o(2526)
        return w
    }

    /**
     * This does nothing unless start has run. It cancels the animator and clears the scroll state
     * and the running flag.
     */
    fun reset() {
        MethodTracer.i(2529)
        if (running) {
            running = false
            animator.cancel()
            offsetX = 0f
            callbackFired = false
        }
        MethodTracer.o(2529)
    }

    val isRunning2: Boolean
        get() {
            MethodTracer.i(2531)
            val b = running && animator.isRunning
            MethodTracer.o(2531)
            return b
        }

    /**
     * Ignored until start has run. restartTask resumes the animation later.
     */
    fun pause() {
        MethodTracer.i(2527)
        if (running) {
            animator.pause()
        }
        MethodTracer.o(2527)
    }

    /**
     * Pending restarts are dropped and the animator is cancelled, but running stays true so
     * onAttachedToWindow can start again.
     */
    override fun onDetachedFromWindow() {
        MethodTracer.i(2532)
        super.onDetachedFromWindow()
        removeCallbacks(restartTask)
        if (running) {
            animator.cancel()
        }
        MethodTracer.o(2532)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (running) {
            start()
        }
    }

    override fun onDraw(canvas: Canvas) {
        MethodTracer.i(2523)
        // Draw the text at the current scroll offset, then a second copy right after it
        val e = offsetX
        // restoreToCount in the finally block undoes both translations even if drawing throws.
        val save = canvas.save()
        canvas.translate(e, 0f)
        try {
            super.onDraw(canvas)
            // The copy is placed one view width plus the gap to the right.
            canvas.translate(width + params.padding, 0f)
            super.onDraw(canvas)
        } finally {
            canvas.restoreToCount(save)
            MethodTracer.o(2523)
        }
    }

    override fun onLayout(
        changed: Boolean,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int
    ) {
        MethodTracer.i(2525)
        super.onLayout(
            changed,
            left,
            top,
            right,
            bottom
        )
        // A new width changes the scroll distance and duration, so a requested scroll restarts
        // with the new values.
        if (lastWidth != width) {
            lastWidth = width
            if (running) {
                start()
            }
        }
        MethodTracer.o(2525)
    }

    /**
     * The incoming size is kept only as a hint. With UNSPECIFIED mode, the text measures at its
     * full one-line length and may be wider than the parent, which is the case start scrolls.
     */
    override fun onMeasure(
        widthMeasureSpec: Int,
        heightMeasureSpec: Int
    ) {
        MethodTracer.i(2524)
        // Make width as unconstrained as possible
        super.onMeasure(
            MeasureSpec.makeMeasureSpec(
                MeasureSpec.getSize(widthMeasureSpec),
                MeasureSpec.UNSPECIFIED
            ),
            heightMeasureSpec
        )
        MethodTracer.o(2524)
    }

    fun resume() {
        MethodTracer.i(2528)
        if (running) {
            animator.resume()
        }
        MethodTracer.o(2528)
    }

    fun setOnCycleComplete(listener: (() -> Unit)?) {
        onCycleComplete = listener
    }

    fun start() {
        MethodTracer.i(2530)
        // This clears any previous run before deciding afresh.
        reset()
        if (lastWidth > 0) {
            if (lastWidth > getParentWidth()) {
                // An explicit duration wins. Otherwise, width 600 at velocity 100 gives 600 / 100
                // * 1000 = 6000 ms per pass. The 0.1 floor avoids dividing by zero or a negative
                // value.
                val duration = if (params.duration > 0) {
                    params.duration
                } else {
                    // Calculate proper duration
                    val velocity = params.velocity.coerceAtLeast(0.1f)
                    (width / velocity * 1000).toLong()
                }
                animator.duration = duration
                animator.start()
            } else {
                // The text fits, so nothing scrolls, but the callback is still delivered once.
                if (!callbackFired) {
                    onCycleComplete?.invoke()
                    callbackFired = true
                }
            }
        }
        // This is set even when lastWidth is 0, so the first layout with a real width starts the
        // scroll.
        running = true
        MethodTracer.o(2530)
    }

    /**
     * Both line setters ignore their argument and force a single line, which the two-copy drawing
     * relies on.
     */
    override fun setLines(lines: Int) {
        MethodTracer.i(2521)
        super.setLines(1)
        MethodTracer.o(2521)
    }

    override fun setMaxLines(maxLines: Int) {
        MethodTracer.i(2522)
        super.setMaxLines(1)
        MethodTracer.o(2522)
    }
}
