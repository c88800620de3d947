/*
 * Composable helpers read strings, colors and dimensions from Android resources, convert a pixel
 * Int to Dp, and parse hex color strings. Each reads composition locals or resource APIs, so it
 * must be called during composition.
 */
package com.zalnera.compose.ext

import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.Dp
import com.zalnera.base.ext.matchHexColor

/**
 * 获取字符串
 */
val @receiver:StringRes Int.getString: String
    @Composable get() = LocalContext.current.getString(this)

/**
 * 获取字符串
 */
@Composable
fun getString(@StringRes id: Int, vararg formatArgs: Any): String {
    return LocalContext.current.getString(id, *formatArgs)
}

/**
 * 获取颜色
 */
val @receiver:ColorRes Int.getColor: Color
    @Composable get() = colorResource(this)

/**
 * 获取尺寸
 */
val @receiver:DimenRes Int.getDp: Dp
    @Composable get() = dimensionResource(this)

/**
 * int转dp
 */
@Composable
fun Int.toDp(): Dp {
    // Inside the Density scope the call resolves to Density's Int.toDp, which divides the pixel
    // count by the density: 30 at density 3.0 gives 10.dp.
    return with(LocalDensity.current) {
        this@toDp.toDp()
    }
}

/**
 * 解析十六进制颜色，为空或格式不符时返回默认颜色
 */
@Composable
fun String?.parseColor(defaultColor: Color = Color.Black): Color {
    if (this.isNullOrBlank()) {
        return defaultColor
    }
    // A non-blank string that fails matchHexColor also gets the default instead of reaching
    // parseColor.
    if (!matchHexColor()) {
        return defaultColor
    }
    return Color(android.graphics.Color.parseColor(this))
}
