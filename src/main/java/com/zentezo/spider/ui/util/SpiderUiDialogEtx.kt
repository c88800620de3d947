/*
 * Small Kotlin helpers for Spider UI code: dp to pixel conversion, null-tolerant dialog dismissal,
 * visibility, resource lookup, TextView styling and status bar height, mostly delegating to
 * SpiderUiUtil. Each brackets its body with MethodTracer.i and .o under one id; value-returning
 * ones call .o inside apply, after the result exists and before it returns.
 */
package com.zentezo.spider.ui.util

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.fragment.app.DialogFragment
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.spider.ui.dialog.bean.TextStyleBean

/**
 * dp转px
 */
fun Int.dp(): Int {
    MethodTracer.i(67115)
    return SpiderUiUtil.dpToPxInt(this).apply {
        MethodTracer.o(67115)
    }
}

/**
 * dp转px
 */
fun Float.dp(): Int {
    MethodTracer.i(67114)
    return SpiderUiUtil.dpToPx(this).apply {
        MethodTracer.o(67114)
    }
}

/**
 * 快速隐藏
 */
fun Dialog?.hide() {
    MethodTracer.i(67111)
    // Null receivers and dialogs not showing are skipped.
    if (this != null && isShowing) {
        dismiss()
    }
    MethodTracer.o(67111)
}

/**
 * 快速隐藏
 */
fun DialogFragment?.hide() {
    MethodTracer.i(67112)
    // Skips null fragments and ones not added to a FragmentManager.
    if (this != null && isAdded) {
        dismiss()
    }
    MethodTracer.o(67112)
}

/**
 * 快速返回当前时间
 */
fun nowString(): String {
    MethodTracer.i(67113)
    return SpiderUiUtil.getCurrentTime().apply {
        MethodTracer.o(67113)
    }
}

/**
 * 快速隐藏
 */
fun View.gone(goneIf: Boolean) {
    MethodTracer.i(67117)
    // True gives GONE, which also frees layout space; false restores VISIBLE.
    visibility = if (goneIf) {
        View.GONE
    } else {
        View.VISIBLE
    }
    MethodTracer.o(67117)
}


fun View.gone() {
    MethodTracer.i(67116)
    SpiderUiUtil.hide(this)
    MethodTracer.o(67116)
}

/**
 * 快速获取颜色
 */
@ColorInt
fun colorOf(@ColorRes id: Int): Int {
    MethodTracer.i(67118)
    return SpiderUiUtil.getColor(id).apply {
        MethodTracer.o(67118)
    }
}

/**
 * 快速获取字符串
 */
fun stringOf(@StringRes id: Int): String {
    MethodTracer.i(67119)
    return SpiderUiUtil.getString(id).apply {
        MethodTracer.o(67119)
    }
}

/**
 * 快速获取Drawable
 */
fun drawableOf(@DrawableRes id: Int): Drawable {
    MethodTracer.i(67120)
    return SpiderUiUtil.getDrawable(id).apply {
        MethodTracer.o(67120)
    }
}

/**
 * 设置TextView样式
 */
fun TextView.setTextStyle(styleBean: TextStyleBean?) {
    MethodTracer.i(67121)
    // Only non-null fields are applied; unset ones keep the view's current color, size and
    // gravity.
    styleBean?.textColor?.let { setTextColor(it) }
    styleBean?.textSize?.let { setTextSize(it) }
    styleBean?.gravity?.let { gravity = it }
    MethodTracer.o(67121)
}

fun Context.getStatusBarHeight(): Int {
    MethodTracer.i(67122)
    // Reads the platform's own status_bar_height dimen, found by name, as whole pixels.
    val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
    return resources.getDimensionPixelSize(resourceId).apply {
        MethodTracer.o(67122)
    }
}
