/*
 * Turns Dolphin style objects into concrete Android view state. Image resources become backgrounds
 * or ImageView content. Color styles become solid colors, GradientDrawables or LinearGradient
 * shaders on a Paint, and text styles become typeface, size, alpha, color, shadow and stroke on a
 * DolphinTextView. Normalized gradient points are scaled by a size (the given SizeF, or the text's
 * width and text size) to get pixel coordinates, while the View background path snaps the same
 * points to one of eight GradientDrawable orientations through gradientOrientation. ellipsizeText
 * measures line counts with StaticLayout through countTextLines and shortens text itself to fit
 * maxLines; the object keeps no state of its own.
 */
package com.zentezo.bizarch.dolphin.roundui.style

import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import android.util.SizeF
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.zentezo.bizarch.dolphin.commonui.style.DolphinBackgroundStyle
import com.zentezo.bizarch.dolphin.commonui.style.DolphinColorStyle
import com.zentezo.bizarch.dolphin.commonui.style.DolphinImageRes
import com.zentezo.bizarch.dolphin.commonui.style.DolphinTextStyle
import com.zentezo.bizarch.dolphin.commonui.utils.image.DolphinImageLoadOptions
import com.zentezo.bizarch.dolphin.commonui.utils.image.DolphinImageLoader
import com.zentezo.bizarch.dolphin.commonui.widget.DolphinTextView
import com.zentezo.bizarch.dolphin.roundui.drawable.AvatarBorderDrawable
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import kotlin.math.PI
import kotlin.math.atan2

/**
 * 样式应用工具类
 *
 * 提供将 Dolphin 样式配置应用到 Android View、Paint 和 Drawable 的工具方法
 */
object StyleUtil {

    // ==================== 通用 View 背景 ====================

    /**
     * 应用背景图（DolphinImageRes）到 View
     *
     * 根据 [DolphinImageRes] 类型自动选择加载方式：
     * - resId 类型 → 直接 setBackgroundResource
     * - url 类型 → DolphinImageLoader.loadImage（需要 View 为 ImageView）
     *
     * @param view 目标 View
     * @param imageRes 背景图资源
     * @param options 图片加载选项（仅对 url 类型生效）
     */
    fun applyBackground(view: View, imageRes: DolphinImageRes, options: DolphinImageLoadOptions? = null) {
        // Every exit of each method calls MethodTracer.o with the same number passed to
        // MethodTracer.i on entry, so early returns repeat that call before leaving.
        MethodTracer.i(82068)
        // The resource check runs before the URL check, so if both report true the resource wins.
        if (imageRes.hasResId()) {
            view.setBackgroundResource(imageRes.resID)
        } else if (imageRes.hasUrl()) {
            // A URL is only loaded into an ImageView; any other View returns here with its current
            // background untouched.
            val imageView = view as? ImageView
            if (imageView == null) {
                MethodTracer.o(82068)
                return
            }
            // The !! relies on hasUrl() having returned true; a null options falls back to a
            // default DolphinImageLoadOptions.
            DolphinImageLoader.loadImage(imageView, imageRes.url!!, options ?: DolphinImageLoadOptions())
        } else if (imageRes.isEmptyRes()) {
            // 传入空 DolphinImageRes，不移除背景
        }
        MethodTracer.o(82068)
    }

    // ==================== 通用 ImageView 图片加载 ====================

    /**
     * 应用图片到 ImageView
     *
     * 根据 [DolphinImageRes] 类型自动选择加载方式：
     * - resId 类型 → 直接 setImageResource
     * - url 类型 → DolphinImageLoader.loadImage
     *
     * @param imageView 目标 ImageView
     * @param imageRes 图片资源
     * @param options 图片加载选项（仅对 url 类型生效）
     */
    fun applyImage(
        imageView: ImageView,
        imageRes: DolphinImageRes,
        options: DolphinImageLoadOptions? = null
    ) {
        MethodTracer.i(82066)
        // Same order as applyBackground: resource first, then URL; an empty resource leaves the
        // current drawable in place.
        if (imageRes.hasResId()) {
            imageView.setImageResource(imageRes.resID)
        } else if (imageRes.hasUrl()) {
            DolphinImageLoader.loadImage(imageView, imageRes.url!!, options ?: DolphinImageLoadOptions())
        } else if (imageRes.isEmptyRes()) {
            // 传入空 DolphinImageRes，不加载图片
        }
        MethodTracer.o(82066)
    }

    // ==================== Paint 渐变 Shader ====================

    /**
     * 将 DolphinBackgroundStyle 的颜色渐变效果应用到 Paint 的 shader
     *
     * @param paint 要应用 shader 的 Paint
     * @param size 尺寸（宽高），用于把归一化坐标映射为像素坐标
     * @param style 背景样式
     */
    fun applyShaderToPaint(paint: Paint, size: SizeF, style: DolphinBackgroundStyle) {
        MethodTracer.i(82064)
        // A null color leaves the paint's shader and color unchanged.
        when (val colorStyle = style.color) {
            null -> {}

            is DolphinColorStyle.Solid -> {
                // A Paint with a shader ignores its color when filling, so a shader left from an
                // earlier gradient would keep drawing without this reset.
                paint.shader = null
                paint.color = colorStyle.color.resolvedColor
            }

            is DolphinColorStyle.LinearGradient -> {
                // An invalid gradient is skipped entirely, and the paint keeps whatever shader or
                // color it had.
                if (colorStyle.isValid) {
                    // Points are fractions of the size: with 200x100, start (0, 0.5) and end (1,
                    // 0.5) give a horizontal gradient from (0, 50) to (200, 50).
                    val startX = size.width * colorStyle.startPoint.x
                    val startY = size.height * colorStyle.startPoint.y
                    val endX = size.width * colorStyle.endPoint.x
                    val endY = size.height * colorStyle.endPoint.y

                    val resolvedColors = colorStyle.colors.map { it.resolvedColor }.toIntArray()
                    // A null or empty locations list becomes null, which makes LinearGradient
                    // space the colors evenly; a non-empty list is passed through and must have
                    // one entry per color.
                    val locations = colorStyle.locations?.takeIf { it.isNotEmpty() }?.toFloatArray()

                    // CLAMP repeats the end colors beyond the start and end points to fill the
                    // rest of the area.
                    paint.shader = LinearGradient(
                        startX, startY, endX, endY,
                        resolvedColors,
                        locations,
                        Shader.TileMode.CLAMP
                    )
                }
            }
        }
        MethodTracer.o(82064)
    }

    // ==================== View 背景样式 ====================

    /**
     * 将 DolphinBackgroundStyle 应用到 View 的背景
     * 内部使用 GradientDrawable 实现渐变背景
     *
     * @param view 目标 View
     * @param style 背景样式配置
     */
    fun applyBackgroundStyle(view: View, style: DolphinBackgroundStyle) {
        MethodTracer.i(82062)
        // Same dispatch as applyShaderToPaint, but the result replaces the View's background
        // instead of a Paint's shader.
        when (val colorStyle = style.color) {
            null -> {}

            is DolphinColorStyle.Solid -> {
                // A null color skips this and leaves the existing background.
                view.setBackgroundColor(colorStyle.color.resolvedColor)
            }

            is DolphinColorStyle.LinearGradient -> {
                if (colorStyle.isValid) {
                    // GradientDrawable supports only eight directions, so the two points are
                    // snapped to the nearest one; locations are not used on this path, so colors
                    // are evenly spaced.
                    val orientation = gradientOrientation(
                        colorStyle.startPoint.x, colorStyle.startPoint.y,
                        colorStyle.endPoint.x, colorStyle.endPoint.y
                    )
                    val resolvedColors = colorStyle.colors.map { it.resolvedColor }.toIntArray()

                    // Only the angle between the points matters here, not their distance, because
                    // GradientDrawable spans its own bounds.
                    val drawable = GradientDrawable(orientation, resolvedColors)
                    view.background = drawable
                }
            }
        }
        MethodTracer.o(82062)
    }

    // ==================== TextView 样式 ====================

    /**
     * 将 DolphinTextStyle 完整应用到 DolphinTextView
     *
     * 应用内容：
     * - 字体（Typeface + fontWeight 模拟）
     * - 字号（SP 单位）
     * - 不透明度（alpha）
     * - 文字颜色或渐变色
     * - 阴影（shadowColor + shadowRadius + shadowOffset）
     * - 描边（strokeColor + strokeWidth）
     *
     * ⚠️ 注意：textAlign、maxLines 和 ellipsize 不在此处设置
     *
     * @param view 目标 DolphinTextView
     * @param style 文本样式配置（nullable 字段为 null 时跳过，不设置对应属性）
     */
    fun applyTextStyle(view: DolphinTextView, style: DolphinTextStyle) {
        // Each step runs only when its style field is non-null, so missing fields keep the view's
        // current values; a font weight below 700, such as 600, turns fake bold off even if it was
        // on before.
        MethodTracer.i(82058)
        // 1. 字体
        style.font?.let { font ->
            font.typeface?.let { view.typeface = it }
            // fontWeight >= 700 开启粗体模拟
            font.getFontWeight()?.let { weight ->
                view.paint.isFakeBoldText = weight >= 700
            }
        }

        // 2. 字号（SP）
        style.sizeSp?.let {
            // The size is given in SP, so it follows the user's font-size setting.
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, it.toFloat())
        }

        // 3. 不透明度
        style.alpha?.let { view.alpha = it }

        // 4. 文字颜色或渐变
        when (val colorStyle = style.color) {
            // A null color leaves both the text color and the paint shader unchanged.
            null -> {}

            is DolphinColorStyle.Solid -> {
                // 纯色：清除shader，设置颜色
                view.setTextColor(colorStyle.color.resolvedColor)
                // A shader left from an earlier gradient would otherwise override the new solid
                // color when drawing.
                view.paint.shader = null
            }

            is DolphinColorStyle.LinearGradient -> {
                // An invalid gradient is skipped, keeping the current color and shader.
                if (colorStyle.isValid) {
                    val resolvedColors = colorStyle.colors.map { it.resolvedColor }.toIntArray()
                    val locations = colorStyle.locations?.takeIf { it.isNotEmpty() }?.toFloatArray()

                    // 按文字宽高计算渐变范围
                    val textWidth = view.paint.measureText(view.text.toString())
                    // The span is the whole string's measured width by the text size, taken from
                    // the current text; a later change of text or size keeps the old span until
                    // this runs again.
                    val textHeight = view.paint.textSize

                    // 根据配置的归一化坐标，映射到真实像素坐标
                    val startX = textWidth * colorStyle.startPoint.x
                    // Example: text 300px wide at a 40px text size with points (0,0) to (1,1)
                    // gives a gradient from (0,0) to (300,40).
                    val startY = textHeight * colorStyle.startPoint.y
                    val endX = textWidth * colorStyle.endPoint.x
                    val endY = textHeight * colorStyle.endPoint.y

                    // 设置默认颜色为渐变第一个色（防止shader失效时显示为透明/消失）
                    view.setTextColor(resolvedColors[0])

                    // With CLAMP, glyphs beyond the measured span, such as on wrapped lines, show
                    // the end color.
                    view.paint.shader = LinearGradient(
                        startX, startY, endX, endY,
                        resolvedColors,
                        locations,
                        Shader.TileMode.CLAMP
                    )
                }
            }
        }

        // 5. 阴影（shadowRadius 转为像素传给 DolphinTextView）
        style.shadow?.let { shadow ->
            val density = view.resources.displayMetrics.density
            // Radius and offsets are multiplied by display density, so a radius of 2 at density 3
            // becomes 6 pixels.
            view.setShadowLayer(
                shadow.radius * density,
                shadow.offset.width * density,
                shadow.offset.height * density,
                shadow.color.resolvedColor
            )
        }

        // 6. 描边（线宽转为像素传给 DolphinTextView）
        style.stroke?.let { strokeStyle ->
            val density = view.resources.displayMetrics.density
            // The width uses the same density scaling as the shadow: 1.5 at density 2 gives 3
            // pixels.
            view.strokeColor = strokeStyle.color.resolvedColor
            view.strokeWidth = strokeStyle.width * density
        }

        MethodTracer.o(82058)
    }

    /**
     * 创建 AvatarBorderDrawable（渐变描边 Drawable）
     *
     * @param style 背景样式配置
     * @param borderWidthPx 描边宽度（像素）
     * @return AvatarBorderDrawable 实例
     */
    fun createBorderDrawable(
        style: DolphinBackgroundStyle,
        borderWidthPx: Float
    ): Drawable {
        MethodTracer.i(82065)
        // A new drawable is built on every call; the style and pixel width go straight to
        // AvatarBorderDrawable, which does the drawing.
        val drawable = AvatarBorderDrawable(style, borderWidthPx)
        MethodTracer.o(82065)
        return drawable
    }

    /**
     * 计算文本在指定宽度下的行数
     *
     * 使用与 Android 系统一致的 [StaticLayout] 测量。
     *
     * @param paint 绘制文本使用的 [TextPaint]
     * @param text 要测量的文本
     * @param maxWidth 最大可用宽度（像素）
     * @return 文本行数，空文本返回 1
     */
    private fun countTextLines(paint: TextPaint, text: String, maxWidth: Float): Int {
        MethodTracer.i(82061)
        if (text.isEmpty()) {
            MethodTracer.o(82061)
            return 1
        }
        // The width is truncated to whole pixels and kept at least 1 for StaticLayout; for example
        // 0.6 becomes 1.
        val width = maxWidth.toInt().coerceAtLeast(1)
        // The Builder API exists from API 23 (M); older versions use the deprecated constructor.
        // Both paths lay out with the same paint and width, and only the line count is read.
        val layout = if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            StaticLayout.Builder.obtain(text, 0, text.length, paint, width).build()
        } else {
            @Suppress("DEPRECATION")
            StaticLayout(text, paint, width, Layout.Alignment.ALIGN_NORMAL, 0f, 0f, false)
        }
        val lineCount = layout.lineCount
        MethodTracer.o(82061)
        return lineCount
    }

    /**
     * 手动计算缩略后的文本（类似 ellipsize="end"）
     *
     * 核心思路：二分搜索找到刚好不超行的最长子串，再逐字回退直到不超过 maxLines。
     *
     * @param textView 目标 TextView
     * @param fullText 原始文本
     * @param fallbackWidthPx textView 宽度与 layoutParams 宽度都无效时使用的宽度（像素）
     * @return 缩略后的文本
     */
    fun ellipsizeText(textView: TextView, fullText: String, fallbackWidthPx: Int = 0): String {
        MethodTracer.i(82059)
        // Empty text, or a maxLines of zero or below, returns the text unchanged.
        val maxLines = textView.maxLines
        if (fullText.isEmpty() || maxLines <= 0) {
            MethodTracer.o(82059)
            return fullText
        }

        // Width comes from the measured width, then a positive layoutParams width (MATCH_PARENT
        // and WRAP_CONTENT are negative and skipped), then the fallback.
        val textWidth = (textView.width.takeIf { it > 0 }
            ?: textView.layoutParams?.width?.takeIf { it > 0 }
            ?: fallbackWidthPx)

        // 获取可用宽度（去掉 padding）
        val availableWidth = (textWidth - textView.paddingLeft - textView.paddingRight).toFloat()
        // If no positive width remains after padding, for example with a fallback of 0, the text
        // is returned untouched.
        if (availableWidth <= 0) {
            MethodTracer.o(82059)
            return fullText
        }

        val paint = textView.paint

        // 已经不超过 maxLines 行，直接返回原文
        if (countTextLines(paint, fullText, availableWidth) <= maxLines) {
            MethodTracer.o(82059)
            return fullText
        }

        // 文本超过 maxLines 行，禁用系统 ellipsize，由本方法控制缩略结果
        textView.ellipsize = null

        // 检测书名号包裹
        val hasBrackets = fullText.startsWith("《") && fullText.endsWith("》")
        // For text wrapped in 《 》, only the inside is cut, and the marks are put back around the
        // shortened part and suffix so the closing mark is kept.
        val innerText = if (hasBrackets) fullText.substring(1, fullText.length - 1) else fullText

        // The suffix is one ellipsis character, and it is included in every candidate that gets
        // measured.
        val suffix = "…"

        // 二分查找 countTextLines(inner 的 0..idx + suffix) <= maxLines 的最大 idx
        var low = 0
        var high = innerText.length
        // best starts at 0, so if no prefix fits, the result is just the suffix, bracketed if
        // needed.
        var best = 0
        // Example with a 10-character inner text: idx 5 fits, so best=5 and low=6; idx 8
        // overflows, so high=7; idx 6 fits, so best=6 and low=7; idx 7 overflows, so high=6, and
        // the loop ends with best=6.
        while (low <= high) {
            // ushr 1 halves the sum as unsigned, so the midpoint cannot turn negative.
            val idx = (low + high) ushr 1
            // trimEnd keeps spaces from sitting directly before the ellipsis.
            val prefix = innerText.substring(0, idx).trimEnd()
            val candidate = if (hasBrackets) "《$prefix$suffix》" else "$prefix$suffix"
            if (countTextLines(paint, candidate, availableWidth) <= maxLines) {
                low = idx + 1
                best = idx
            } else {
                high = idx - 1
            }
        }
        // best 落点若在代理对中间，回退一个字符避免渲染乱码
        val safeBest = if (best in 1 until innerText.length &&
            Character.isHighSurrogate(innerText[best - 1]) &&
            Character.isLowSurrogate(innerText[best])
        ) best - 1 else best

        // If the cut would split a surrogate pair, it steps back one: an emoji at indices 4 and 5
        // with best 5 is cut at 4 and dropped whole.
        var prefix = innerText.substring(0, safeBest).trimEnd()
        var result = if (hasBrackets) "《$prefix$suffix》" else "$prefix$suffix"
        // 仍超行时逐字删除，直到不超过 maxLines 或前缀为空
        while (result.isNotEmpty() && countTextLines(paint, result, availableWidth) > maxLines && prefix.isNotEmpty()) {
            // Each pass removes one character plus any spaces it exposes; an empty prefix stops
            // the loop, leaving only the suffix even if that still overflows.
            prefix = prefix.dropLast(1).trimEnd()
            result = if (hasBrackets) "《$prefix$suffix》" else "$prefix$suffix"
        }

        MethodTracer.o(82059)
        return result
    }

    // ==================== 内部工具方法 ====================

    /**
     * 根据起止点坐标计算 GradientDrawable.Orientation
     */
    private fun gradientOrientation(
        startX: Float,
        startY: Float,
        endX: Float,
        endY: Float
    ): GradientDrawable.Orientation {
        MethodTracer.i(82063)
        // Only the direction from start to end matters; atan2 gives it as an angle from −π to π.
        val dx = endX - startX
        val dy = endY - startY

        // Identical points have no direction, so left-to-right is the default.
        if (dx == 0f && dy == 0f) {
            MethodTracer.o(82063)
            return GradientDrawable.Orientation.LEFT_RIGHT
        }

        // Screen y grows downward, so a positive dy points down. Start (0,0) to end (1,1) gives
        // π/4 and maps to TL_BR. Start (0,1) to end (1,0) gives −π/4 and maps to BL_TR.
        val angle = atan2(dy.toDouble(), dx.toDouble())

        // Each orientation covers a π/4 sector centered on its direction. For dx=1, dy=0.3 the
        // angle is about 0.29, below π/8 ≈ 0.39, so LEFT_RIGHT; angles from 7π/8 up, or below
        // −7π/8, fall to RIGHT_LEFT.
        val result = when {
            angle >= -PI / 8 && angle < PI / 8 -> GradientDrawable.Orientation.LEFT_RIGHT
            angle >= PI / 8 && angle < 3 * PI / 8 -> GradientDrawable.Orientation.TL_BR
            angle >= 3 * PI / 8 && angle < 5 * PI / 8 -> GradientDrawable.Orientation.TOP_BOTTOM
            angle >= 5 * PI / 8 && angle < 7 * PI / 8 -> GradientDrawable.Orientation.TR_BL
            angle >= -7 * PI / 8 && angle < -5 * PI / 8 -> GradientDrawable.Orientation.BR_TL
            angle >= -5 * PI / 8 && angle < -3 * PI / 8 -> GradientDrawable.Orientation.BOTTOM_TOP
            angle >= -3 * PI / 8 && angle < -PI / 8 -> GradientDrawable.Orientation.BL_TR
            else -> GradientDrawable.Orientation.RIGHT_LEFT
        }
        MethodTracer.o(82063)
        return result
    }

    // ==================== 工具方法 ====================

    /**
     * 获取颜色值，如果为 Int.MIN_VALUE（未设置）则返回默认值
     *
     * @param color 配置中的颜色值
     * @param defaultColor 默认颜色
     * @return 有效颜色值
     */
    fun colorOrDefault(color: Int, defaultColor: Int): Int {
        // Any value other than Int.MIN_VALUE, including 0, is returned as it is.
        return if (color != Int.MIN_VALUE) color else defaultColor
    }
}
