package com.zalnera.compose.widget

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.TextUnit

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.compose.ext.rememberFontFamily

/**
 * 图标字体文本视图
 *
 * 用于显示自定义图标字体（如 iconfont）的文本组件，使用 Text 组件来显示图标。
 * 根据 fontType 获取对应的字体，并应用到 Text 组件中。
 *
 * @param modifier Modifier 用于修饰或定制布局
 * @param iconChar 图标字符，图标字体中对应图标的 Unicode 字符
 * @param fontSize 图标大小
 * @param color 图标颜色
 * @param fontStyle 字体样式
 * @param fontWeight 字体粗细
 * @param textAlign 文本对齐方式
 * @param fontType 字体类型，用于获取对应的字体
 *
 */
@Composable
fun IconFontTextView(
    modifier: Modifier = Modifier,
    iconChar: String,
    fontSize: TextUnit = TextUnit.Unspecified,
    color: Color = MaterialTheme.colorScheme.primary,
    fontStyle: FontStyle? = null,
    fontWeight: FontWeight? = null,
    fontType: Int? = null,
    textAlign: TextAlign = TextAlign.Center
) {
    // Enter and exit markers use the same id, so the exit at the end must stay paired with this
    // entry.
    MethodTracer.i(49846)
    // A null fontType is passed straight to rememberFontFamily, which decides the fallback family.
    val fontFamily = rememberFontFamily(fontType)

    // iconChar is shown unchanged, so it must already hold the glyph's code point in the chosen
    // font.
    Text(
        text = iconChar,
        modifier = modifier,
        color = color,
        fontSize = fontSize,
        fontStyle = fontStyle,
        fontWeight = fontWeight,
        fontFamily = fontFamily,
        textAlign = textAlign
    )
    MethodTracer.o(49846)
}
