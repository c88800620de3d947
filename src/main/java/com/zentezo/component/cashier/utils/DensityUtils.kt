/*
 * Converts dp to pixels using the display density, adding 0.5 before truncating so positive values
 * round to nearest: 10dp at density 1.5 gives 15.5, then 15.
 */
package com.zentezo.component.cashier.utils

import android.content.Context
import com.zentezo.component.tekiapm.tracer.block.MethodTracer

object DensityUtils {
    fun dip2px(context: Context, dpValue: Float): Int {
        MethodTracer.i(85395)
        val scale =
            context.resources.displayMetrics.density
        val px = (dpValue * scale + 0.5f).toInt()
        MethodTracer.o(85395)
        return px
    }
}
