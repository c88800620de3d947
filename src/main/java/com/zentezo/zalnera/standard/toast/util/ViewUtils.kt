/*
 * Reads the context's display metrics to convert dp values to pixels and to get the screen width
 * in pixels.
 */
package com.zentezo.zalnera.standard.toast.util

import android.content.Context
import com.zentezo.component.tekiapm.tracer.block.MethodTracer

/**
 * 获取View 相关工具
 */
object ViewUtils {

    /**
     * dp 转制为px值
     *
     */
    fun dpToPx(context: Context, dp: Float): Int {
        MethodTracer.i(66098)
        val scale: Float = context.resources.displayMetrics.density
        MethodTracer.o(66098)
        // Adding 0.5 before toInt rounds positive values to the nearest pixel, e.g. 10dp at
        // density 2.75 gives 27.5 + 0.5, so 28.
        return (dp * scale + 0.5f).toInt()
    }

    /**
     * 获取当前设备的屏幕宽度
     */
    fun getScreenWidth(context: Context): Int {
        MethodTracer.i(66099)
        val screenWidth = context.resources.displayMetrics.widthPixels
        MethodTracer.o(66099)
        return screenWidth
    }
}
