package com.zentezo.component.tekiapm.crash.util

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build

/**
 * Helpers of the crash and ANR tracers (only the members the built files use).
 */
object Util {

    /** The app's version as the package manager reports it. */
    data class AppVersion(val versionName: String, val versionCode: Int)

    /**
     * The installed version of this app; a package the manager does not know gives "unknown"
     * and 0.
     */
    @JvmStatic
    fun getAppVersion(context: Context): AppVersion {
        return try {
            val info = context.packageManager.getPackageInfo(context.packageName, 0)
            val code = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                info.longVersionCode.toInt()
            } else {
                @Suppress("DEPRECATION")
                info.versionCode
            }
            AppVersion(info.versionName ?: "unknown", code)
        } catch (e: PackageManager.NameNotFoundException) {
            AppVersion("unknown", 0)
        }
    }
}
