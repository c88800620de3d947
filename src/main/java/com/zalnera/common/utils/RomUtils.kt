package com.zalnera.common.utils

import android.os.Build

/**
 * What maker's system the app runs on.
 */
object RomUtils {

    @JvmStatic
    fun isHuawei(): Boolean =
        Build.MANUFACTURER.equals("HUAWEI", ignoreCase = true) || Build.BRAND.equals("HUAWEI", ignoreCase = true)
}
