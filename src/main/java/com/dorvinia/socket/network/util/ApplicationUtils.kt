/*
 * Returns the process Application through reflection on hidden framework classes. It tries
 * AppGlobals.getInitialApplication first and falls back to ActivityThread.currentApplication if
 * any step throws; an exception in the fallback reaches the caller.
 */
package com.dorvinia.socket.network.util

import android.annotation.SuppressLint
import android.app.Application

@SuppressLint("PrivateApi")
fun getApplication(): Application {
    return try {
        val clazz = Class.forName("android.app.AppGlobals")
        val method = clazz.getDeclaredMethod("getInitialApplication")
        method.isAccessible = true
        // The target methods are static, so they are invoked with a null receiver.
        val application = method.invoke(null)
        NetUtil.info(NetUtil.getLogger(), "getInitialApplication方法获取")
        application as Application
    } catch (e: Exception) {
        // fall back to ActivityThread when AppGlobals is unavailable
        val clazz = Class.forName("android.app.ActivityThread")
        val method = clazz.getDeclaredMethod("currentApplication")
        method.isAccessible = true
        NetUtil.info(NetUtil.getLogger(), "currentApplication方法获取")
        method.invoke(null) as Application
    }
}
