/*
 * Draws a shadow behind its children. Attributes are read once in the constructor, and padding
 * keeps children out of the shadow band. Each dispatchDraw rebuilds the paint with a shadow layer,
 * draws a rounded rectangle or a circle with it, then lets FrameLayout draw the children. getRectF
 * applies the same insets as the padding, so the rectangle lines up with the padded content area.
 */
package com.zentezo.zalnera.standard.shadow.widget

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.standard.shadow.R
import kotlin.math.abs

/**
 * 带阴影的控件容器布局
 */
class PPShadowLayout : FrameLayout {
    private var paint: Paint? = null
    private var shadowRound = 0 // 圆形半径（圆角尺寸）
    private var shadowBlur = 0 // 内外阴影的渐变半径
    private var shadowX = 0 // 偏离距离
    private var shadowY = 0 // 偏离距离
    private var shadowColor = 0 //阴影的颜色
    private var shadowShape = 0 // 圆形还是矩形
    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        // Attributes left out of the XML fall back to 0, except the color, which falls back to
        // defaultShadowColor.
        val typeArray: TypedArray? = context.obtainStyledAttributes(
            attrs,
            R.styleable.PPShadowLayout,
            defStyleAttr,
            0
        )
        if (typeArray != null) {
            shadowRound =
                typeArray.getDimensionPixelSize(R.styleable.PPShadowLayout_nb_shadowRound, 0)
            shadowBlur = typeArray.getDimensionPixelSize(R.styleable.PPShadowLayout_nb_shadowBlur, 0)
            shadowX = typeArray.getDimensionPixelSize(R.styleable.PPShadowLayout_nb_shadowX, 0)
            shadowY = typeArray.getDimensionPixelSize(R.styleable.PPShadowLayout_nb_shadowY, 0)
            shadowColor = typeArray.getColor(
                R.styleable.PPShadowLayout_nb_shadowColor,
                ContextCompat.getColor(context, R.color.defaultShadowColor)
            )
            shadowShape = typeArray.getInt(R.styleable.PPShadowLayout_nb_shadowShape, 0)
        }
        typeArray?.recycle()
        // Each side gets blur plus the absolute offset, so a negative offset pads the same as a
        // positive one; e.g. blur 8 and shadowX -4 give 12 on both left and right.
        setPadding(
            shadowBlur + abs(shadowX),
            shadowBlur + abs(shadowY),
            shadowBlur + abs(shadowX),
            shadowBlur + abs(shadowY)
        )
        // Paint.setShadowLayer on shapes other than text is only rendered with hardware
        // acceleration from API 28, so a software layer is set to draw the shadow on earlier
        // versions.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null)
    }

    /**
     * 重置笔
     */
    private fun resetPaint() {
        MethodTracer.i(65036)
        paint?.reset()
        paint?.color = Color.parseColor("#FFFFFF")
        paint?.isAntiAlias = true
        paint?.style = Paint.Style.FILL
        paint?.strokeWidth = 0f
        MethodTracer.o(65036)
    }

    /**
     *初始化笔
     */
    private fun initPaint() {
        MethodTracer.i(65035)
        paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.FILL
        }
        paint?.isAntiAlias = true
        // The fill is transparent, and the shadow layer takes the blur, offsets and shadowColor
        // from the attributes.
        paint?.color = Color.TRANSPARENT
        paint?.setShadowLayer(
            shadowBlur.toFloat(),
            shadowX.toFloat(),
            shadowY.toFloat(),
            shadowColor
        )
        MethodTracer.o(65035)
    }

    /**
     * Insets by blur on every side, then by the absolute shadowX on left and right and by the
     * absolute shadowY on top and bottom, and both sign branches give the same inset; e.g. width
     * 200, height 100, blur 10, shadowX -5, shadowY 3 give left 15, right 185, top 13, bottom 87.
     */
    private fun getRectF(): RectF {
        MethodTracer.i(65037)
        val rectF = RectF(
            shadowBlur.toFloat(),
            shadowBlur.toFloat(),
            (width - shadowBlur).toFloat(),
            (height - shadowBlur).toFloat()
        )
        if (shadowX > 0) {
            rectF.right -= shadowX
            rectF.left += shadowX
        } else {
            rectF.right -= abs(shadowX).toFloat()
            rectF.left += abs(shadowX).toFloat()
        }
        if (shadowY > 0) {
            rectF.bottom -= shadowY
            rectF.top += shadowY
        } else {
            rectF.bottom -= abs(shadowY).toFloat()
            rectF.top += abs(shadowY).toFloat()
        }
        MethodTracer.o(65037)
        return rectF
    }

    override fun dispatchDraw(canvas: Canvas?) {
        MethodTracer.i(65034)
        initPaint()
        // Shape values other than 0 and 1 draw no shadow, but the children are still drawn.
        paint?.let {
            // 0 是长方形，1 是圆形
            if (shadowShape == 0) {
                val rectF = getRectF()
                canvas?.drawRoundRect(
                    rectF,
                    shadowRound.toFloat(),
                    shadowRound.toFloat(),
                    it
                )
            } else if (shadowShape == 1) {
                // Both center coordinates come from measuredHeight, and the radius is half of it
                // minus the blur; e.g. height 100 and blur 10 give center (50, 50) and radius 40.
                canvas?.drawCircle(
                    measuredHeight / 2f,
                    measuredHeight / 2f,
                    measuredHeight / 2f - shadowBlur,
                    it
                )
            }
        }
        resetPaint()
        canvas?.save()
        // Children are drawn after the shadow shape, so they appear on top of it.
        super.dispatchDraw(canvas)
        MethodTracer.o(65034)
    }
}
