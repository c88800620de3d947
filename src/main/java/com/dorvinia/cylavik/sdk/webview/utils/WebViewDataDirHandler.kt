/*
 * On Android P and later, gives each non-main process its own WebView data directory by passing
 * the process name to WebView.setDataDirectorySuffix. In aggressive mode it then builds candidate
 * webview_data.lock paths and tries a file lock on the first one that exists. If locking throws,
 * it deletes that lock file and creates it again. The process name and main-process flag are
 * computed once per instance. setDataDirectorySuffix throws once WebView is in use in the process,
 * so enableMultiProcessDataDir2 has to run before any WebView is created.
 */
package com.dorvinia.cylavik.sdk.webview.utils

import android.content.Context
import android.os.Build
import android.webkit.WebView
import com.zentezo.component.basetool.common.DeviceUtils
import com.zentezo.component.basetool.common.ProcessUtil
import java.io.File
import java.io.RandomAccessFile
import java.util.Locale

/**
 * webview data 处理相关逻辑
 */
class WebViewDataDirHandler(private val context: Context) {
    companion object {

    }

    /**
     * Falls back to the package name when the process name is null or blank, so the suffix is
     * never empty.
     */
    private val currentProcessName by lazy {
        ProcessUtil.getCurrProcessName(context)
            ?.takeIf { !it.isNullOrBlank() }
            ?: context.packageName
    }

    private val isInMainProcess by lazy {
        ProcessUtil.isInMainProcess(context)
    }

    private fun getProcessSuffix() = currentProcessName

    private fun isMainProcess() = isInMainProcess

    private fun setDataDirSuffix(): Boolean {
        // The main process keeps the default directory, so no suffix is set and the call still
        // counts as success.
        if (isMainProcess()) return true

        try {
            val suffix = getProcessSuffix()
            LogUtils.logDebug("setDataDirectorySuffix for non-main process: $suffix")
            WebView.setDataDirectorySuffix(suffix)
            return true
        }  catch (e: Throwable) {
            LogUtils.logErrorWithThrowable("设置数据进程后缀失败，请确认调用时机", e)
        }

        return false
    }

    private fun isHuaweiOrHonor(): Boolean {
        return DeviceUtils.getPhoneManufacturer().lowercase(Locale.US).let {
            it.contains("huawei", ignoreCase = false)
                    || it.contains("honor", ignoreCase = false)
        }
    }

    private fun tryLockFile(lockFile: File) {
        try {
            RandomAccessFile(lockFile, "rw").use { raf ->
                val fileChannel = raf.channel
                // tryLock returns null when another process holds the lock; the close call on that
                // null then throws into the catch, just like an I/O failure.
                val fileLock = fileChannel.tryLock()
                fileLock.close()
            }
        } catch (e: Exception) {
            // 处理加锁异常
            LogUtils.logWarnTagged("WebViewDataDirHandler", "failed to try lock file: $lockFile, ${e.message}")
            // The file is recreated only if the delete succeeded; if the delete fails, the
            // existing file stays as it is.
            var lockFileDeleted = false
            if (lockFile.exists()) {
                lockFileDeleted = lockFile.delete()
            }
            createLockFile(lockFile, lockFileDeleted)
        }
    }

    private fun createLockFile(lockFile: File, deleted: Boolean) {
        if (deleted) {
            try {
                if (!lockFile.exists()) {
                    lockFile.createNewFile()
                }
            } catch (e: Exception) {
                LogUtils.logWarnTagged("WebViewDataDirHandler", "failed to create lock file: $lockFile, ${e.message}")
            }
        }
    }

    private fun enableAggressiveDataDir(): Boolean {
        // 优先设置数据后缀
        if (!setDataDirSuffix()) return false

        val webViewLockPaths = HashSet<String>()
        val dataDir = context.dataDir.absolutePath
        // Example: in process "com.app:web" the suffix is "_com.app:web", giving the path
        // "<dataDir>/app_webview_com.app:web/webview_data.lock".
        val suffix = "_${getProcessSuffix()}"

        if (!isMainProcess()) {
            // 为非主进程设置后缀路径
            webViewLockPaths.add("$dataDir/app_webview$suffix/webview_data.lock")

            if (isHuaweiOrHonor()) {
                webViewLockPaths.add("$dataDir/app_hws_webview$suffix/webview_data.lock")
            }
        } else {
            // The main process checks both its default directory and a suffixed one; on Huawei and
            // Honor devices an app_hws_webview variant of each is added.
            webViewLockPaths.add("$dataDir/app_webview/webview_data.lock")
            webViewLockPaths.add("$dataDir/app_webview$suffix/webview_data.lock")

            if (isHuaweiOrHonor()) {
                // 增加华为/荣耀设备路径
                webViewLockPaths.add("$dataDir/app_hws_webview/webview_data.lock")
                webViewLockPaths.add("$dataDir/app_hws_webview$suffix/webview_data.lock")
            }
        }

        for (path in webViewLockPaths) {
            val lockFile = File(path)
            if (lockFile.exists()) {
                // 找到文件锁文件，尝试加锁
                LogUtils.logDebugTagged("WebViewDataDirHandler", "找到文件锁文件：$path")

                tryLockFile(lockFile)

                // Only the first existing path is handled, taken in HashSet iteration order, which
                // is not the order the paths were added.
                break
            }
        }
        // Returns true once the suffix is set, whether or not a lock file was found or locked.
        return true
    }

    /**
     * 启用“每个进程单独的模式”。
     * 9.0 以下无需处理，直接返回 true
     */
    fun enableMultiProcessDataDir2(aggressive: Boolean): Boolean {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) return true
        return try {
            if (!aggressive)
                setDataDirSuffix()
            else
                enableAggressiveDataDir()
        } catch (e: Throwable) {
            LogUtils.logErrorWithThrowable("unexpected error on enableMultiProcessDataDir($aggressive)", e)
            false
        }
    }
}
