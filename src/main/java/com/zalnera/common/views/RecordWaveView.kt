/*
 * Draws a row of count rounded bars, centred vertically, and lights up the first activelyCount of
 * them in a sweep. The sweep is driven by a repeating animator that moves progress from 0 up to
 * count and back. The three-argument constructor reads sizes, colours and timing from the
 * RecordWaveView styleable and builds the Paints and the animator once from them, so later changes
 * to the public colour fields or count don't reach those objects. The animator runs while the view
 * is attached and visible. onDraw calls invalidate itself to keep redrawing.
 */
package com.zalnera.common.views

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import android.view.animation.AccelerateInterpolator
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.dorvinia.cylavik.commonbusiness.R

/**
 * 声音录制频率展示View
 *
 * @description 这里的attr大小都用的px
 */
class RecordWaveView : View {

    /**
     * Latest animated value, between 0 and count. The update listener only stores it; the redraws
     * come from the invalidate call in onDraw.
     */
    private var progress = 0f

    /**
     * 总可用点的数量
     */
    var count = 5

    private val indicatorRect = RectF()

    /**
     * indicator 默认背景颜色
     */
    var indicatorColor = 0

    /**
     * 高亮背景颜色
     */
    var activelyColor = 0

    /**
     * 各个 indicator 间距
     */
    var padding = 0

    /**
     * indicator 圆角
     */
    var corner = 0

    /**
     * indicator 高度
     */
    var indicatorHeight = 0

    /**
     * indicator 宽度
     */
    var indicatorWidth = 0

    /**
     * 动画时长
     */
    var animationDuration = 0L

    /**
     * 是否需要反向 indicator
     */
    var reverse = false

    /**
     * 需要高亮的indicator个数
     */
    var activelyCount = 0


    private var normalPaint: Paint

    /**
     * Full alpha of activelyPaint. It is restored for fully lit bars after a partly lit bar has
     * faded the paint.
     */
    private var activelyAlpha = 0

    private var activelyPaint: Paint

    private var animator: ValueAnimator

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        context.obtainStyledAttributes(attrs, R.styleable.RecordWaveView, defStyle, 0)
            .apply {
                count = getInt(R.styleable.RecordWaveView_rwv_count, 5)

                indicatorColor = getColor(R.styleable.RecordWaveView_rwv_indicator_color, Color.TRANSPARENT)

                activelyColor = getColor(R.styleable.RecordWaveView_rwv_actively_color, Color.TRANSPARENT)

                padding = getDimensionPixelOffset(R.styleable.RecordWaveView_rwv_padding, 0)

                corner = getDimensionPixelOffset(R.styleable.RecordWaveView_rwv_corner, 0)

                indicatorHeight = getDimensionPixelOffset(R.styleable.RecordWaveView_rwv_indicator_height, 0)

                indicatorWidth = getDimensionPixelOffset(R.styleable.RecordWaveView_rwv_indicator_width, 0)

                animationDuration = getInt(R.styleable.RecordWaveView_rwv_animation_duration, 0).toLong()

                reverse = getBoolean(R.styleable.RecordWaveView_rwv_reverse, false)

                activelyCount = getInt(R.styleable.RecordWaveView_rwv_actively_count, 0)

                recycle()
            }

        normalPaint = Paint().apply {
            isAntiAlias = true
            color = indicatorColor
        }

        activelyPaint = Paint().apply {
            isAntiAlias = true
            color = activelyColor
            // Alpha is read after the colour is set, so it takes the alpha of activelyColor.
            activelyAlpha = alpha
        }

        // Keyframes 0, count, 0: with count 5, progress climbs to 5 and falls back to 0 each
        // cycle, and the interpolator shapes the whole cycle.
        animator = ValueAnimator.ofFloat(0f, count.toFloat(), 0f)
            .apply {
                interpolator = AccelerateInterpolator()
                addUpdateListener {
                    MethodTracer.i(48718)
                    progress = it.animatedValue as Float
                    MethodTracer.o(48718)
                }
                duration = animationDuration
                repeatCount = ValueAnimator.INFINITE
            }

        // Not started here: onAttachedToWindow starts it, and restarts it after a detach or hide
        // cancelled it.
    }

    override fun onAttachedToWindow() {
        MethodTracer.i(48716)
        super.onAttachedToWindow()
        // The guard keeps a running animation from restarting from zero.
        if (!animator.isRunning)
            animator.start()
        MethodTracer.o(48716)
    }

    override fun onDetachedFromWindow() {
        MethodTracer.i(48717)
        super.onDetachedFromWindow()
        animator.cancel()
        MethodTracer.o(48717)
    }

    override fun onDraw(canvas: Canvas) {
        MethodTracer.i(48714)
        super.onDraw(canvas)

        val centerX = width / 2
        val centerY = height / 2

        if (reverse) {
            canvas.save()
            canvas.rotate(180f, centerX.toFloat(), centerY.toFloat())
        }

        for (index in 0 until count) {
            // With padding 4 and width 6, bar 0 starts at 4, bar 1 at 14 and bar 2 at 24.
            val l = padding + index * (indicatorWidth + padding)
            val r = l + indicatorWidth
            // Integer division drops a pixel when indicatorHeight is odd.
            val t = centerY - indicatorHeight / 2
            val b = centerY + indicatorHeight / 2

            indicatorRect.set(l.toFloat(), t.toFloat(), r.toFloat(), b.toFloat())

            // A bar lights once progress has reached its index, and only if it is among the first
            // activelyCount bars.
            if (index.toFloat() <= progress && index < activelyCount) {
                // With progress 2.4, bar 2 is drawn at 0.4 of activelyAlpha while bars 0 and 1 are
                // drawn at full alpha.
                if (progress - index > 0 && progress - index < 1)
                    activelyPaint.alpha = ((progress - index) * activelyAlpha).toInt()
                else activelyPaint.alpha = activelyAlpha
                canvas.drawRoundRect(indicatorRect, corner.toFloat(), corner.toFloat(), activelyPaint)
            } else canvas.drawRoundRect(indicatorRect, corner.toFloat(), corner.toFloat(), normalPaint)
        }

        if (count > 0) {
            // This keeps the redraw loop going on every frame, whether or not the animator is
            // running.
            invalidate()
        }

        if (reverse) {
            // Pairs with the save above, so the rotation doesn't carry over to later drawing.
            canvas.restore()
        }
        MethodTracer.o(48714)
    }


    override fun setVisibility(visibility: Int) {
        MethodTracer.i(48715)
        super.setVisibility(visibility)
        // Showing the view restarts the sweep, and any other visibility cancels it.
        if (visibility == View.VISIBLE) {
            if (!animator.isRunning)
                animator.start()
        } else {
            animator.cancel()
        }
        MethodTracer.o(48715)
    }

    companion object
}
