/*
 * Reports certification status as the constant 3 for any context, without reading it.
 */
package com.dorvinia.cylavik.authentication.utils;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class ZmCertificationUtil {

    private static Map cache = new HashMap(20);

    public static int getCertificationStatus(Context context) {
        return 3;
    }

}
