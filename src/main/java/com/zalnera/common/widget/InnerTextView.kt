/*
 * Renders one line of text as a horizontal marquee whose content is measured at full length, wider
 * than its parent when it overflows. An infinitely repeating animator moves a draw offset from 0
 * to minus one copy length, and onDraw paints the text twice so the loop joins seamlessly. Layout,
 * attach and start() restart the animation from zero, and a positive interval pauses each cycle
 * before the next one begins. The end callback fires once per cycle, or immediately when the text
 * already fits its parent.
 */
package com.zalnera.common.widget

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

/**
 * The required params argument comes first, so the view cannot be built through the standard
 * inflation constructors.
 */
@SuppressLint("ViewConstructor")
internal class InnerTextView constructor(
    val params: ScrollParams,
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    /**
     * The fraction runs linearly from 0 to 1 and restarts forever, so each cycle shifts the text
     * by exactly width plus padding. For width 300 and padding 20, the offset goes from 0 to -320,
     * and the second copy then sits where the first began.
     */
    private val animator by lazy {
        MethodTracer.i(48957)
        ValueAnimator().apply {
            setFloatValues(0f, 1f)
            interpolator = LinearInterpolator()
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.RESTART
            addUpdateListener {
                MethodTracer.i(48958)
                val offset = -(width + params.padding) * it.animatedFraction
                if (offset != scrollOffset) {
                    scrollOffset = offset
                    invalidate()

                    // The check fires when the second copy's start reaches the parent's right
                    // edge. With width 300, padding 20 and parent 200, it fires at offset -120,
                    // where the second copy starts at 200.
                    if (!endNotified) {
                        val parentWidth = measureParentWidth()
                        if (abs(offset) >= (width + params.padding - parentWidth)) {
                            endCallback?.invoke()
                            endNotified = true
                        }
                    }
                }
                MethodTracer.o(48958)
            }
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator) {
                    MethodTracer.i(48955)
                    // Removing callbacks first keeps only one pending resume, so the scroll
                    // restarts after the interval in milliseconds.
                    if (params.interval > 0) {
                        pause4()
                        removeCallbacks(scrollRunnable)
                        postDelayed(scrollRunnable, params.interval)
                    }

                    // Clearing the flag lets the end callback fire again in the next cycle.
                    endNotified = false
                    MethodTracer.o(48955)
                }

                override fun onAnimationEnd(animation: Animator) {
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationStart(animation: Animator) {
                    MethodTracer.i(48956)
                    endNotified = false
                    MethodTracer.o(48956)
                }
            })
            MethodTracer.o(48957)
        }
    }

    /**
     * Holds the last laid-out width, so onLayout restarts only when the width really changes.
     */
    private var lastWidth = 0
    private var scrollOffset = 0f // 滚动偏移量
    private var running = false
    private var endCallback: (() -> Unit)? = null
    private var endNotified: Boolean = false

    init {
        includeFontPadding = false
        setLines(1)
        maxLines = 1
    }

    /**
     * Any requested line count is replaced with 1, so the text can never wrap.
     */
    override fun setLines(lines: Int) {
        MethodTracer.i(48961)
        super.setLines(1)
        MethodTracer.o(48961)
    }

    override fun setMaxLines(maxLines: Int) {
        MethodTracer.i(48962)
        super.setMaxLines(1)
        MethodTracer.o(48962)
    }

    /**
     * 宽度不受父容器限制，让内容完整测量
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // An UNSPECIFIED width lets the text measure its full length instead of wrapping to the
        // parent, and the parent's size is passed only as a hint.
        MethodTracer.i(48964)
        super.onMeasure(
                MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.UNSPECIFIED),
                heightMeasureSpec
        )
        MethodTracer.o(48964)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        MethodTracer.i(48965)
        super.onLayout(changed, left, top, right, bottom)
        // A new width changes both the overflow test and the duration, so a running scroll starts
        // over.
        if (lastWidth != width) {
            lastWidth = width
            if (running) {
                start()
            }
        }
        MethodTracer.o(48965)
    }

    private fun measureParentWidth(): Int {
        MethodTracer.i(48966)
        val parentView = parent
        // A parent that is not a View yields 0, so any positive width counts as overflowing.
        val parentWidth = if (parentView is View) {
            parentView.width
        } else {
            0
        }
        MethodTracer.o(48966)
        return parentWidth;
    }

    override fun onDraw(canvas: Canvas) {
        MethodTracer.i(48963)
        val tempOffset = scrollOffset
        var checkpoint = canvas.save()
        // 画主体
        canvas.translate(tempOffset, 0f)
        try {
            super.onDraw(canvas)

            // The trailing copy is drawn one copy length to the right, which fills the gap left as
            // the first copy slides out.
            canvas.translate(width + params.padding, 0f)
            super.onDraw(canvas)
        } finally {
            // Restoring in finally keeps the canvas translation from leaking even if drawing
            // throws.
            canvas.restoreToCount(checkpoint)
            MethodTracer.o(48963)
        }
    }


    /**
     * 暂停播放
     */
    fun pause4() {
        MethodTracer.i(48967)
        // Does nothing unless start() has been called, because the animator may never have run.
        if (running) {
            animator.pause()
        }
        MethodTracer.o(48967)
    }

    /**
     * 恢复播放
     */
    fun resume4() {
        MethodTracer.i(48968)
        if (running) {
            animator.resume()
        }
        MethodTracer.o(48968)
    }


    /**
     * 重置状态
     */
    fun reset() {
        MethodTracer.i(48969)
        // The offset is set back to zero, so a new start begins with the text at its left edge.
        if (running) {
            running = false
            animator.cancel()
            scrollOffset = 0f
            endNotified = false
            invalidate()
        }
        MethodTracer.o(48969)
    }

    /**
     * 开始动画
     */
    fun start() {
        MethodTracer.i(48970)
        reset()
        // With width 0 the view is not yet laid out, so only the running flag is set and onLayout
        // starts the scroll later.
        if (lastWidth > 0) {
            // Overflowing text scrolls. Without a duration, it takes width divided by velocity
            // seconds, with velocity at least 0.1; for example, width 300 at velocity 50 gives
            // 6000 ms. Text that fits fires the end callback once instead.
            if (lastWidth > measureParentWidth()) {
                // 如果横向滚动内容的长度大于 父容器的长度，则执行滚动效果
                animator.apply {
                    animator.duration = if (params.duration > 0) {
                        params.duration
                    } else {
                        ((width / params.velocity.coerceAtLeast(0.1f)) * 1000f).toLong()
                    }
                }.start()
            } else if (!endNotified) {
                // 如果内容没有超过可视半径则直接回调结束
                endCallback?.invoke()
                endNotified = true
            }
        }
        // The flag is set even when nothing scrolls, so a later layout or attach calls start()
        // again.
        running = true
        MethodTracer.o(48970)
    }

    /**
     * 是否正在运行
     */
    fun isScrolling(): Boolean {
        MethodTracer.i(48971)
        val result = running && animator.isRunning
        MethodTracer.o(48971)
        return result
    }

    /**
     * 设置结束的回调
     */
    fun setEndCallback(func: (() -> Unit)?) {
        endCallback = func
    }

    /**
     * Posted by the repeat listener to end the pause between cycles.
     */
    private val scrollRunnable = Runnable({
        resume4()
    })

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (running) {
            start()
        }
    }

    override fun onDetachedFromWindow() {
        MethodTracer.i(48972)
        super.onDetachedFromWindow()
        // The running flag stays set, so onAttachedToWindow restarts the scroll from zero.
        removeCallbacks(scrollRunnable)
        if (running) {
            animator.cancel()
        }
        MethodTracer.o(48972)
    }
}
