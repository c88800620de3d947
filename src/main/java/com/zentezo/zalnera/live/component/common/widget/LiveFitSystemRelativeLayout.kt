/*
 * Zeroes the top system-window inset before RelativeLayout handles the insets, so content can sit
 * under the status bar while the left, right and bottom insets are still applied.
 */
package com.zentezo.zalnera.live.component.common.widget

import android.annotation.TargetApi
import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.WindowInsets
import android.widget.RelativeLayout

/**
 * 忽略顶部系统窗口边距，保留左右和底部边距
 */
class LiveFitSystemRelativeLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : RelativeLayout(context, attrs) {

    /**
     * replaceSystemWindowInsets and onApplyWindowInsets need API 20 or later.
     */
    @TargetApi(Build.VERSION_CODES.KITKAT_WATCH)
    override fun onApplyWindowInsets(insets: WindowInsets): WindowInsets {
        return super.onApplyWindowInsets(insets.replaceSystemWindowInsets(
            insets.systemWindowInsetLeft,
            0,
            insets.systemWindowInsetRight,
            insets.systemWindowInsetBottom
        ))
    }
}
