/*
 * Converts between dp, sp and pixels using the Context's display metrics, and derives window
 * heights from the screen size. Each method returns 0 for a null Context. The half-window height
 * uses a scaling factor from the SDK config when one is present and otherwise falls back to fixed
 * ratios of width and height.
 */
package com.misalia.gamelibrary.utils;

import android.content.Context;

import com.misalia.gamelibrary.CFGameSDKInternal;
import com.misalia.gamelibrary.module.CFGetConfig;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

public class CFDensityUtil {
    public static int dp2px(Context context, float dpValue) {
        MethodTracer.i(99098);
        if (context == null) {
            MethodTracer.o(99098);
            return 0;
        }
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds positive values to the nearest pixel: 10dp at
        // density 2.75 gives 27.5 + 0.5 = 28px.
        int i = (int) (dpValue * scale + 0.5f);
        MethodTracer.o(99098);
        return i;
    }

    public static int px2dp(Context context, float pxValue) {
        MethodTracer.i(99099);
        if (context == null) {
            MethodTracer.o(99099);
            return 0;
        }
        final float scale = context.getResources().getDisplayMetrics().density;
        int i = (int) (pxValue / scale + 0.5f);
        MethodTracer.o(99099);
        return i;
    }

    public static int px2sp(Context context, float pxValue) {
        MethodTracer.i(99100);
        if (context == null) {
            MethodTracer.o(99100);
            return 0;
        }
        // scaledDensity includes the user's font-size setting, so sp results differ from dp ones
        // when text is enlarged.
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        int i = (int) (pxValue / fontScale + 0.5f);
        MethodTracer.o(99100);
        return i;
    }

    public static int sp2px(Context context, float spValue) {
        MethodTracer.i(99101);
        if (context == null) {
            MethodTracer.o(99101);
            return 0;
        }
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        int i = (int) (spValue * fontScale + 0.5f);
        MethodTracer.o(99101);
        return i;
    }

    public static int getDisplayHeight(Context context) {
        MethodTracer.i(99102);
        if (context == null) {
            MethodTracer.o(99102);
            return 0;
        }
        int i = context.getResources().getDisplayMetrics().heightPixels;
        MethodTracer.o(99102);
        return i;
    }

    // 按屏幕宽度比例计算的半窗高度
    public static int getMiYouHalfWindowHeight(Context context) {
        MethodTracer.i(99104);
        // A null Context gives width 0 and so height 0. For example, a width of 1080 gives 1080 *
        // 0.82666665 = 892.8, which is truncated to 892.
        int i = (int)(getDisplayWidth(context) * 0.82666665f);
        MethodTracer.o(99104);
        return i;
    }
    // 全渠道半窗比例
    public static int getHalfWindowHeight(Context context) {
        MethodTracer.i(99105);
        if (context == null) {
            MethodTracer.o(99105);
            return 0;
        }
        // When the config has a screen entry, its scaling multiplies the full display height and
        // the width is not used. For example, 1920 * 0.6 = 1152.
        CFGetConfig.ConfigData config = CFGameSDKInternal.getConfigData();
        if (config.screen != null) {
            int i = (int) (getDisplayHeight(context)*config.screen.scaling);
            MethodTracer.o(99105);
            return i;
        }
        // 默认全渠道
        int ret =  Math.min(getDisplayWidth(context)/5*8, getDisplayHeight(context)/10*8);
        MethodTracer.o(99105);
        return ret;
    }

    public static int getDisplayWidth(Context context) {
        MethodTracer.i(99103);
        if (context == null) {
            MethodTracer.o(99103);
            return 0;
        }
        int i = context.getResources().getDisplayMetrics().widthPixels;
        MethodTracer.o(99103);
        return i;
    }
}
