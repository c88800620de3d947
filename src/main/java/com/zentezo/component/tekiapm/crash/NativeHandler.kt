package com.zentezo.component.tekiapm.crash

import android.content.Context
import com.zentezo.component.tekiapm.logger.ApmLog

/**
 * STAND-IN for the native crash catcher. The real handler loads the crash catcher's native library
 * (a .so), which cannot load on the JVM; this one keeps the settings it is given and reports that it
 * could not start ([Errno.LOAD_LIBRARY_FAILED]), so native crashes are not caught. The Java crash
 * handler, the crash files and their reporting do not depend on it.
 */
class NativeHandler private constructor() {

    private var appVersion: String? = null
    private var callback: ICrashCallback? = null

    fun initialize(
        context: Context,
        appId: String,
        appVersion: String,
        logDir: String,
        crashEnable: Boolean,
        crashRethrow: Boolean,
        crashLogcatSystemLines: Int,
        crashLogcatEventsLines: Int,
        crashLogcatMainLines: Int,
        crashDumpElfHash: Boolean,
        crashDumpMap: Boolean,
        crashDumpFds: Boolean,
        crashDumpNetworkInfo: Boolean,
        crashDumpAllThreads: Boolean,
        crashDumpAllThreadsCountMax: Int,
        crashDumpAllThreadsWhiteList: Array<String>,
        callback: ICrashCallback?
    ): Int {
        this.appVersion = appVersion
        this.callback = callback
        ApmLog.w(TAG, "native crash library not available, native crash handler not started")
        return Errno.LOAD_LIBRARY_FAILED
    }

    fun updateAppVersion(appVersion: String) {
        this.appVersion = appVersion
    }

    fun stopCrashMon() {
        callback = null
    }

    fun testNativeCrash(runInNewThread: Boolean) {
        ApmLog.w(TAG, "testNativeCrash: native crash handler not started")
    }

    companion object {
        private const val TAG = "NativeHandler"
        private val instance = NativeHandler()

        @JvmStatic
        fun getInstance(): NativeHandler = instance
    }
}
