/*
 * Interpolates linearly between two ARGB colours, one channel at a time.
 */
package com.dorvinia.cylavik.common.magicindicator.utils;

/**
 * Blends two ARGB colors channel by channel.
 */
public final class ArgbEvaluatorHolder {
    private ArgbEvaluatorHolder() {
    }

    public static int eval(float fraction, int startValue, int endValue) {
        // The unsigned shift keeps alpha 0xFF as 255; for example, fraction 0.5 from 0xFF000000 to
        // 0xFFFFFFFF gives channels 255, 127, 127, 127, which is 0xFF7F7F7F, since each step
        // truncates.
        int a = (startValue >>> 24) + (int) (fraction * ((endValue >>> 24) - (startValue >>> 24)));
        int r = ((startValue >> 16) & 0xff) + (int) (fraction * (((endValue >> 16) & 0xff) - ((startValue >> 16) & 0xff)));
        int g = ((startValue >> 8) & 0xff) + (int) (fraction * (((endValue >> 8) & 0xff) - ((startValue >> 8) & 0xff)));
        int b = (startValue & 0xff) + (int) (fraction * ((endValue & 0xff) - (startValue & 0xff)));
        return (a << 24) | (r << 16) | (g << 8) | b;
    }
}
