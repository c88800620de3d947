/*
 * Converts dp to pixels and reads the screen width from display metrics. dpToPx rounds to nearest
 * by adding 0.5 before truncating: 3dp at density 1.5 gives 4.5 + 0.5, so 5.
 */
package com.zentezo.zalnera.standard.tooltip.util

import android.content.Context

internal object ViewUtils {
    internal fun dpToPx(context: Context, dp: Float): Int {
        return (dp * context.resources.displayMetrics.density + 0.5f).toInt()
    }

    internal fun getScreenWidth(context: Context): Int {
        return context.resources.displayMetrics.widthPixels
    }
}
