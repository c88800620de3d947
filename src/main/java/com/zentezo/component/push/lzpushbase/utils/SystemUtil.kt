/*
 * Collects device and app facts for the push module. Build fields and the process name are read
 * once, when the object initialises. The Context-based helpers query PackageManager through
 * PrivacyMethodProcessor, or query NotificationManagerCompat. Each helper catches lookup
 * exceptions and falls back to 0, null or false instead of throwing. getAppIcon builds on
 * getPackageName, and every exit path calls MethodTracer.o with the number passed to
 * MethodTracer.i.
 */
package com.zentezo.component.push.lzpushbase.utils

import android.content.Context
import android.content.Intent
import android.os.Build

import androidx.core.app.NotificationManagerCompat

import com.zentezo.component.tekiapm.tracer.block.MethodTracer

import java.io.BufferedReader
import java.io.File
import java.io.FileReader

import zalnera.kotlin.util.PrivacyMethodProcessor

/**
 * System util
 *
 */
object SystemUtil {

    const val TAG = "SystemUtil"

    /**
     * Build values are copied at object initialisation and stay fixed for the life of the process.
     */
    @JvmStatic
    val systemManufacturer: String = Build.MANUFACTURER


    @JvmStatic
    val systemProduct: String = Build.PRODUCT


    @JvmStatic
    val systemBoard: String = Build.BOARD


    @JvmStatic
    val systemVersion: String = Build.VERSION.RELEASE


    @JvmStatic
    val systemModel: String = Build.MODEL

    @JvmStatic
    val deviceBrand: String = Build.BRAND

    @JvmStatic
    val processName: String? = try {
        // Reads /proc/<pid>/cmdline, for example /proc/1234/cmdline for pid 1234; the trim drops
        // characters up to and including space, which covers the NUL bytes that end cmdline
        // entries.
        val file =
            File("/proc/" + android.os.Process.myPid().toString() + "/" + "cmdline")

        // Open the file
        val mBufferedReader = BufferedReader(FileReader(file))
        // readLine returns null on an empty file, and the exception that follows is caught, so
        // processName becomes null.
        val s = mBufferedReader.readLine().trim { it <= ' ' }
        mBufferedReader.close()
        s
    } catch (e: Exception) {
        e.printStackTrace()

        null
    }

    /**
     * Get app icon
     *
     * @param context context
     * @return Icon id or 0 if not found
     */
    @JvmStatic
    fun getAppIcon(context: Context): Int {
        MethodTracer.i(84920)
        return try {
            // Any exception from this lookup ends in the catch below, which logs it under TAG and
            // returns 0.
            val applicationInfo = context.packageManager.getApplicationInfo(getPackageName(context), 0)

            MethodTracer.o(84920)
            applicationInfo.icon
        } catch (e: Exception) {
            PushLogzUtil.logE(TAG, e)

            MethodTracer.o(84920)
            0
        }
    }

    /**
     * 获取应用启动Activity
     *
     * @param context context
     * @return name or null if no intent
     */
    @JvmStatic
    fun getLaunchActivityName(context: Context?): String? {
        MethodTracer.i(84916)
        val packageManager = context?.packageManager
        // Queries every activity matching MAIN plus LAUNCHER and returns the name of the first one
        // whose package equals this app's, ignoring case. A null context leaves packageManager
        // null, so the loop never runs and null is returned.
        val intent = Intent(Intent.ACTION_MAIN)
        intent.addCategory(Intent.CATEGORY_LAUNCHER)

        try {
            packageManager?.let { PrivacyMethodProcessor.queryIntentActivities(it, intent, 0) }?.forEach {
                if (it.activityInfo.applicationInfo.packageName.equals(context?.packageName, true)) {

                    //it.activityInfo.name即启动的Activity名

                    MethodTracer.o(84916)
                    return it.activityInfo.name
                }
            }
        } catch (e: Exception) {
            MethodTracer.o(84916)
            return null
        }
        MethodTracer.o(84916)
        return null
    }

    /**
     * Get app's packageName
     *
     * @param context context
     * @return packageName string
     */
    @JvmStatic
    @Synchronized
    fun getPackageName(context: Context?): String? {
        // @Synchronized locks the SystemUtil object, so this method and getVersionCode never run
        // at the same time.
        MethodTracer.i(84914)
        if (context != null) {
            try {
                // Null when getPackageInfo returns null; an exception is printed and falls through
                // to the null return.
                val packageName = PrivacyMethodProcessor.getPackageInfo(context.packageManager, context.packageName, 0)?.packageName
                MethodTracer.o(84914)
                return packageName
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        MethodTracer.o(84914)
        return null
    }

    /**
     * Get current app version code
     *
     * @param context context
     * @return return version code, if error try to get versionCode throws, will return 0
     */
    @JvmStatic
    @Synchronized
    fun getVersionCode(context: Context?): Int {
        MethodTracer.i(84912)
        try {
            val packageManager = context?.packageManager
            if (packageManager != null) {
                // The result is 0 when context is null, when no PackageInfo comes back, or when
                // the call throws.
                val packageInfo = PrivacyMethodProcessor.getPackageInfo(packageManager, context!!.packageName, 0)
                if (packageInfo != null) {
                    val versionCode = packageInfo.versionCode
                    MethodTracer.o(84912)
                    return versionCode
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        MethodTracer.o(84912)
        return 0
    }

    /**
     * fun : 判断是否开启通知权限
     **/
    @JvmStatic
    fun isNotificationEnabled(context: Context?): Boolean {
        MethodTracer.i(84919)
        // A null context yields false without touching NotificationManagerCompat.
        val enabled = context?.let { NotificationManagerCompat.from(it).areNotificationsEnabled() } ?: false
        MethodTracer.o(84919)
        return enabled
    }

}
