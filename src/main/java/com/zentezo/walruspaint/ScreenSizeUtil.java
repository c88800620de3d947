/*
 * Converts between pixels, dp and sp using the display density of the given Context, and turns
 * dimension resources into dp or sp values. getSP and getDP read a dimension in pixels and pass it
 * to px2sp or px2dip. The three converters round to the nearest int and, when the context is null,
 * return the input truncated.
 */
package com.zentezo.walruspaint;

import android.content.Context;

import androidx.annotation.DimenRes;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

/**
 * description: 单位转换工具类
 */
public class ScreenSizeUtil {
    /**
     * dimension =>sp
     */
    public static int getSP(Context context, @DimenRes int textSize) {
        MethodTracer.i(58972);
        // getDimension returns pixels, and the context is dereferenced here, so px2sp's null
        // fallback does not apply on this path.
        int sp = px2sp(context, context.getResources().getDimension(textSize));
        MethodTracer.o(58972);
        return sp;
    }

    /**
     * dimension =>dip
     */
    public static int getDP(Context context, @DimenRes int dimenttSize) {
        MethodTracer.i(58974);
        int dip = ScreenSizeUtil.px2dip(context, context.getResources().getDimension(dimenttSize));
        MethodTracer.o(58974);
        return dip;
    }

    /**
     * 根据手机的分辨率从 dip 的单位 转成为 px(像素)
     */
    public static int dip2px(Context context, float dpValue) {
        MethodTracer.i(58976);
        if (context == null) {
            MethodTracer.o(58976);
            return (int) dpValue;
        } else {
            final float scale = context.getResources().getDisplayMetrics().density;
            // Adding 0.5 before the int cast rounds the result: at density 3, 10.2 dp gives 30.6 +
            // 0.5 = 31.1, so 31 px.
            int dp = (int) (dpValue * scale + 0.5f);
            MethodTracer.o(58976);
            return dp;
        }
    }

    /**
     * 根据手机的分辨率从 px(像素) 的单位 转成为 dip
     */
    public static int px2dip(Context context, float pxValue) {
        MethodTracer.i(58978);
        if (context == null) {
            MethodTracer.o(58978);
            return (int) pxValue;
        } else {
            final float scale = context.getResources().getDisplayMetrics().density;
            int dp = (int) (pxValue / scale + 0.5f);
            MethodTracer.o(58978);
            return dp;
        }
    }

    /**
     * 根据手机的分辨率从 px(像素) 的单位 转成为 sp
     */
    public static int px2sp(Context context, float pxValue) {
        MethodTracer.i(58980);
        if (context == null) {
            MethodTracer.o(58980);
            return (int) pxValue;
        } else {
            // scaledDensity includes the user's font-size setting, so the same pixels can map to
            // fewer sp than dp when text is enlarged.
            final float scale = context.getResources().getDisplayMetrics().scaledDensity;
            int dp = (int) (pxValue / scale + 0.5f);
            MethodTracer.o(58980);
            return dp;
        }
    }
}
