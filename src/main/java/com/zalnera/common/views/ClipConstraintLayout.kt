/*
 * A ConstraintLayout that clips itself and its children to a rounded rectangle with separate
 * corner radii. It can also paint a mask drawable from the left edge across a fraction of the
 * width, beneath the children. Radii come from XML in init or from setCornerRadii and are kept in
 * cornerRadii in Path's corner order. draw clips the whole view, background included. dispatchDraw
 * clips again, then draws the mask before the children, resizing its bounds every frame.
 */
package com.zalnera.common.views

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.dorvinia.cylavik.commonbusiness.R

open class ClipConstraintLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    private var topLeftRadius: Float
    private var topRightRadius: Float
    private var bottomLeftRadius: Float
    private var bottomRightRadius: Float
    /**
     * Holds x/y radius pairs, so each corner uses the same value for both axes.
     */
    private val cornerRadii = FloatArray(8);
    private val clipPath = Path()
    private val clipRect = RectF()
    private var maskDrawable: Drawable? = null;

    /**
     * Example: with a width of 300 and a fraction of 0.5, the mask's right bound is 150.
     */
    private var progressFraction: Float = 0F // 遮罩的百分比 比如播放进度为0.5
    fun setProgress(percent: Float) {
        MethodTracer.i(48631)
        // Without a mask the percent is dropped and progressFraction keeps its old value, so
        // setDrawable later uses that old value.
        if (maskDrawable != null) {
            progressFraction = percent;
            maskDrawable?.setBounds(
                0, 0, (width * progressFraction).toInt(), height
            )
            invalidate()
        }
        MethodTracer.o(48631)
    }
    fun setDrawable (drawable: GradientDrawable ) {
        MethodTracer.i(48632)
        maskDrawable = drawable
        // Before layout the width is 0, so these bounds are empty; dispatchDraw recomputes them on
        // every frame anyway.
        maskDrawable?.setBounds(0, 0, (width * progressFraction).toInt(), height);
        invalidate()
        MethodTracer.o(48632)
    }


    /**
     * 设置圆角
     *
     * @param topLeft     左上圆角大小
     * @param topRight    右上圆角大小
     * @param bottomLeft  左下圆角大小
     * @param bottomRight 右下圆角大小
     */
    fun setCornerRadii(
        topLeft: Float, topRight: Float, bottomLeft: Float, bottomRight: Float
    ) {
        // Only cornerRadii changes; the four radius fields keep their XML values.
        MethodTracer.i(48630)
        // Path 的圆角数组顺序为：左上、右上、右下、左下
        cornerRadii[0] = topLeft
        cornerRadii[1] = topLeft
        cornerRadii[2] = topRight
        cornerRadii[3] = topRight
        cornerRadii[4] = bottomRight
        cornerRadii[5] = bottomRight
        cornerRadii[6] = bottomLeft
        cornerRadii[7] = bottomLeft
        invalidate() // 重新绘制视图以应用更新后的圆角半径
        MethodTracer.o(48630)
    }

    init {
        val ta: TypedArray = context.obtainStyledAttributes(attrs, R.styleable.ClipConstraintLayout)
        // 提取自定义属性的值
        topLeftRadius = ta.getDimension(R.styleable.ClipConstraintLayout_ccl_topLeftRadius, 0F)
        topRightRadius = ta.getDimension(R.styleable.ClipConstraintLayout_ccl_topRightRadius, 0F)
        bottomLeftRadius = ta.getDimension(R.styleable.ClipConstraintLayout_ccl_bottomLeftRadius, 0F)
        bottomRightRadius = ta.getDimension(R.styleable.ClipConstraintLayout_ccl_bottomRightRadius, 0F)
        // A result of 0 means the attribute is absent, so a mask is loaded only for a positive id.
        ta.getResourceId(R.styleable.ClipConstraintLayout_ccl_mask, 0).let { id ->
            if (id > 0) {
                maskDrawable = resources.getDrawable(id);
            }
        }
        cornerRadii[0] = topLeftRadius
        cornerRadii[1] = topLeftRadius
        cornerRadii[2] = topRightRadius
        cornerRadii[3] = topRightRadius
        cornerRadii[4] = bottomRightRadius
        cornerRadii[5] = bottomRightRadius
        cornerRadii[6] = bottomLeftRadius
        cornerRadii[7] = bottomLeftRadius
        ta.recycle()
    }

    override fun dispatchDraw(canvas: Canvas) {
        MethodTracer.i(48634)
        // 获取控件的宽高
        val width = width

        val height = height

        // 重新初始化 clipPath
        clipPath.reset()

        // 构建圆角矩形路径
        clipRect[0F, 0F, width.toFloat()] = height.toFloat()
        // The indexed assignment above is RectF.set(0, 0, width, height), so the path covers the
        // whole view.
        clipPath.addRoundRect(clipRect, cornerRadii, Path.Direction.CCW)
        clipPath.close() // 确保路径闭合

        // 裁切区域
        val saveCount = canvas.save()
        // save and restoreToCount bracket the clip so it does not affect the parent's later
        // drawing.
        canvas.clipPath(clipPath)

        // 绘制遮罩层
        maskDrawable?.setBounds(0, 0, (width * progressFraction).toInt(), height);
        // The mask is drawn inside the clip but before super.dispatchDraw, so it stays within the
        // rounded corners and under the children.
        maskDrawable?.draw(canvas)

        super.dispatchDraw(canvas)
        canvas.restoreToCount(saveCount) // 恢复画布状态
        MethodTracer.o(48634)
    }

    // 这个地方处理clipPath ondraw还剩自己的childview
    override fun draw(canvas: Canvas) {
        MethodTracer.i(48633)
        // 获取控件的宽高
        val width = width

        val height = height

        // 重新初始化 clipPath
        clipPath.reset()

        // 构建圆角矩形路径
        clipRect[0F, 0F, width.toFloat()] = height.toFloat()
        clipPath.addRoundRect(clipRect, cornerRadii, Path.Direction.CCW)
        clipPath.close() // 确保路径闭合

        // 裁切区域
        val saveCount = canvas.save()
        canvas.clipPath(clipPath)


        // View.draw calls dispatchDraw, so children pass through the same rounded clip twice,
        // while the background and foreground are clipped only here.
        super.draw(canvas)
        canvas.restoreToCount(saveCount) // 恢复画布状态
        MethodTracer.o(48633)
    }


}
