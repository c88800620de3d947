/*
 * Reads the app's version name and the device model, giving an empty string when either is
 * unavailable or the lookup fails.
 */
package com.dorvinia.cylavik.lzlogan.utils

import android.content.Context
import android.os.Build

object SystemInfoUtils {

    @JvmStatic
    fun getVersionName(context: Context?): String {
        context ?: return ""
        return try {
            context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
        } catch (e: Exception) {
            ""
        }
    }

    @JvmStatic
    fun getDeviceModel(): String = Build.MODEL ?: ""
}
