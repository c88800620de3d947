package com.dorvinia.cylavik.views.marqueeview;

import android.content.Context;

/**
 * Unit conversion for MarqueeView: its text size attribute arrives in pixels and is kept in sp.
 */
public class MarqueeUtils {

    public static int pxToSp(Context context, float pxValue) {
        float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (pxValue / fontScale + 0.5f);
    }
}
