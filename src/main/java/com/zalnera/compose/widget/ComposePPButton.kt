/*
 * Draws a full-width button whose background is a linear gradient brush and which shows a spinner,
 * custom content or text. It first takes the text colour and gradient colours from
 * btnType.gradientStyle and btnType.btnSize unless the caller passes them. getGradientBrush then
 * turns those colours and the direction into a Brush. One remembered interaction source feeds both
 * the click modifier and the pressed state, and that state drives an animated alpha on the
 * background. Height and corner radius fall back to btnType when the caller passes null.
 */
package com.zalnera.compose.widget

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.zalnera.compose.ext.getColor
import com.zalnera.compose.ext.click
import com.dorvinia.cylavik.commonbusiness.R

/**
 * 通用按钮组件
 *
 * @param text 按钮文字
 * @param modifier 修饰符
 * @param isEnabled 是否可用
 * @param isLoading 是否显示加载状态
 * @param gradientColors 渐变色列表，null时根据btnType的渐变样式确定
 * @param btnType style 按钮样式
 * @param gradientDirection 渐变方向
 * @param cornerRadius 自定义圆角，null时使用btnType的默认圆角
 * @param height 自定义高度，null时使用btnType的默认高度
 * @param textColor 文字颜色，null时使用默认颜色
 * @param textStyle 文字样式
 * @param fontType 字体类型
 * @param loadingColor 加载指示器颜色
 * @param loadingSize 加载指示器大小
 * @param onClick 点击事件
 * @param content 自定义内容，非空时替代文字
 */
@Composable
fun ComposePPButton(
    text: String,
    modifier: Modifier = Modifier,
    isEnabled: Boolean = true,
    isLoading: Boolean = false,
    gradientColors: List<Color>? = null,
    btnType: ButtonType = ButtonType(),
    gradientDirection: GradientDirection = GradientDirection.LEFT_TO_RIGHT,
    cornerRadius: Dp? = null,
    height : Dp?=null,
    textColor: Color? = null,
    textStyle: TextStyle = TextStyle(fontSize = btnType.textSize, fontWeight = FontWeight.Medium),
    fontType : Int ?= null,
    loadingColor: Color = Color.White,
    loadingSize: Dp = 20.dp, onClick: (() -> Unit)? = null,
    content: @Composable (() -> Unit)? = null

) {

    // 根据渐变样式确定文字颜色
    val finalTextColor = textColor ?: when (btnType.gradientStyle) {
        // Only an explicit textColor skips this table: PRIMARY_GRADIENT_15 gets the primary colour
        // on its pale fill, GRAY_GRADIENT a dark text colour, and every other style gets white.
        GradientStyle.PRIMARY_GRADIENT_15 -> R.color.nb_primary.getColor
        GradientStyle.GRAY_GRADIENT -> R.color.nb_black_60.getColor
        else -> Color.White
    }

    // 根据渐变样式确定渐变色
    val finalGradientColors = gradientColors ?: when (btnType.gradientStyle) {
        GradientStyle.PRIMARY_GRADIENT -> {
            // X_SMALL and SMALL sizes get the same colour twice, so the brush paints a flat fill
            // and gradientDirection has no visible effect; larger sizes get two distinct stops.
            if (btnType.btnSize == ButtonSize.X_SMALL || btnType.btnSize == ButtonSize.SMALL) {
                listOf(
                    R.color.nb_primary.getColor,
                    R.color.nb_primary.getColor
                ) // 品牌色纯色
            } else {
                listOf(
                    R.color.nb_primary_gradient1_01.getColor,
                    R.color.nb_primary_gradient1_02.getColor
                ) // 品牌色渐变
            }

        }

        GradientStyle.PINK_GRADIENT -> {
            if (btnType.btnSize == ButtonSize.X_SMALL || btnType.btnSize == ButtonSize.SMALL) {
                listOf(
                    R.color.nb_pink_pink.getColor,
                    R.color.nb_pink_pink.getColor
                ) // 品牌粉纯色

            } else {
                listOf(
                    R.color.nb_pink_gradient1_01.getColor,
                    R.color.nb_pink_gradient1_02.getColor
                ) // 品牌粉渐变
            }

        }

        // The gray and 15% styles ignore btnSize and always use a flat pair of one colour.
        GradientStyle.GRAY_GRADIENT -> {
            listOf(
                R.color.nb_gray_bg1.getColor,
                R.color.nb_gray_bg1.getColor

            ) // 灰色背景

        }

        GradientStyle.PRIMARY_GRADIENT_15 -> {
            listOf(
                R.color.nb_primary_15.getColor,
                R.color.nb_primary_15.getColor

            ) // 品牌色15%透明度
        }

        else ->{
            // Any other style follows the same size rule, but its large-size pair is the pink
            // gradient, not the primary one.
            if (btnType.btnSize == ButtonSize.X_SMALL || btnType.btnSize == ButtonSize.SMALL) {
                listOf(
                    R.color.nb_primary.getColor,
                    R.color.nb_primary.getColor
                ) // 品牌色纯色
            } else {
                listOf(
                    R.color.nb_pink_gradient1_01.getColor,
                    R.color.nb_pink_gradient1_02.getColor
                ) // 品牌粉渐变
            }

        }
    }

    // 创建渐变画刷
    val gradientBrush = getGradientBrush(finalGradientColors, gradientDirection)

    // 按钮状态
    val interactionSource = remember { MutableInteractionSource() }
    // The same remembered source is passed to click below, so presses recorded there flip
    // isPressed here; remember keeps it across recompositions.
    val isPressed by interactionSource.collectIsPressedAsState()

    // 计算按钮透明度
    val buttonAlpha by animateFloatAsState(
        targetValue = when {
            // The first matching branch wins, so loading outranks pressed and pressed outranks
            // enabled. For example, isLoading=true with isEnabled=false gives 0.6, while a
            // disabled idle button gives 0.3; tween(200) eases between targets.
            isLoading -> 0.6f
            isPressed -> 0.6f  // 按下时降低透明度
            isEnabled -> 1.0f
            else -> 0.3f       // 禁用状态
        },
        animationSpec = tween(200),
        label = "button_alpha"
    )


    // 构建按钮修饰符
    val buttonModifier = modifier.fillMaxWidth()
        .height(height?:btnType.height)
        .clip(RoundedCornerShape(cornerRadius ?: btnType.cornerRadius))
        .background(gradientBrush, alpha = buttonAlpha)
        .click(
            interactionSource = interactionSource,
            indication = null,
            enabled = isEnabled && !isLoading,
            onClick = {
                onClick?.invoke()
            }
        )

    // 按钮内容
    Box(
        modifier = buttonModifier,
        contentAlignment = Alignment.Center
    ) {
        // While loading, the click modifier above is disabled and the spinner replaces both the
        // content slot and the text.
        if (isLoading) {
            CircularProgressIndicator(
                modifier = Modifier.size(loadingSize),
                color = loadingColor,
                strokeWidth = 2.dp
            )
        } else {
            // A non-null content slot wins over text, so text, textStyle and fontType go unused in
            // that case.
            if(content!=null){
                content()
            }else{
                // Only size, style and weight are read from textStyle; its colour is replaced by
                // finalTextColor.
                IconFontTextView(iconChar = text, fontSize = textStyle.fontSize, fontStyle = textStyle.fontStyle, fontWeight = textStyle.fontWeight, color = finalTextColor, fontType = fontType)

            }
        }
    }
}

/**
 * 根据渐变方向创建对应的画刷
 */
private fun getGradientBrush(
    colors: List<Color>,
    direction: GradientDirection
): Brush {
    // Both offsets are assigned exactly once in the when below, which must cover every direction
    // for them to count as initialised.
    val startOffset: Offset
    val endOffset: Offset
    // linearGradient resolves an infinite coordinate to the width or height of the area being
    // drawn, so these offsets span the button's full edge or diagonal whatever its measured size.
    val inf = Float.POSITIVE_INFINITY
    when (direction) {
        // Each branch puts start and end on opposite edges or corners; for example, on a 300x48
        // button LEFT_TO_RIGHT runs from (0,0) to (300,0) and blends horizontally only.
        GradientDirection.LEFT_TO_RIGHT -> {
            startOffset = Offset(0f, 0f)
            endOffset = Offset(inf, 0f)
        }

        GradientDirection.RIGHT_TO_LEFT -> {
            startOffset = Offset(inf, 0f)
            endOffset = Offset(0f, 0f)
        }

        GradientDirection.TOP_TO_BOTTOM -> {
            startOffset = Offset(0f, 0f)
            endOffset = Offset(0f, inf)
        }

        GradientDirection.BOTTOM_TO_TOP -> {
            startOffset = Offset(0f, inf)
            endOffset = Offset(0f, 0f)
        }

        // Diagonal cases pair opposite corners, so TOP_LEFT_TO_BOTTOM_RIGHT on the same button
        // runs from (0,0) to (300,48).
        GradientDirection.TOP_LEFT_TO_BOTTOM_RIGHT -> {
            startOffset = Offset(0f, 0f)
            endOffset = Offset(inf, inf)
        }

        GradientDirection.TOP_RIGHT_TO_BOTTOM_LEFT -> {
            startOffset = Offset(inf, 0f)
            endOffset = Offset(0f, inf)
        }

        GradientDirection.BOTTOM_LEFT_TO_TOP_RIGHT -> {
            startOffset = Offset(0f, inf)
            endOffset = Offset(inf, 0f)
        }

        GradientDirection.BOTTOM_RIGHT_TO_TOP_LEFT -> {
            startOffset = Offset(inf, inf)
            endOffset = Offset(0f, 0f)
        }
    }
    // Stops are spread evenly along the start-to-end line, so a pair of equal colours yields a
    // solid fill.
    return Brush.linearGradient(
        colors = colors,
        start = startOffset,
        end = endOffset
    )
}
