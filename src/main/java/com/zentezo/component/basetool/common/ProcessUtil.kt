/*
 * Looks up the process name through three sources in turn and caches the first non-empty one. The
 * main-process check compares that name with the package name.
 */
package com.zentezo.component.basetool.common

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Process
import java.io.File

/**
 * Name of the process this code runs in, and whether it is the app's main process (the one named
 * after the package).
 */
object ProcessUtil {

    /**
     * Volatile so that a name cached by one thread is seen by the others; two threads racing here
     * only repeat the same lookup.
     */
    @Volatile
    private var currProcessName: String? = null

    @JvmStatic
    fun getCurrProcessName(context: Context?): String {
        currProcessName?.let { return it }
        val fromApplication = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            Application.getProcessName()
        } else {
            null
        }
        val name = fromApplication
            ?: (context?.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager)
                ?.runningAppProcesses?.firstOrNull { it.pid == Process.myPid() }?.processName
            ?: runCatching {
                // The cmdline file ends in NUL bytes, so NULs and control characters are cut from
                // both ends.
                File("/proc/self/cmdline").readText().trim { it <= ' ' || it == '\u0000' }
            }.getOrNull()
        // An empty result is not cached, so a later call tries every source again.
        if (name.isNullOrEmpty()) {
            return ""
        }
        currProcessName = name
        return name
    }

    @JvmStatic
    fun isInMainProcess(context: Context?): Boolean {
        return context != null && getCurrProcessName(context) == context.packageName
    }
}
