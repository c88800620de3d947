/*
 * Reports whether another process whose command line equals this app's package name is running, by
 * listing /proc and reading each numeric entry's cmdline. isMainProcessAlive caches the answer for
 * 30 seconds in two volatile fields. A missing package name, an unlistable /proc or an exception
 * during the scan all give true.
 */
package com.zalnera.base.utils

import android.os.Process

import androidx.compose.runtime.internal.StabilityInferred

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext

import java.io.File

/**
 * 主进程存活检测
 *
 * 扫描 /proc 目录查找与主进程同名的其他进程。
 * 结果缓存 30 秒。如果检测异常，默认返回 true（视为存活）。
 */
@StabilityInferred(parameters = 0)
object MainProcessAliveDetector {
    private const val CACHE_DURATION_MS = 30_000L

    @Volatile private var lastCheckTime = 0L
    @Volatile private var lastAliveResult = true

    private fun scanForMainProcess(): Boolean {
        MethodTracer.i(53134)
        val currentPkg = ApplicationContext.getPackageName() ?: run {
            MethodTracer.o(53134)
            return true
        }
        val myPid = Process.myPid()

        val procDir = File("/proc")
        val pidDirs = procDir.list() ?: run {
            MethodTracer.o(53134)
            return true
        }
        for (dirName in pidDirs) {
            val pid = dirName.toIntOrNull() ?: continue
            // The own PID is skipped so the calling process never matches itself.
            if (pid == myPid) continue
            val procPkg = readProcessCmdline(pid) ?: continue
            // The comparison is exact, so a process named like package:service does not match.
            if (procPkg == currentPkg) {
                MethodTracer.o(53134)
                return true
            }
        }

        MethodTracer.o(53134)
        return false
    }

    private fun readProcessCmdline(pid: Int): String? {
        MethodTracer.i(53135)
        val name = try {
            val file = File("/proc/$pid/cmdline")
            val bytes = file.readBytes()
            // Only the text before the first NUL byte is used: bytes "com.a\0--x" give end 5 and
            // the name "com.a", and an empty file gives end 0 and null.
            val nullIdx = bytes.indexOf(0)
            val end = if (nullIdx != -1) nullIdx else bytes.size
            if (end == 0) null else String(bytes, 0, end, Charsets.UTF_8)
        } catch (e: Throwable) {
            null
        }
        MethodTracer.o(53135)
        return name
    }

    fun isMainProcessAlive(): Boolean {
        MethodTracer.i(53133)
        val now = System.currentTimeMillis()
        // A zero lastCheckTime means no scan has run yet; a scan at t=1000 is reused for calls up
        // to t=30999 and repeated at t=31000.
        if (lastCheckTime != 0L && now - lastCheckTime < CACHE_DURATION_MS) {
            val cached = lastAliveResult
            MethodTracer.o(53133)
            return cached
        }
        val result = try {
            scanForMainProcess()
        } catch (e: Throwable) {
            true
        }
        lastCheckTime = now
        lastAliveResult = result
        MethodTracer.o(53133)
        return result
    }
}
