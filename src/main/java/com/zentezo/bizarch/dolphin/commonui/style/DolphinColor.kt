/*
 * Represents one color that comes from a color resource, a color string or a literal ARGB int, and
 * turns it into an int on demand. The constructor used picks the source, and resolve later reads
 * it against a Context and caches the outcome in resolvedColor. Callers reading resolvedColor must
 * call resolve first, except for literal colors.
 */
package com.zentezo.bizarch.dolphin.commonui.style

import android.content.Context
import android.graphics.Color

import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

import com.zentezo.component.tekiapm.tracer.block.MethodTracer

/**
 * 色值即包含色值间接定义，也包含具体的颜色定义
 */
class DolphinColor private constructor(){

    /**
     * 色值资源 ID
     */
    private var colorRes: Int = Int.MAX_VALUE

    /**
     * 颜色 int 值
     */
    private var colorInt: Int =  Int.MAX_VALUE

    /**
     * 颜色字符串
     */
    private var colorString: String? = null

    constructor(@ColorRes colorRes: Int): this() {
        this.colorRes = colorRes
    }

    constructor(colorString: String): this(){
        this.colorString = colorString
    }
    // 检查是否有颜色字符串定义
    private fun hasColorString(): Boolean {
        return colorString != null
    }

    // 检查是否有颜色资源
    private fun hasColorRes(): Boolean {
        return colorRes != Int.MAX_VALUE
    }

    // 已解析的颜色值
    var resolvedColor: Int = 0
        private set

    /**
     * 获取实际颜色值的方法
     */
    fun resolve(context: Context): Int {
        MethodTracer.i(63943)
        // A resource beats a string, which beats the literal int; any thrown exception, such as an
        // unparsable string, yields 0, while "#FF0000" gives 0xFFFF0000.
        val result = try {
            when {
                hasColorRes() -> ContextCompat.getColor(context, colorRes)
                hasColorString() -> Color.parseColor(colorString)
                else -> colorInt
            }
        } catch (e: Exception) {
            0
        }
        resolvedColor = result
        MethodTracer.o(63943)
        return result
    }


    companion object {
        /**
         * One shared instance, so every getZERO call returns the same object.
         */
        private val ZERO = fromColorInt(0)

        fun getZERO(): DolphinColor {
            MethodTracer.i(63934)
            val zero = ZERO
            MethodTracer.o(63934)
            return zero
        }

        // 辅助方法：从颜色值创建
        fun fromColorInt(@ColorInt colorInt: Int): DolphinColor {
            MethodTracer.i(63935)
            val color = DolphinColor().apply{
                this.colorInt = colorInt
                // Sets resolvedColor at once, so literal colors need no resolve call.
                resolvedColor = colorInt
            }
            MethodTracer.o(63935)
            return color
        }
    }
}
