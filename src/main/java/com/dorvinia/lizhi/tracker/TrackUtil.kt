/*
 * Singleton helpers for tracking data. They give the app's version code, or 0 when the package
 * lookup fails, and the current offset from GMT, for example 480 in a UTC+8 zone.
 */
package com.dorvinia.lizhi.tracker

import android.content.Context
import android.os.Build
import java.util.TimeZone

class TrackUtil private constructor() {

    fun getVersionCode(context: Context): Long {
        return try {
            val info = context.packageManager.getPackageInfo(context.packageName, 0)
            // API 28 and above read the long version code; older releases widen the int one.
            if (Build.VERSION.SDK_INT >= 28) info.longVersionCode else info.versionCode.toLong()
        } catch (e: Exception) {
            0L
        }
    }

    /** the device's offset from GMT in minutes */
    fun getGmtOffset(): Int = TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 60000

    companion object {
        @JvmStatic
        val instance = TrackUtil()
    }
}
