/*
 * Draws TextView text filled with a two-colour linear gradient, with an optional outline behind
 * it. Colours, direction and stroke come from XML attributes in init or from the setters. The
 * gradient shader is set on the text paint whenever the size changes or the colours are set. Each
 * onDraw first draws an outline pass, with the shader removed and the text colour swapped to the
 * stroke colour. It then restores the paint and colour and draws the gradient fill on top.
 */
package com.zalnera.common.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.util.AttributeSet

import androidx.annotation.ColorInt
import androidx.appcompat.widget.AppCompatTextView

import com.zalnera.base.ext.dp
import com.dorvinia.cylavik.commonbusiness.R

/**
 * 支持渐变色文本的自定义 TextView
 * 支持通过布局文件或代码设置渐变色
 *
 * 使用示例：
 * ```xml
 * <com.zalnera.common.widget.GradientTextView
 *     android:layout_width="wrap_content"
 *     android:layout_height="wrap_content"
 *     app:gradientStartColor="#FF0000"
 *     app:gradientEndColor="#0000FF"
 *     app:gradientOrientation="horizontal" />
 * ```
 *
 * @ClassName: GradientTextView
 * @Description: 带渐变色支持的 TextView
 */
class GradientTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : AppCompatTextView(context, attrs, defStyle) {

    /**
     * 描边颜色（默认 0 表示不描边）
     */
    private var strokeColor: Int = 0

    /**
     * 描边宽度（默认 0 表示不描边）
     */
    private var strokeWidth: Float = 0f

    /**
     * 渐变起始颜色
     */
    private var startColor: Int = Color.WHITE

    /**
     * 渐变结束颜色
     */
    private var endColor: Int = Color.WHITE

    /**
     * 渐变方向：0 水平，1 垂直
     */
    private var orientation: Int = 0

    init {
        // 从自定义属性中读取渐变颜色配置
        attrs?.let {
            // This is read only when the view is inflated with attributes. A view built in code
            // starts with both colours white, a horizontal direction and no stroke.
            val typedArray = context.obtainStyledAttributes(it, R.styleable.GradientTextView)
            startColor = typedArray.getColor(
                R.styleable.GradientTextView_gradientStartColor,
                Color.WHITE
            )
            endColor = typedArray.getColor(
                R.styleable.GradientTextView_gradientEndColor,
                Color.WHITE
            )
            // updateShader treats any value other than 1 as horizontal.
            orientation = typedArray.getInt(
                R.styleable.GradientTextView_gradientOrientation,
                0 // 默认水平渐变
            )
            strokeColor = typedArray.getColor(
                R.styleable.GradientTextView_strokeColor,
                strokeColor
            )
            // The XML width is used as pixels as it stands, whereas setStroke and setStrokeWidth
            // convert their value from dp.
            strokeWidth = typedArray.getDimension(
                R.styleable.GradientTextView_strokeWidth,
                strokeWidth
            )
            // The TypedArray goes back to its pool here, so it must not be read after this call.
            typedArray.recycle()
        }
    }

    /**
     * 更新渐变着色器
     * @param width 控件宽度
     * @param height 控件高度
     */
    private fun updateShader(width: Int, height: Int) {
        // Before layout the size is zero, so no shader is built here. onSizeChanged builds it
        // later.
        if (width <= 0 || height <= 0) return

        // For example, on a 200 by 40 view a horizontal gradient runs from x 0 to x 200, and CLAMP
        // keeps the end colours beyond both ends. The shader takes over from the paint colour, so
        // the fill shows the gradient and not the text colour.
        paint.shader = if (orientation == 1) {
            // 垂直渐变
            LinearGradient(
                0f, 0f, 0f, height.toFloat(),
                startColor, endColor,
                Shader.TileMode.CLAMP
            )
        } else {
            // 水平渐变（默认）
            LinearGradient(
                0f, 0f, width.toFloat(), 0f,
                startColor, endColor,
                Shader.TileMode.CLAMP
            )
        }
    }

    /**
     * 通过代码动态设置渐变色
     *
     * @param startColor 渐变起始颜色
     * @param endColor 渐变结束颜色
     */
    fun setGradientColors(@ColorInt startColor: Int, @ColorInt endColor: Int) {
        this.startColor = startColor
        this.endColor = endColor
        // The current width and height are used, so a view that is already laid out updates at
        // once.
        updateShader(width, height)
        invalidate()
    }

    /**
     * 设置描边颜色和宽度
     *
     * @param strokeColor 描边颜色
     * @param strokeWidth 描边宽度（dp）
     */
    fun setStroke(@ColorInt strokeColor: Int, strokeWidth: Float) {
        this.strokeColor = strokeColor
        // The dp extension converts the value to pixels before it is stored.
        this.strokeWidth = strokeWidth.dp.toFloat()
        invalidate()
    }

    /**
     * 重写绘制方法，添加描边效果
     * 描边会在文字填充色的基础上，从内向外绘制一层指定颜色的描边
     */
    override fun onDraw(canvas: Canvas) {
        // 如果设置了描边，先绘制描边层
        if (strokeWidth > 0 && strokeColor != 0) {
            // 保存当前文字颜色和样式
            val textColor = currentTextColor
            // Style, width and shader are saved so the fill pass below draws as if there were no
            // stroke. The outline pass runs only when the width is positive and the colour is not
            // 0.
            val paintStyle = paint.style
            val strokeWidthValue = paint.strokeWidth
            val shader = paint.shader

            // 设置为描边模式
            paint.style = Paint.Style.STROKE
            paint.strokeWidth = strokeWidth
            // Without the shader, the stroke colour shows instead of the gradient.
            paint.shader = null  // 描边层不使用渐变

            // 临时设置文字颜色为描边颜色
            setTextColor(strokeColor)

            // 绘制描边
            super.onDraw(canvas)

            // 恢复原始设置
            paint.style = paintStyle
            paint.strokeWidth = strokeWidthValue
            // The gradient is put back so the second super.onDraw fills the text with it.
            paint.shader = shader

            // 恢复文字颜色
            setTextColor(textColor)
        }

        // 绘制文字填充层（带渐变）
        super.onDraw(canvas)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        // After the size changes, the shader is rebuilt so the gradient spans the new bounds.
        super.onSizeChanged(w, h, oldw, oldh)
        // 当控件尺寸改变时，重新创建渐变着色器
        updateShader(w, h)
    }

    /**
     * 动态设置描边颜色
     * @param strokeColor 描边颜色
     */
    fun setStrokeColor(@ColorInt strokeColor: Int) {
        // A colour of 0 turns the outline off, because onDraw needs both a non-zero colour and a
        // positive width.
        this.strokeColor = strokeColor
        invalidate()
    }

    /**
     * 动态设置描边宽度
     * @param strokeWidth 描边宽度（dp）
     */
    fun setStrokeWidth(strokeWidth: Float) {
        // The width is given in dp and converted to pixels, like in setStroke.
        this.strokeWidth = strokeWidth.dp.toFloat()
        invalidate()
    }

    companion object
}
