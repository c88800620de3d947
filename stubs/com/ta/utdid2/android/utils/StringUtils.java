/*
 * Stand-in for utdid's string helpers (com.ta.utdid2, the mPaaS build, not served).
 */
package com.ta.utdid2.android.utils;

public final class StringUtils {
    private StringUtils() {
    }

    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }
}
