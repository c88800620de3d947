/*
 * Extension functions that convert dp and sp sizes to pixels through TypedValue.applyDimension,
 * using the DisplayMetrics the caller passes in; the Int overloads widen to Float and delegate to
 * the Float ones, so every result is an unrounded Float.
 */
package com.zentezo.bizarch.dolphin.commonui.utils

import android.util.DisplayMetrics
import android.util.TypedValue

import com.zentezo.component.tekiapm.tracer.block.MethodTracer

/**
 * 浮点 dp 转像素。
 */
fun Float.dpToPx(displayMetrics: DisplayMetrics): Float {
    MethodTracer.i(65217)
    // The result is the value times the screen density; for example, 16 dp at density 2.0 gives
    // 32.0 px.
    val result = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        this,
        displayMetrics
    )
    MethodTracer.o(65217)
    return result
}

/**
 * 浮点 sp 转像素。
 */
fun Float.spToPx(displayMetrics: DisplayMetrics): Float {
    MethodTracer.i(65218)
    val result = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_SP,
        this,
        displayMetrics
    )
    MethodTracer.o(65218)
    return result
}

/**
 * Int 的 dp 转像素。
 */
fun Int.dpToPx(displayMetrics: DisplayMetrics): Float {
    MethodTracer.i(65219)
    val result = this.toFloat().dpToPx(displayMetrics)
    MethodTracer.o(65219)
    return result
}

/**
 * Int 的 sp 转像素。
 */
fun Int.spToPx(displayMetrics: DisplayMetrics): Float {
    MethodTracer.i(65220)
    val result = this.toFloat().spToPx(displayMetrics)
    MethodTracer.o(65220)
    return result
}
