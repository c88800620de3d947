/*
 * Converts dp to pixels and reports screen size, reading display metrics from the authentication
 * module's application context or from a given context.
 */
package com.dorvinia.cylavik.authentication.utils;

import android.content.Context;
import android.graphics.Paint;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

public class ViewUtils {

    private final static Paint paint = new Paint();
    public static int defaultSize = 72;
    public static float density = 0;
    private static int screenWidthCache = 0;
    private static int screenHeightCache = 0;

    static {
        // Runs once when the class loads, so LZAuthApplicationContext must already hold a context
        // by then.
        density = LZAuthApplicationContext.getContext().getResources().getDisplayMetrics().density;
    }

    public static int dpToPx(float f) {
        MethodTracer.i(80515);
        // Reads the current density on each call rather than the cached field; 16 dp at density
        // 2.75 gives 44 px.
        int roundToInt = roundToInt(f * LZAuthApplicationContext.getContext().getResources().getDisplayMetrics().density);
        MethodTracer.o(80515);
        return roundToInt;
    }

    public static int dpToPxWithContext(Context context, float f) {
        MethodTracer.i(80514);
        if (context != null) {
            int roundToInt = roundToInt(f * context.getResources().getDisplayMetrics().density);
            MethodTracer.o(80514);
            return roundToInt;
        }
        MethodTracer.o(80514);
        return 0;
    }

    public static int getScreenHeight(Context context) {
        MethodTracer.i(80521);
        // Cached after the first call, so later calls return the same value whatever context is
        // passed, even after a rotation.
        if (screenHeightCache <= 0) {
            screenHeightCache = context.getResources().getDisplayMetrics().heightPixels;
        }
        int i = screenHeightCache;
        MethodTracer.o(80521);
        return i;
    }

    public static int getScreenWidth(Context context) {
        MethodTracer.i(80522);
        if (screenWidthCache <= 0) {
            screenWidthCache = context.getResources().getDisplayMetrics().widthPixels;
        }
        int i = screenWidthCache;
        MethodTracer.o(80522);
        return i;
    }

    public static int roundToInt(float f) {
        // Adds 0.5, then truncates toward zero: 2.4 gives 2 and 2.5 gives 3, but -1.6 gives -1.
        return (int) (f + 0.5f);
    }
}
