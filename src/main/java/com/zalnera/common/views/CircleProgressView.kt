/*
 * Draws a full circular track and, on top of it, a progress arc that starts at twelve o'clock and
 * sweeps clockwise by progress times 360 degrees. Both rings are centred in the view and stroked
 * with round caps. Radius, stroke width and colours come from XML once in the constructor. Setting
 * progress triggers a redraw that rebuilds both paths.
 */
package com.zalnera.common.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.dorvinia.cylavik.commonbusiness.R

class CircleProgressView : View {
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        val ta = context.obtainStyledAttributes(
            attrs, R.styleable.CircleProgressView, defStyleAttr, 0
        )
        // Both sizes are whole pixels; with the default 0 radius the rings collapse to the view
        // centre.
        radius = ta.getDimensionPixelOffset(R.styleable.CircleProgressView_cpv_radius, 0)
        strokeWidth =
            ta.getDimensionPixelOffset(R.styleable.CircleProgressView_cpv_stroke_width, 0)
        circleColor = ta.getColor(R.styleable.CircleProgressView_cpv_circle_color, Color.WHITE)
        progressColor =
            ta.getColor(R.styleable.CircleProgressView_cpv_progress_color, Color.BLACK)
        ta.recycle()

        circlePaint.color = circleColor
        circlePaint.isAntiAlias = true
        circlePaint.style = Paint.Style.STROKE
        circlePaint.strokeWidth = strokeWidth.toFloat()
        circlePaint.strokeCap = Paint.Cap.ROUND

        progressPaint.color = progressColor
        progressPaint.isAntiAlias = true
        progressPaint.style = Paint.Style.STROKE
        progressPaint.strokeWidth = strokeWidth.toFloat()
        progressPaint.strokeCap = Paint.Cap.ROUND
    }

    /**
     * Read as a fraction of a full turn: 0.25f gives a 90° arc and 1f a full circle; no clamping
     * is done here.
     */
    var progress: Float = 0f //进度
        set(value) {
            MethodTracer.i(48628)
            field = value
            invalidate()//当进度改变时，重绘界面，底层调用onDraw方法
            MethodTracer.o(48628)
        }
    private var circleColor: Int = Color.WHITE    //画笔颜色
    private var progressColor: Int = Color.BLACK

    private val circlePaint: Paint = Paint()
    private val progressPaint: Paint = Paint()
    private val progressPath = Path()
    private val progressRect = RectF()

    private val circlePath = Path()
    private val circleRect = RectF()

    private var radius: Int = 0       //进度条圆大小
    private var strokeWidth: Int = 0  //进度条厚度

    override fun draw(canvas: Canvas) {
        MethodTracer.i(48629)
        // super.draw runs first, so the background and any onDraw content end up beneath the
        // rings.
        super.draw(canvas)
        // The square is centred. Example: a 200×100 view with radius 40 gives l=60, t=10, r=140,
        // b=90; the stroke is centred on this edge, so half its width falls outside the radius.
        val diameter = radius * 2f;
        val l: Float = (width - diameter) / 2;
        val t: Float = (height - diameter) / 2;
        val r: Float = l + radius * 2f;
        val b: Float = t + radius * 2f;
        circleRect.set(l, t, r, b)
        circlePath.reset()
        // -90° is the top of the circle, because Android measures angles clockwise from three
        // o'clock.
        circlePath.addArc(circleRect, -90f, 360f);


        progressRect.set(l, t, r, b)
        progressPath.reset()
        progressPath.addArc(progressRect, -90f, progress * 360);

        // The track is drawn first so the progress arc paints over it.
        canvas.drawPath(circlePath, circlePaint)
        canvas.drawPath(progressPath, progressPaint)
        MethodTracer.o(48629)
    }


}
