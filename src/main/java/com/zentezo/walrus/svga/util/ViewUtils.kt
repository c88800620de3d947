/*
 * Screen metric helpers: converts dip to rounded pixels using display density, and caches display
 * width and height after the first positive read.
 */
package com.zentezo.walrus.svga.util

import android.content.Context

object ViewUtils {

    private var mDisplayWidth: Int = 0
    private var mDisplayHeight: Int = 0

    fun dipToPx(context: Context?, dip: Float): Int {
        if (context == null) {
            return 0
        }
        val scale = context.resources.displayMetrics.density
        return roundUp(dip * scale)
    }


    /**
     * 获取屏幕高度（单位：px）
     */
    fun getDisplayHeight(context: Context): Int {
        // Once a positive value is cached, later calls return it regardless of the context passed.
        if (mDisplayHeight <= 0) {
            mDisplayHeight = context.resources.displayMetrics.heightPixels
        }
        return mDisplayHeight
    }

    /**
     * 获取屏幕宽度（单位：px）
     */
    fun getDisplayWidth(context: Context): Int {
        if (mDisplayWidth <= 0) {
            mDisplayWidth = context.resources.displayMetrics.widthPixels
        }
        return mDisplayWidth
    }

    /**
     * Rounds half up for non-negative input, e.g. 1.5 dip at density 3 gives 4.5, which becomes 5;
     * negative values truncate toward zero, so -1.6 gives -1.
     */
    fun roundUp(f: Float): Int {
        return (f + 0.5f).toInt()
    }
}
