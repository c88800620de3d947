/*
 * Loads the icon-font typeface from the app assets on the first request and returns that same
 * cached instance on every later call.
 */
package com.dorvinia.cylavik.authentication.utils;

import android.graphics.Typeface;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

public class IconFontUtil {
    private static Typeface iconTypeface;

    public static Typeface getTypeface() {
        MethodTracer.i(78958);
        if (iconTypeface == null) {
            iconTypeface = Typeface.createFromAsset(LZAuthApplicationContext.getContext().getAssets(), "iconfont/cylavik.ttf");
        }
        Typeface typeface = iconTypeface;
        MethodTracer.o(78958);
        return typeface;
    }
}
