/*
 * Keeps the app's processes from sharing one WebView data directory on Android 9 and later.
 * fixWebViewLock gives every non-main process a data directory suffix equal to its process name,
 * then collects the webview_data.lock paths this process may use. It passes the first existing
 * path to checkLockFile. If that file cannot be locked, it is deleted and recreated, and
 * handleLockOwner, only in the main process, reads the owner's pid and name from the file.
 */
package com.zalnera.common.utils

import android.app.Application
import android.os.Build
import android.os.Process
import android.webkit.WebView
import com.zentezo.component.basetool.common.ProcessUtil
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.dorvinia.cylavik.lzlogan.Logz
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext
import java.io.File
import java.io.IOException
import java.io.RandomAccessFile

/**
 * 修复WebView多进程crash bug
 */
object WebProcessUtils {
    // check and handle lock file
    private fun checkLockFile(file: File, base: Application) {
        MethodTracer.i(48613)
        runCatching {
            // try lock the file
            RandomAccessFile(file, "rw").use { fileOutputStream ->
                val channel = fileOutputStream.channel
                // tryLock does not block and returns null when another process holds the lock.
                // Success means the file is free, so the lock is released at once and nothing else
                // happens.
                val fileLock = channel.tryLock()
                if (fileLock == null) {
                    ensureLockFile(file, file.delete())
                    handleLockOwner(file, base)
                } else {
                    fileLock.close()
                }
            }
        }.onFailure {
            // This path runs when opening or locking throws. Only an existing file is deleted; for
            // a missing one, false is passed and no file is created.
            ensureLockFile(file, if (file.exists()) file.delete() else false)
            handleLockOwner(file, base)
        }

        MethodTracer.o(48613)
    }

    private fun ensureLockFile(file: File, isDelete: Boolean) {
        MethodTracer.i(48615)
        // The file is recreated only when the delete succeeded and the file is now gone, so a
        // failed delete leaves it untouched.
        if (isDelete && file.exists().not()) {
            try {
                file.createNewFile()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        MethodTracer.o(48615)
    }

    private fun handleLockOwner(file: File, base: Application) {
        // do nothing if current process is not main process
        MethodTracer.i(48614)
        // Non-main processes stop here; fixWebViewLock has already given them a suffix.
        if (ApplicationContext.isMainProcess()) {
            val lockFile = RandomAccessFile(file, "rw")
            runCatching {
                // The file is read as an int pid followed by a modified UTF-8 process name. Any
                // read error is caught by runCatching, and also still closes the file.
                val pid: Int = lockFile.readInt()
                val processName = lockFile.readUTF()
                val currProcessName = ProcessUtil.getCurrProcessName(base)
                val myPid = Process.myPid()
                Logz.tag("WebProcessUtils")
                    .i("try Lock fail: " + file.absolutePath + ",Current process " + currProcessName + " (pid " + myPid + "),lock owner " + processName + " (pid " + pid + ")")
                if (currProcessName == processName) {
                    // Example: a process named app with pid 1234 gets the suffix app_1234. This
                    // only takes effect if called before the process first uses WebView.
                    WebView.setDataDirectorySuffix(currProcessName + "_" + myPid)
                }
            }.also { lockFile.close() }
        }

        MethodTracer.o(48614)
    }


    fun fixWebViewLock(base: Application) {
        MethodTracer.i(48612)
        runCatching {
            // WebView.setDataDirectorySuffix exists only from API 28 (P), so older versions skip
            // everything.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                val webviewLockFilePathArr =
                    hashSetOf<String>() // webview_data.lock file lock by webview instance
                val currProcessName = ProcessUtil.getCurrProcessName(base)
                val dataDir = base.dataDir.absolutePath

                // handle for webview multi-process
                if (ApplicationContext.isMainProcess() == false) {
                    // Example: a process named app:web gets the lock path
                    // dataDir/app_webview_app:web/webview_data.lock.
                    WebView.setDataDirectorySuffix(currProcessName)
                    webviewLockFilePathArr.add("$dataDir/app_webview_$currProcessName/webview_data.lock")
                    if (RomUtils.isHuawei()) {
                        webviewLockFilePathArr.add("$dataDir/app_hws_webview_$currProcessName/webview_data.lock")
                    }
                } else {
                    // The main process checks both the unsuffixed directory and the one carrying
                    // its own name as suffix.
                    val processSuffix = "_" + ProcessUtil.getCurrProcessName(base)
                    webviewLockFilePathArr.addAll(
                        arrayListOf(
                            "$dataDir/app_webview/webview_data.lock",
                            "$dataDir/app_webview$processSuffix/webview_data.lock"
                        )
                    )
                    // When the RomUtils vendor check is true, lock files under the app_hws_webview
                    // directories are checked as well.
                    if (RomUtils.isHuawei()) {
                        webviewLockFilePathArr.addAll(
                            arrayListOf(
                                "$dataDir/app_hws_webview/webview_data.lock",
                                "$dataDir/app_hws_webview$processSuffix/webview_data.lock"
                            )
                        )
                    }
                }

                // check each webview_data.lock file
                for (filePath in webviewLockFilePathArr) {
                    val file = File(filePath)
                    if (file.exists()) {
                        checkLockFile(file, base)
                        break
                    }
                }
            }
        }.onFailure {
            // Any error is only printed, so application startup goes on.
            it.printStackTrace()
        }

        MethodTracer.o(48612)
    }
}
