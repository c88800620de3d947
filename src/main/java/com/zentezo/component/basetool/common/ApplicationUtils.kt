/*
 * Finds the running Application by reflection and exposes it, together with main-thread handles,
 * through a shared object. getApplication tries AppGlobals.getInitialApplication first and falls
 * back to ActivityThread.currentApplication on any exception.
 */
package com.zentezo.component.basetool.common

import android.app.Application
import android.content.Context
import android.os.Handler
import android.os.Looper

import androidx.annotation.Keep

fun getApplication(): Application =
    try {
        val method = Class.forName("android.app.AppGlobals").getDeclaredMethod("getInitialApplication").apply {
            isAccessible = true
        }
        val application = method.invoke(null)
        Logger.out.log(4, "basetool.ApplicationUtils", "getInitialApplication方法获取")
        application as Application
    } catch (e: Exception) {
        // The fallback is not guarded, so a failure here reaches the caller.
        val method2 = Class.forName("android.app.ActivityThread").getDeclaredMethod("currentApplication").apply {
            isAccessible = true
        }
        Logger.out.log(4, "basetool.ApplicationUtils", "currentApplication方法获取")
        method2.invoke(null) as Application
    }

@Keep
object ApplicationUtils {
    /**
     * Set once, when the object is first accessed, by calling getApplication.
     */
    var context: Context = getApplication()
    var IS_DEBUG = false
    var mMainThread: Thread = Looper.getMainLooper().thread
    /**
     * Posts run on the main thread, whichever thread posts them.
     */
    var mainHandler = Handler(Looper.getMainLooper())
    const val CHINA: String = "中国"
    var mCountry: String = ""

}
