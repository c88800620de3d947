package com.dorvinia.cylavik.common.base.utils

import android.content.Context
import android.content.res.Resources
import android.graphics.Rect
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.View

/**
 * Size conversions (dp and sp to pixels), screen size and on-screen visibility of views.
 * Without a context the system display metrics are used.
 */
object DensityUtils {

    private fun metrics(context: Context?): DisplayMetrics =
        (context?.resources ?: Resources.getSystem()).displayMetrics

    @JvmStatic
    fun dpToPx(dp: Number): Int = dpToPx(null, dp)

    @JvmStatic
    fun dpToPx(context: Context?, dp: Number): Int =
        (dp.toFloat() * metrics(context).density + 0.5f).toInt()

    @JvmStatic
    fun spToPx(context: Context?, sp: Number): Int =
        (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp.toFloat(), metrics(context)) + 0.5f).toInt()

    @JvmStatic
    fun getScreenWidth(context: Context?): Int = metrics(context).widthPixels

    @JvmStatic
    fun getScreenHeight(context: Context?): Int = metrics(context).heightPixels

    @JvmStatic
    fun getScreenHeightByRatio(context: Context?, ratio: Float): Float = getScreenHeight(context) * ratio

    @JvmStatic
    fun getStatusBarHeight(context: Context?): Int {
        val resources = context?.resources ?: Resources.getSystem()
        val id = resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (id > 0) resources.getDimensionPixelSize(id) else 0
    }

    /**
     * True when the view is shown and at least [ratio] of its area is on screen (any part of it
     * when ratio is 0).
     */
    @JvmStatic
    @JvmOverloads
    fun isViewVisible(view: View?, ratio: Float = 0f): Boolean {
        if (view == null || !view.isShown || view.width <= 0 || view.height <= 0) {
            return false
        }
        val rect = Rect()
        if (!view.getGlobalVisibleRect(rect)) {
            return false
        }
        val visibleArea = rect.width().toLong() * rect.height()
        val area = view.width.toLong() * view.height
        return visibleArea > 0 && visibleArea >= ratio * area
    }
}
