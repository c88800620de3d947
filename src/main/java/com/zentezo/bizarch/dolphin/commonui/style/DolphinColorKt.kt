/*
 * Adds Int shortcuts that wrap a number as a literal color or a color resource id, plus a helper
 * that resolves a list of colors.
 */
@file:JvmName("DolphinColorKt")

package com.zentezo.bizarch.dolphin.commonui.style

import android.content.Context

import com.zentezo.component.tekiapm.tracer.block.MethodTracer

// 颜色扩展函数
fun Int.toDColorInt() : DolphinColor {
    MethodTracer.i(63976)
    val i = DolphinColor.fromColorInt(this)
    MethodTracer.o(63976)
    return i
}

fun Int.toDColorRes() : DolphinColor {
    MethodTracer.i(63975)
    val colorRes = DolphinColor(this)
    MethodTracer.o(63975)
    return colorRes
}


/**
 * 批量解析颜色
 */
fun List<DolphinColor>.resolveAll(context: Context): IntArray {
    MethodTracer.i(63977)
    // Keeps list order; each call also updates that color's resolvedColor.
    val intArray =  this.map { it.resolve(context) }.toIntArray()
    MethodTracer.o(63977)
    return intArray
}
