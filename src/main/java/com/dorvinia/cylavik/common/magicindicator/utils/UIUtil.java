/*
 * Converts dp to whole pixels by display density, rounding half up; a null context uses density 1.
 */
package com.dorvinia.cylavik.common.magicindicator.utils;

import android.content.Context;

public final class UIUtil {
    private UIUtil() {
    }

    public static int dpToPx(Context context, float dp) {
        float density = context != null ? context.getResources().getDisplayMetrics().density : 1f;
        return (int) (dp * density + 0.5f);
    }
}
