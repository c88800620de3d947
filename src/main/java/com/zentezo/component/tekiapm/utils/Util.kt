/*
 * Top-level helpers for an APM component: a cached check of whether the build enabled the tool, a
 * shell-command runner, Gson-based JSON conversion, process and foreground queries, and device and
 * memory probes that read /proc and StatFs. isRooted runs exec to inspect su binaries and caches
 * its answer in a top-level variable, as assertGradleExtensionEnable does with enableTekiApm.
 * getDeviceInfo gathers the root flag, ROM string, raw /proc status text, brand and session start
 * time into one map. The meminfo field getters share getFieldFromMeminfo, which throws IOException
 * that they turn into null.
 */
package com.zentezo.component.tekiapm.utils

import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Environment
import android.os.StatFs
import android.text.TextUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.zentezo.component.basetool.common.AppStateWatcher
import com.zentezo.component.basetool.common.ProcessUtil
import com.zentezo.component.tekiapm.TekiApm
import com.zentezo.component.tekiapm.logger.ApmLog
import java.io.BufferedReader
import java.io.File
import java.io.FileReader
import java.io.IOException
import java.io.InputStreamReader
import java.lang.reflect.Type
import java.util.regex.Pattern

private const val UNKNOWN_NET_TYPE = "未知"

private const val UNKNOWN_OS_VERSION = "未知"

var enableTekiApm: Boolean? = null

/**
 * Returns the cached value once set; otherwise reads the integer resource named enableTekiApm,
 * where only 1 enables. If the resource is absent, getIdentifier gives 0 and getInteger throws, so
 * the catch caches true and the tool stays enabled by default.
 */
fun assertGradleExtensionEnable(context: Context): Boolean {
    return enableTekiApm ?: try {
        val resId = context.resources.getIdentifier(
            "enableTekiApm",
            "integer",
            context.packageName
        )
        enableTekiApm = (context.resources.getInteger(resId) == 1).apply {
            if (!this) {
                ApmLog.w("TekiApm", "配置 apm 不启动，返回")
            }
        }
        enableTekiApm!!
    } catch (e: Exception) {
        enableTekiApm = true
        true
    }
}

/**
 * Reads only stdout and joins lines with no separator, so output "a\nb" becomes "ab". On any
 * exception it returns whatever was read so far, possibly "".
 */
fun exec(exec: Array<String>): String {
    var result: String? = ""
    val builder = ProcessBuilder(*exec)
    try {
        val process = builder.start()
        val inputStream = BufferedReader(InputStreamReader(process.inputStream))
        var line: String?
        while (inputStream.readLine().also { line = it } != null) {
            result += line
        }
        process.inputStream.close()
        process.destroy()
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return result!!
}

val gson by lazy {
    Gson()
}

/**
 * The reified T lets TypeToken capture the full generic type, such as List<Foo>, which a plain
 * class reference would lose. Parse errors are logged and give null.
 */
inline fun <reified T> String.fromJson(): T? {
    return try {
        val typeToken: Type = object : TypeToken<T>() {}.type
        gson.fromJson(this, typeToken)
    } catch (e: Exception) {
        ApmLog.e("TekiAPM", "fromJson error", e)
        null
    }
}

/**
 * A serialization failure is logged and yields an empty string rather than throwing.
 */
inline fun Any.toJson(): String {
    return try {
        gson.toJson(this)
    } catch (e: Exception) {
        ApmLog.e("TekiApm", "toJson error", e)
        ""
    }
}

/**
 * Falls back to applicationContext when this is an Activity or Service context; null only if
 * neither is an Application.
 */
fun Context.getApplication(): Application? {
    if (this is Application) {
        return this
    }
    val applicationContext = applicationContext
    return if (applicationContext is Application) {
        applicationContext
    } else {
        null
    }
}

fun Context.getCurrProcessName(): String {
    // API 28 and up has a static Application.getProcessName(); older versions go through
    // ProcessUtil.
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        Application.getProcessName()
    } else {
        ProcessUtil.getCurrProcessName(this)
    }
}

fun Context.isInMainProcess(): Boolean {
    // Android's default process name is the package name, and secondary processes get names such
    // as "pkg:remote", so only the default process matches.
    return getCurrProcessName() == packageName
}

/**
 * An unknown state (null) counts as background.
 */
fun isForeground(): Boolean = AppStateWatcher.isForeground ?: false

/**
 * 检查 su 是否存在且属于 root，结果会被缓存
 */
fun isRooted(): Boolean {
    // Only the first existing su path is inspected, and its result is cached. For example,
    // "-rwsr-xr-x root root ... su" has "root" at index 11 and last at 16. The indexes differ, so
    // the file is owned by root and the result is true.
    return isRooted ?: try {
        val su = "su"
        val locations = arrayOf(
            "/system/xbin/",
            "/system/bin/",
            "/system/sbin/",
            "/sbin/",
            "/vendor/bin/",
            "/su/bin/"
        )
        for (location in locations) {
            if (File(location + su).exists()) {
                val rootResult = exec(arrayOf("ls", "-l", location + su))
                // With no "root" both indexes are -1 and with one occurrence they are equal, so at
                // least two occurrences are needed.
                isRooted = !TextUtils.isEmpty(rootResult) && rootResult.indexOf("root") != rootResult.lastIndexOf("root")
                return isRooted!!
            }
        }
        isRooted = false
        false
    } catch (e: Exception) {
        e.printStackTrace()
        isRooted = false
        false
    }
}

/**
 * Null means not yet computed; isRooted() sets it on first call.
 */
var isRooted: Boolean? = null

fun getDeviceInfo(): MutableMap<String, Any?> {
    val map: MutableMap<String, Any?> = HashMap()
    map["root"] = isRooted()
    map["rom"] = getRom()
    map["sence_data"] = getProcessStatus()
    map["brand"] = Build.BRAND
    map["start_t"] = TekiApm.apmSession.startTime
    return map
}

fun getRom(): String {
    return Build.DISPLAY
}

/**
 * 获取APP当前运行状态数据，有 CPU，线程数等
 */
fun getProcessStatus(): String {
    return try {
        // Reads the calling process's own status file; any failure yields the text "unknown".
        File("/proc/${android.os.Process.myPid()}/status").readText()
    } catch (e: Exception) {
        "unknown"
    }
}

/**
 * 获取总ROM大小,单位是-M
 */
fun getRomTotalSize(): Long {
    val path: File = Environment.getDataDirectory()
    val stat = StatFs(path.path)
    val blockSize: Long = stat.blockSizeLong
    val totalBlocks: Long = stat.blockCountLong
    // Converts bytes to MB, for example 4096-byte blocks × 16,000,000 = 65,536,000,000 bytes →
    // 62500.
    return (blockSize * totalBlocks / 1024.0 / 1024.0).toLong()
}

/**
 * 获取SD卡总大小,单位是-byte
 */
fun getSDTotalSize(): Long {
    val path: File = Environment.getExternalStorageDirectory()
    val stat = StatFs(path.path)
    val blockSize = stat.blockSizeLong
    val totalBlocks = stat.blockCountLong
    // Unlike getRomTotalSize, this returns bytes, not MB.
    return blockSize * totalBlocks
}

/**
 * 获取Ram的总大小,单位是-M
 */
fun getRamSize(): Long {
    var inputStream: FileReader? = null
    var bufferedReader: BufferedReader? = null
    return try {
        inputStream = FileReader("/proc/meminfo")
        bufferedReader = BufferedReader(inputStream, 8192)
        // Only the first line is read, which in /proc/meminfo is MemTotal. "MemTotal:  3809036 kB"
        // splits to "3809036 kB", and dropping "kb" gives 3809036 / 1024 = 3719 MB.
        val line = bufferedReader.readLine()
        val arrayOfString = line.split(":\\s+".toRegex(), limit = 2).toTypedArray()
        if (arrayOfString.isNotEmpty()) {
            val str = arrayOfString[1].lowercase()
            val replaceStr = str.replace("kb", "")
            (replaceStr.trim { it <= ' ' }.toLong()) / 1024
        } else {
            0
        }
    } catch (ioException: IOException) {
        -2 /** 读取出错  */
    } finally {
        // Close errors are ignored so the computed value is still returned.
        try {
            bufferedReader?.close()
            inputStream?.close()
        } catch (e: IOException) {
        }
    }
}

/**
 * Returns every line in order; an IOException partway returns the lines read so far, possibly
 * none.
 */
fun getMemInfo(): List<String> {
    val list = mutableListOf<String>()
    try {
        BufferedReader(FileReader("/proc/meminfo")).use { reader ->
            var str: String?
            while (reader.readLine().also {
                    str = it
                } != null) {
                str?.let { list.add(it) }
            }
        }
    } catch (e: IOException) {
        e.printStackTrace()
    }
    return list
}

/**
 * The value keeps its unit, for example "1234567 kB".
 */
fun getMemAvailable(): String? {
    return try {
        getFieldFromMeminfo("MemAvailable")
    } catch (e: IOException) {
        e.printStackTrace()
        null
    }
}

fun getMemTotal(): String? {
    return try {
        getFieldFromMeminfo("MemTotal")
    } catch (e: IOException) {
        e.printStackTrace()
        null
    }
}

@Throws(IOException::class)
fun getFieldFromMeminfo(field: String): String? {
    val reader = BufferedReader(FileReader("/proc/meminfo"))
    // matches() must cover the whole line, so "MemTotal" matches only a line starting exactly with
    // it. The captured group is everything after the colon and spaces.
    val pattern = Pattern.compile("$field\\s*:\\s*(.*)")
    // use closes the reader even on the early return from inside the loop.
    reader.use { bufferedReader ->
        var line: String?
        while (bufferedReader.readLine().also { line = it } != null) {
            val matcher = pattern.matcher(line!!)
            if (matcher.matches()) {
                return matcher.group(1)
            }
        }
        // field was not found, so return null
        return null
    }
}
