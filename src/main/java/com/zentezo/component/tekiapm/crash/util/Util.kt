package com.zentezo.component.tekiapm.crash.util

import android.app.ActivityManager
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import com.zentezo.component.tekiapm.crash.Version
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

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

    /** Whether an su binary is found in the usual places. */
    @JvmStatic
    fun isRoot(): Boolean {
        val paths = arrayOf(
            "/data/local/su", "/data/local/bin/su", "/data/local/xbin/su", "/sbin/su",
            "/su/bin/su", "/system/bin/su", "/system/bin/.ext/su", "/system/xbin/su"
        )
        return try {
            paths.any { File(it).exists() }
        } catch (e: Exception) {
            false
        }
    }

    /**
     * Reads a field of the app's BuildConfig (package of the context) by reflection; null when
     * there is no such class or field, or it has another type.
     */
    @JvmStatic
    fun <T> reflectGetBuildConfigValue(context: Context, fieldName: String): T? {
        return try {
            val clazz = Class.forName(context.packageName + ".BuildConfig")
            @Suppress("UNCHECKED_CAST")
            clazz.getField(fieldName).get(null) as? T
        } catch (e: Throwable) {
            null
        }
    }

    /** The name of the process [pid] of this app, from the activity manager, else /proc. */
    @JvmStatic
    fun getProcessName(context: Context, pid: Int): String? {
        try {
            val am = context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
            am?.runningAppProcesses?.firstOrNull { it.pid == pid }?.processName?.let {
                if (it.isNotEmpty()) return it
            }
        } catch (e: Exception) {
        }
        return try {
            File("/proc/$pid/cmdline").readText().trim { it <= ' ' || it == '\u0000' }.ifEmpty { null }
        } catch (e: Exception) {
            null
        }
    }

    /** The tombstone header: who made it, crash type and times, app and device. */
    @JvmStatic
    fun getLogHeader(
        startTime: Date,
        crashTime: Date,
        crashType: String,
        appId: String,
        appVersion: String
    ): String {
        val df = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.US)
        return SEP +
            "Tombstone maker: '" + Version.fullVersion + "'\n" +
            "Crash type: '" + crashType + "'\n" +
            "Start time: '" + df.format(startTime) + "'\n" +
            "Crash time: '" + df.format(crashTime) + "'\n" +
            "App ID: '" + appId + "'\n" +
            "App version: '" + appVersion + "'\n" +
            "Rooted: '" + (if (isRoot()) "Yes" else "No") + "'\n" +
            "API level: '" + Build.VERSION.SDK_INT + "'\n" +
            "OS version: '" + Build.VERSION.RELEASE + "'\n" +
            "ABI list: '" + Build.SUPPORTED_ABIS.joinToString(",") + "'\n" +
            "Manufacturer: '" + Build.MANUFACTURER + "'\n" +
            "Brand: '" + Build.BRAND + "'\n" +
            "Model: '" + Build.MODEL + "'\n" +
            "Build fingerprint: '" + Build.FINGERPRINT + "'\n"
    }

    /** The memory section of a tombstone: the system's /proc/meminfo and this process's status. */
    @JvmStatic
    fun getMemoryInfo(): String {
        return "memory info:\n" +
            " System Summary (From: /proc/meminfo)\n" + readFileAsIndented("/proc/meminfo") +
            "-\n Process Status (From: /proc/PID/status)\n" + readFileAsIndented("/proc/self/status") +
            "-\n Process Limits (From: /proc/PID/limits)\n" + readFileAsIndented("/proc/self/limits") +
            "\n"
    }

    /** Whether the app had a started activity at the crash. */
    @JvmStatic
    fun getForegroundState(): String {
        return "foreground:\n" +
            (if (ActivityMonitor.getInstance().isApplicationForeground()) "yes" else "no") + "\n\n"
    }

    private fun readFileAsIndented(path: String): String {
        return try {
            File(path).readLines().joinToString("") { "  $it\n" }
        } catch (e: Exception) {
            ""
        }
    }

    private const val SEP = "*** *** *** *** *** *** *** *** *** *** *** *** *** *** *** ***\n"
}
