package com.dorvinia.cylavik.share.base.utils;

import android.content.Context;

/**
 * Sizes and logo names of the share module's views (written from the platform logo row and the
 * share pop-up).
 */
public class DensityUtils {

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Drawable name of a platform's logo: {@code share_logo_<platform>} when selected,
     * {@code share_logo_<platform>_unselected} otherwise.
     */
    public static String getLogoDrawableName(String platformName, boolean selected) {
        return "share_logo_" + platformName + (selected ? "" : "_unselected");
    }
}
