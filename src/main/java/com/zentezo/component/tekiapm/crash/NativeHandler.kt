package com.zentezo.component.tekiapm.crash

import android.content.Context
import android.os.Build
import java.io.File
import java.io.FileOutputStream
import java.util.zip.ZipFile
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

    /** Whether the app is installed as split APKs (an app bundle), so its libraries may stay in the APKs. */
    fun isAAB(context: Context): Boolean = !context.applicationInfo.splitSourceDirs.isNullOrEmpty()

    /** Creates (if needed) and answers the directory the dumper library is extracted to. */
    fun makeNativeDir(context: Context): String {
        val dir = File(context.filesDir, "tekiapm" + File.separator + "native")
        dir.mkdirs()
        return dir.absolutePath
    }

    /**
     * Extracts lib/<abi>/[libName] of the app's APKs (for the first supported ABI that has it) into
     * [dir]; answers the extracted file's path, or null when no APK holds it or extraction failed.
     */
    fun moveDumper2CodeDir(context: Context, dir: String, libName: String): String? {
        for (apk in AbiPathProvider.apkPaths(context)) {
            try {
                ZipFile(apk).use { zip ->
                    for (abi in Build.SUPPORTED_ABIS) {
                        val entry = zip.getEntry("lib/$abi/$libName") ?: continue
                        val target = File(File(dir, abi), libName)
                        target.parentFile?.mkdirs()
                        zip.getInputStream(entry).use { input ->
                            FileOutputStream(target).use { input.copyTo(it) }
                        }
                        return target.absolutePath
                    }
                }
            } catch (e: Exception) {
                ApmLog.w(TAG, "moveDumper2CodeDir: $apk: $e")
            }
        }
        return null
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
