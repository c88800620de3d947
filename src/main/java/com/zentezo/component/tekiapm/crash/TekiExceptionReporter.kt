/*
 * Turns exceptions and error messages from ExceptionReporter.Reporter into APM events. Each call
 * captures its arguments and posts a task to tekiApmHandler. That task merges device info with the
 * page, time, uuid, CPU, free memory, disk space and thread details into one map, then sends it
 * through ApmReporter.report under one event name. The two methods differ only in that
 * reportErrorMsg adds errMsg as custom_key and accepts a null exception.
 */
package com.zentezo.component.tekiapm.crash

import android.content.Context
import android.util.Log

import com.zentezo.component.basetool.common.ExceptionReporter
import com.zentezo.component.tekiapm.TekiApm
import com.zentezo.component.tekiapm.report.ApmReporter
import com.zentezo.component.tekiapm.utils.DeviceUtil
import com.zentezo.component.tekiapm.utils.getDeviceInfo
import com.zentezo.component.tekiapm.utils.tekiApmHandler
import com.zentezo.component.tekiapm.utils.toJson

/**
 * The context is optional and only used to read free memory, so a null context leaves mem_remain
 * null.
 */
class TekiExceptionReporter(val context: Context?) : ExceptionReporter.Reporter {

    companion object {
        const val TAG = "ExceptionReporter"
    }

    override fun reportException(
        time: Long,
        page: String?,
        foreground: Boolean,
        libName: String,
        moduleName: String?,
        threadName: String,
        exception: Throwable,
        customInfo: Map<String, String>?,
    ) {
        tekiApmHandler.post {
            val microInfo = HashMap<String, Any?>().apply {
                // Device info is added first, so any of its keys that match the keys put below are
                // overwritten by the call's own values.
                putAll(getDeviceInfo())
                put("page", page)
                put("exception_time", time)
                put("uuid", TekiApm.getUuid())
                put("cpu_rate", DeviceUtil.getAppCpuRate().toInt())
                put("mem_remain", context?.let { DeviceUtil.getMemFree(it) })
                put("disk_space", DeviceUtil.getDiskRemainSpace())
                put("foreground", foreground)
                put("library_name", libName)
                put("module_name", moduleName)
                put("thread_name", threadName)
                // customInfo is stored as a JSON string, and a null map stores null.
                put("custom_info", customInfo?.toJson())
                put("error_stack", Log.getStackTraceString(exception))
            }
            ApmReporter.report(TAG, "EVENT_INFRA_TEKI_APM_EXCEPTION", microInfo)
        }
    }

    override fun reportErrorMsg(
        time: Long,
        page: String?,
        foreground: Boolean,
        libName: String,
        moduleName: String?,
        threadName: String,
        errMsg: String,
        exception: Throwable?,
        customInfo: Map<String, String>?,
    ) {
        tekiApmHandler.post {
            val microInfo = HashMap<String, Any?>().apply {
                putAll(getDeviceInfo())
                put("page", page)
                put("exception_time", time)
                put("uuid", TekiApm.getUuid())
                put("cpu_rate", DeviceUtil.getAppCpuRate().toInt())
                put("mem_remain", context?.let { DeviceUtil.getMemFree(it) })
                put("disk_space", DeviceUtil.getDiskRemainSpace())
                put("foreground", foreground)
                put("library_name", libName)
                put("module_name", moduleName)
                put("thread_name", threadName)
                // The error message goes under custom_key, the only key this method adds over
                // reportException.
                put("custom_key", errMsg)
                put("custom_info", customInfo?.toJson())
                put("error_stack", Log.getStackTraceString(exception))
            }
            // Uses the same tag and event name as reportException, so both kinds arrive as one
            // event type and custom_key tells them apart.
            ApmReporter.report(TAG, "EVENT_INFRA_TEKI_APM_EXCEPTION", microInfo)
        }
    }
}
