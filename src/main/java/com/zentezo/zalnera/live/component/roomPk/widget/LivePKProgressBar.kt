/*
 * Draws a two-sided score bar in which a count out of 100 splits the width into a left drawable up
 * to the split point and a right drawable from there to the end, all clipped to a pill shape.
 * onMeasure stores the size and resizes the cached rectangles. onDraw then paints, in order, the
 * background, both sides, fire shadows straddling the split and a light strip on top.
 * setCurrentCount or animateProgress change the count and request a redraw, and each draw reports
 * the split position to an optional listener.
 */
package com.zentezo.zalnera.live.component.roomPk.widget

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.base.ext.dp
import com.dorvinia.cylavik.livebusiness.R

/**
 * Progress bar showing the scores of the two sides of a PK.
 */
class LivePKProgressBar : View {
    constructor(context: Context) : super(context) {
        initPaint()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initPaint()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initPaint()
    }

    /**
     * These shadow View's own width and height inside this class and are set only in onMeasure, so
     * any lazy rectangle first read before measuring starts at zero size.
     */
    private var width = 0
    private var height = 0
    private var fireShadowWidth = 0

    private var progressChangeListener: ((Int, Float) -> Unit)? = null

    /**
     * drawFireShadows reads the field on every draw, so a new value shows at the next redraw.
     */
    var fireShadowWith: Int
        get() = this.fireShadowWidth
        set(fireShadowWidth) {
            this.fireShadowWidth = fireShadowWidth
        }

    private var animator: ValueAnimator? = null

    private val leftPkRes: Drawable by lazy {
        resources.getDrawable(R.drawable.live_pk_left_pb_shape)
    }

    private val leftFullPKRes: Drawable by lazy {
        resources.getDrawable(R.drawable.live_pk_left_full_pb_shape)
    }
    private val rightPKRes: Drawable by lazy {
        resources.getDrawable(R.drawable.live_pk_right_pb_shape)
    }
    private val rightFullPKRes: Drawable by lazy {
        resources.getDrawable(R.drawable.live_pk_right_full_pb_shape)
    }
    private val leftFireShadowRes: Drawable by lazy {
        resources.getDrawable(R.drawable.live_pk_left_fire_shadow_shape)
    }
    private val rightFireShadowRes: Drawable by lazy {
        resources.getDrawable(R.drawable.live_pk_right_fire_shadow_shape)
    }
    private val pbLightRes: Drawable by lazy {
        resources.getDrawable(R.drawable.live_pk_pb_light_shape)
    }

    private val maxCount = 100f
    /**
     * The count runs from 0 to maxCount and starts at the midpoint, so a new bar shows an even
     * split.
     */
    private var currentCount = maxCount / 2

    private val paint: Paint = Paint()

    /**
     * Used whenever the height spec is not EXACTLY.
     */
    private val defaultHeight: Int by lazy {
        14.dipToPx
    }

    /**
     * Sized from width and height the first time they are read, and resized in onMeasure
     * whenever the measured size changes.
     */
    private val rectBg: RectF by lazy {
        RectF(0f, 0f, width.toFloat(), height.toFloat())
    }
    private val leftRect: Rect by lazy {
        Rect(0, 0, 0, height)
    }
    private val rightRect: Rect by lazy {
        Rect(width, 0, width, height)
    }

    private val leftShadowRect: Rect by lazy {
        Rect(0, 0, 0, height)
    }
    private val rightShadowRect: Rect by lazy {
        Rect(width, 0, width + fireShadowWidth, height)
    }
    private val lightBarRect: Rect by lazy {
        Rect(0, 0, width, 6.dp)
    }

    private fun initPaint() {
        paint.isAntiAlias = true
    }

    fun setCurrentCount(count: Float) {
        // Values above maxCount are capped, so the left side never extends past the full width.
        currentCount = if (count > maxCount) maxCount else count
        invalidate()
    }

    fun setOnProgressChangeListener(onPBUpdate: (trueWidth: Int, transWidth: Float) -> Unit) {
        progressChangeListener = onPBUpdate
    }

    fun animateProgress(count: Float) {
        // Stopping the previous animator keeps only one animator writing the count, and the new
        // one starts from the value currently shown, so an interrupted animation continues without
        // a jump.
        animator?.cancel()
        animator?.end()
        animator = ValueAnimator.ofFloat(currentCount, count)
        animator?.addUpdateListener(animatorUpdateListener)
        animator?.start()
    }

    private val animatorUpdateListener: ValueAnimator.AnimatorUpdateListener by lazy {
        // Each frame goes through setCurrentCount, so the cap and the redraw apply to animated
        // values too.
        ValueAnimator.AnimatorUpdateListener {
            setCurrentCount(it.animatedValue as Float)
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.save()
        // Clipping to the rounded path cuts the rectangular drawables and any overhanging shadow
        // to the pill shape. save and restore keep the clip from reaching later drawing on the
        // canvas.
        canvas.clipPath(getPath())
        drawBackground(canvas)
        drawProgress(canvas)
        drawFireShadows(canvas)
        drawLightBar(canvas)
        canvas.restore()
    }

    private val path = Path()

    // Rounded clip path covering the whole bar
    private fun getPath(): Path {
        // Half the height makes both ends semicircular; for example, a height of 42 px gives a
        // radius of 21.
        val radius = height / 2
        path.reset()
        path.addRoundRect(rectBg, radius.toFloat(), radius.toFloat(), Path.Direction.CW)
        return path
    }

    private fun drawBackground(canvas: Canvas) {
        val radius = height / 2
        paint.color = resources.getColor(R.color.black_30)
        canvas.drawRoundRect(
            rectBg,
            radius.toFloat(),
            radius.toFloat(),
            paint
        )

    }

    private fun drawProgress(canvas: Canvas) {
        val div = (currentCount / maxCount)
        // For example, width 300 and count 30 give div 0.3 and trueWidth 90, so the left side
        // spans 0 to 90 and the right side spans 90 to 300.
        val trueWidth = (width * div).toInt()
        leftRect.right = trueWidth
        (if (div == 1f) leftFullPKRes else leftPkRes).apply {
            bounds = leftRect
            draw(canvas)
        }
        rightRect.left = trueWidth
        (if (div == 0f) rightFullPKRes else rightPKRes).run {
            bounds = rightRect
            draw(canvas)
        }
        // keep the reported position away from both ends of the bar
        val trueWidth2Show = (height / 3 + 3.dp).let {
            when {
                trueWidth < it -> it
                width - trueWidth < it -> width - it
                else -> trueWidth
            }
        }
        // This runs on every draw, not only when the count changes.
        progressChangeListener?.invoke(trueWidth2Show, currentCount)
    }

    private fun drawFireShadows(canvas: Canvas) {
        val div = (currentCount / maxCount)
        val trueWidth = (width * div).toInt()

        // The two shadows meet at the split, each fireShadowWidth wide; near either end of the
        // bar, the part past the edge is clipped.
        leftShadowRect.left = trueWidth - fireShadowWidth
        leftShadowRect.right = trueWidth
        leftFireShadowRes.let {
            it.bounds = leftShadowRect
            it.draw(canvas)
        }
        rightShadowRect.left = trueWidth
        rightShadowRect.right = trueWidth + fireShadowWidth
        rightFireShadowRes.let {
            it.bounds = rightShadowRect
            it.draw(canvas)
        }
    }

    private fun drawLightBar(canvas: Canvas) {
        pbLightRes.let {
            // The strip is 6dp tall, spans the full width and sits at the top edge.
            it.bounds = lightBarRect
            it.draw(canvas)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        val widthSize = MeasureSpec.getSize(widthMeasureSpec)
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        val heightSize = MeasureSpec.getSize(heightMeasureSpec)
        // UNSPECIFIED gives a width of 0, so the bar only shows with a bounded width spec.
        width = if (widthMode == MeasureSpec.AT_MOST || widthMode == MeasureSpec.EXACTLY) {
            widthSize
        } else {
            0
        }
        height = if (heightMode == MeasureSpec.AT_MOST || heightMode == MeasureSpec.UNSPECIFIED) {
            defaultHeight
        } else {
            heightSize
        }
        setMeasuredDimension(width, height)
        // The lazy initializers ran once, with whatever size existed at first access, so every
        // cached rectangle is resized here.
        rectBg.set(0f, 0f, width.toFloat(), height.toFloat())
        leftRect.bottom = height
        rightRect.right = width
        rightRect.bottom = height
        leftShadowRect.bottom = height
        rightShadowRect.bottom = height
        lightBarRect.right = width
    }

    private val Int.dipToPx
        get() = run {
            val scale = context.resources.displayMetrics.density
            (this * scale + if (this >= 0) 0.5f else -0.5f).toInt()
        }
}
