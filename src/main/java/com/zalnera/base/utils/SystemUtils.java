/*
 * Exposes the public static enabled flag and its negation. The context argument is never read.
 */
package com.zalnera.base.utils;

import android.content.Context;

public class SystemUtils {

    public static boolean enabled;

    public static boolean isEnabled(Context context) {
        return enabled;
    }

    public static boolean isDisabled() {
        return !enabled;
    }
}
