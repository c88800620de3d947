/*
 * Returns the screen width in pixels, and caches it once a positive value is read.
 */
package com.zalnera.anim.compare.utils

import android.content.Context

object UIUtil {
    private var screenWidth = 0

    fun getScreenWidth(context: Context): Int {
        if (screenWidth <= 0) {
            screenWidth = context.resources.displayMetrics.widthPixels
        }
        return screenWidth
    }
}
