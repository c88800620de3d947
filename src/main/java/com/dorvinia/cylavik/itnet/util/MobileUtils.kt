package com.dorvinia.cylavik.itnet.util

import android.content.Context
import android.os.Build

/**
 * The app's version (from its package info) and the Android version, for the network headers.
 */
object MobileUtils {

    @JvmStatic
    @Suppress("DEPRECATION")
    fun getVersionCodeFromManifest(context: Context?): Int = runCatching {
        context!!.packageManager.getPackageInfo(context.packageName, 0).versionCode
    }.getOrDefault(0)

    @JvmStatic
    fun getVersionNameFromManifest(context: Context?): String = runCatching {
        context!!.packageManager.getPackageInfo(context.packageName, 0).versionName
    }.getOrNull() ?: ""

    @JvmStatic
    fun getAndroidVersionNum(): String = Build.VERSION.RELEASE ?: ""
}
