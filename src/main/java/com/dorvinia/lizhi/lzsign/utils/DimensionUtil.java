/*
 * Converts a dp value to pixels by multiplying by the system display density and truncating toward
 * zero; for example, 10 dp at density 2.75 gives 27 px.
 */
package com.dorvinia.lizhi.lzsign.utils;

import android.content.res.Resources;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

public class DimensionUtil {
    public static int dpToPx(int dp) {
        MethodTracer.i(84897);
        int result = (int) (dp * Resources.getSystem().getDisplayMetrics().density); // 根据设备密度动态计算
        MethodTracer.o(84897);
        return result;
    }
}
