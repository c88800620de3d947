/*
 * Maps a ButtonSize to a fixed height, corner radius and text size, all computed once at
 * construction; gradientStyle is only stored.
 */
package com.zalnera.compose.widget

import androidx.compose.runtime.Stable
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Stable
class ButtonType(
    val btnSize: ButtonSize = ButtonSize.MEDIUM,
    val gradientStyle: GradientStyle = GradientStyle.PRIMARY_GRADIENT
) {
    // 按按钮大小分配高度、圆角和字号
    val height: Dp = when (btnSize) {
        ButtonSize.X_SMALL -> 28.dp
        ButtonSize.SMALL -> 32.dp
        ButtonSize.MEDIUM -> 40.dp
        ButtonSize.LARGE -> 46.dp
        ButtonSize.XLARGE -> 54.dp
    }
    /**
     * Each radius is exactly half the matching height, e.g. 28.dp gives 14.dp, so button ends are
     * fully rounded.
     */
    val cornerRadius: Dp = when (btnSize) {
        ButtonSize.X_SMALL -> 14.dp
        ButtonSize.SMALL -> 16.dp
        ButtonSize.MEDIUM -> 20.dp
        ButtonSize.LARGE -> 23.dp
        ButtonSize.XLARGE -> 27.dp
    }
    val textSize: TextUnit = when (btnSize) {
        ButtonSize.X_SMALL -> 10.sp
        ButtonSize.SMALL -> 12.sp
        ButtonSize.MEDIUM -> 14.sp
        // LARGE shares 14.sp with MEDIUM, so only height and radius tell them apart.
        ButtonSize.LARGE -> 14.sp
        ButtonSize.XLARGE -> 16.sp
    }
}
