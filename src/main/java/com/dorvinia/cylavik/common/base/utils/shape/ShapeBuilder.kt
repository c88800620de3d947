package com.dorvinia.cylavik.common.base.utils.shape

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import android.view.View
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

/**
 * 构建 GradientDrawable；颜色取资源 id 或 "#RRGGBB" 字符串，圆角与描边宽度以 dp 计
 */
class ShapeBuilder(private val shape: Int) {

    private var solid: Int = Color.TRANSPARENT
    private var radiusDp: Float = 0f
    private var strokeWidthDp: Int = 0
    private var strokeColor: Int = Color.TRANSPARENT
    private var gradient: IntArray? = null
    private var orientation = GradientDrawable.Orientation.TOP_BOTTOM
    /** Corner radii in dp: top left, top right, bottom right, bottom left; null when not set one by one. */
    private var cornersDp: FloatArray? = null
    /** Left and right padding in dp that [into] gives the view it backs; 0 gives none. */
    private var horizontalPaddingDp: Float = 0f
    /** The drawable's alpha, 0..255. */
    private var alpha: Int = 255

    fun solidColor(@ColorRes colorRes: Int): ShapeBuilder = apply { solid = resColor(colorRes) }

    fun solidColor(color: String): ShapeBuilder = apply { solid = Color.parseColor(color) }

    /** 渐变色（"#RRGGBB"），设了就代替纯色 */
    fun gradientColors(vararg colors: String): ShapeBuilder = apply {
        gradient = IntArray(colors.size) { Color.parseColor(colors[it]) }
    }

    /** 渐变色（颜色资源），同 [gradient] */
    fun gradientColors(@ColorRes vararg colorRes: Int): ShapeBuilder = gradient(*colorRes)

    /** 渐变方向，GradientDrawable.Orientation 的名字，如 "LEFT_RIGHT" */
    fun gradient(@ColorRes vararg colorRes: Int): ShapeBuilder = apply {
        gradient = IntArray(colorRes.size) { resColor(colorRes[it]) }
    }

    fun gradientOrientation(name: String): ShapeBuilder = apply {
        orientation = GradientDrawable.Orientation.valueOf(name)
    }

    fun cornerRadius(radiusDp: Float): ShapeBuilder = apply { this.radiusDp = radiusDp }

    fun topLeftRadius(radiusDp: Float): ShapeBuilder = apply { corners()[0] = radiusDp }

    fun topRightRadius(radiusDp: Float): ShapeBuilder = apply { corners()[1] = radiusDp }

    fun bottomRightRadius(radiusDp: Float): ShapeBuilder = apply { corners()[2] = radiusDp }

    fun bottomLeftRadius(radiusDp: Float): ShapeBuilder = apply { corners()[3] = radiusDp }

    private fun corners(): FloatArray = cornersDp ?: FloatArray(4).also { cornersDp = it }

    fun alpha(alpha: Int): ShapeBuilder = apply { this.alpha = alpha }

    fun horizontalPadding(paddingDp: Float): ShapeBuilder = apply { horizontalPaddingDp = paddingDp }

    fun stroke(widthDp: Int, @ColorRes colorRes: Int): ShapeBuilder = apply {
        strokeWidthDp = widthDp
        strokeColor = resColor(colorRes)
    }

    fun build(): GradientDrawable = GradientDrawable().apply {
        shape = this@ShapeBuilder.shape
        val colors = gradient
        if (colors != null) {
            this.colors = colors
            this.orientation = this@ShapeBuilder.orientation
        } else {
            setColor(solid)
        }
        if (radiusDp > 0f) {
            cornerRadius = dp(radiusDp)
        }
        cornersDp?.let { c ->
            cornerRadii = floatArrayOf(dp(c[0]), dp(c[0]), dp(c[1]), dp(c[1]), dp(c[2]), dp(c[2]), dp(c[3]), dp(c[3]))
        }
        if (strokeWidthDp > 0) {
            setStroke(dp(strokeWidthDp.toFloat()).toInt(), strokeColor)
        }
        alpha = this@ShapeBuilder.alpha
    }

    /** 设为 view 的背景 */
    fun into(view: View?) {
        view?.background = build()
        if (view != null && horizontalPaddingDp > 0f) {
            val padding = dp(horizontalPaddingDp).toInt()
            view.setPadding(padding, view.paddingTop, padding, view.paddingBottom)
        }
    }

    companion object {
        @JvmStatic
        fun create(shape: Int): ShapeBuilder = ShapeBuilder(shape)
    }

    private fun resColor(colorRes: Int): Int =
        ShapeUtils.context?.let { ContextCompat.getColor(it, colorRes) } ?: Color.TRANSPARENT

    private fun dp(value: Float): Float {
        val metrics = ShapeUtils.context?.resources?.displayMetrics ?: return value
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, metrics)
    }
}
