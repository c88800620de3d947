/*
 * Converts between pixels and density-independent pixels using the system-wide display density
 * from Resources.getSystem(), not the configuration of any particular activity or context.
 */
package tech.renlefen.gip.core.view.utils;

import android.content.res.Resources;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

public class SizeUtils {
    public static int px2dp(float pxValue) {
        MethodTracer.i(137384);
        final float scale = Resources.getSystem().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds positive results to the nearest whole dp: 50 px at
        // density 3.0 gives 16.67 + 0.5, truncated to 17.
        int pixelValue = (int) (pxValue / scale + 0.5f);
        MethodTracer.o(137384);
        return pixelValue;
    }

    public static float dp2px(float dpValue) {
        MethodTracer.i(137383);
        final float scale = Resources.getSystem().getDisplayMetrics().density;
        // Left unrounded as a float, so 10 dp at density 2.75 yields 27.5.
        float pixelValue = dpValue * scale;
        MethodTracer.o(137383);
        return pixelValue;
    }
}
