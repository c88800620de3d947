/*
 * Collects device, app and timing details about a crash into a JSON object and writes that JSON's
 * text into a companion "_info" file created beside a tombstone path. A caller is expected to call
 * createInfoFile, then getRelateInfo (optionally extended with appendMetaDataToJson), then pass
 * the file and the JSON's toString() to writeRelateInfo. Failures in file creation and writing are
 * logged rather than thrown, so a crash report is never interrupted by them.
 */
package com.zentezo.component.tekiapm.crash.util

import android.content.Context
import android.os.Build
import com.zentezo.component.basetool.common.AppStateWatcher
import com.zentezo.component.tekiapm.TekiApm
import com.zentezo.component.tekiapm.crash.FileManager
import com.zentezo.component.tekiapm.crash.TKCrashTracer
import com.zentezo.component.tekiapm.logger.ApmLog
import com.zentezo.component.tekiapm.utils.AppInfoUtils
import com.zentezo.component.tekiapm.utils.DeviceUtil
import java.io.File
import java.io.RandomAccessFile
import java.util.Date
import java.util.UUID
import org.json.JSONObject

internal object RelateInfoUtil {

    /**
     * Alternative crash_source value; getRelateInfo itself always writes CRASH_SOURCE_LEGACY (0).
     */
    internal const val CRASH_SOURCE_HISTORICAL = 1
    private const val CRASH_SOURCE_LEGACY = 0

    const val TAG = "RelateInfoUtil"

    /**
     * The extra data is stored as a JSON string, not a nested object: {"a":"1"} ends up as
     * "meta_data":"{\"a\":\"1\"}", so readers must parse the value a second time.
     */
    fun appendMetaDataToJson(jsonObject: JSONObject, extraData: Map<String, String>) {
        val extraJsonObject = JSONObject()
        extraData.entries.forEach {
            extraJsonObject.put(it.key, it.value)
        }
        jsonObject.put("meta_data", extraJsonObject.toString())
    }

    /**
     * The file name is the tombstone path plus "_info", e.g. "/x/tomb_1" gives "/x/tomb_1_info";
     * any exception yields null after being logged.
     */
    fun createInfoFile(tombstoneFilePath: String): File? {
        return try {
            FileManager.getInstance().createLogFile("${tombstoneFilePath}_info")
        } catch (e: Exception) {
            ApmLog.error("tkcrash", "RelateInfoUtil create InfoFile failed", e)
            null
        }
    }

    fun getRelateInfo(
        context: Context?,
        startTime: Date,
        crashTime: Date,
        crashType: String,
    ): JSONObject {
        // 附加信息
        val map = JSONObject()
        val uuid = TekiApm.getUuid()
        map.put("uuid", uuid)
        ApmLog.i(TAG, "uuid: $uuid")
        // Removing the hyphens leaves a 32-character hex id.
        map.put("crash_id", UUID.randomUUID().toString().replace("-", ""))
        map.put("app_version", TKCrashTracer.appVersion)
        TKCrashTracer.appVersionCode?.let {
            // The key is omitted when the version code is null.
            map.put("crash_version_code", it.toString())
        }
        map.put("apm_session", TekiApm.getSessionId())
        map.put("root", Util.isRoot())
        map.put("rom", Build.DISPLAY)
        map.put("brand", Build.BRAND)
        // toInt drops any fractional part of the CPU rate.
        map.put("cpu_rate", DeviceUtil.getAppCpuRate().toInt())
        // mem_remain is only present when a Context is supplied.
        context?.apply {
            map.put("mem_remain", DeviceUtil.getMemFree(this))
        }
        map.put("disk_space", DeviceUtil.getDiskRemainSpace())
        // Both timestamps are epoch milliseconds from Date.time.
        map.put("start_t", startTime.time)
        map.put("crash_t", crashTime.time)
        map.put("foreground", AppStateWatcher.isForeground)
        map.put("page", AppInfoUtils.getTopActivityName())
        map.put("crash_type", crashType)
        map.put("crash_source", CRASH_SOURCE_LEGACY) // 作为是否是从兼容日志生成Crash的标记位
        return map
    }

    fun writeRelateInfo(infoFile: File, relateInfo: String) {
        var writer: RandomAccessFile? = null
        try {
            // Mode "rws" makes each write go synchronously to storage, content and metadata
            // together, so the bytes survive a process that dies right after.
            writer = RandomAccessFile(infoFile, "rws")
            // A blank string writes nothing, leaving the file as it was.
            if (relateInfo.isNotBlank()) {
                val byteToWrite = relateInfo.toByteArray(charset("UTF-8"))
                writer.write(byteToWrite)
            }
        } catch (e: Exception) {
            ApmLog.error(TAG, "JavaCrashHandler write info log file failed", e)
        } finally {
            // Errors from close are swallowed so cleanup can never throw out of this method.
            try {
                writer?.close()
            } catch (e: Exception) {
            }
        }
    }

}
