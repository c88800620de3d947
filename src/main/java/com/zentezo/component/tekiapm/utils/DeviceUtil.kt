package com.zentezo.component.tekiapm.utils

import android.app.ActivityManager
import android.content.Context
import android.os.Environment
import android.os.StatFs
import android.os.Process
import android.os.SystemClock

internal object DeviceUtil {

    fun getAppMemoryInfo(context: Context): ActivityManager.MemoryInfo {
        val memoryInfo = ActivityManager.MemoryInfo()
        (context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).getMemoryInfo(memoryInfo)
        return memoryInfo
    }

    /**
     * Memory the system still has available, in bytes.
     */
    fun getMemFree(context: Context): Long = getAppMemoryInfo(context).availMem

    /**
     * Size of the data partition in bytes.
     */
    fun getDiskTotalSpace(context: Context): Long {
        return StatFs(Environment.getDataDirectory().path).totalBytes
    }

    /**
     * Free bytes of the data partition.
     */
    fun getDiskRemainSpace(): Long {
        return StatFs(Environment.getDataDirectory().path).availableBytes
    }

    /**
     * CPU use of this process since it started, in percent of all cores: its CPU time over the
     * wall time it has run, divided by the core count.
     */
    fun getAppCpuRate(): Float {
        val wallMs = SystemClock.elapsedRealtime() - Process.getStartElapsedRealtime()
        if (wallMs <= 0) return 0f
        val cores = Runtime.getRuntime().availableProcessors().coerceAtLeast(1)
        return Process.getElapsedCpuTime() * 100f / (wallMs * cores)
    }

    fun getWidthPixel(context: Context): Int {
        return context.resources.displayMetrics.widthPixels
    }
}
