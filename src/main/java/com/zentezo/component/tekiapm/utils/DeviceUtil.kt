package com.zentezo.component.tekiapm.utils

import android.app.ActivityManager
import android.content.Context
import android.os.Environment
import android.os.StatFs

internal object DeviceUtil {

    fun getAppMemoryInfo(context: Context): ActivityManager.MemoryInfo {
        val memoryInfo = ActivityManager.MemoryInfo()
        (context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).getMemoryInfo(memoryInfo)
        return memoryInfo
    }

    /**
     * Size of the data partition in bytes.
     */
    fun getDiskTotalSpace(context: Context): Long {
        return StatFs(Environment.getDataDirectory().path).totalBytes
    }

    fun getWidthPixel(context: Context): Int {
        return context.resources.displayMetrics.widthPixels
    }
}
