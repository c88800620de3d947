/*
 * Wraps Logz with a fixed tag and two switches: one for local output and one for reporting through
 * CommonRdsAnalysisManager. The plain d, e, i and w calls only log locally, and only when
 * enableLog is set. The er and ir calls go through logInternal, which formats and logs locally and
 * then, independently, passes the raw format and args to reportToRds. A failure while formatting
 * or logging locally is swallowed, so reporting still runs.
 */
package com.zalnera.common.log

import android.util.Log
import com.zalnera.common.buriedPoint.CommonRdsAnalysisManager
import com.dorvinia.cylavik.lzlogan.Logz

/**
 * 基准日志接口实现类
 * @param tag 日志过滤标签
 * @property enableLog 是否启用日志输出，默认启用
 * @property enableRds 是否启用 RDS 数据上报，默认启用
 */
class BasicLogImpl(
    private val tag: String,
    private val enableLog: Boolean = true,
    private val enableRds: Boolean = true
) : IBasicLogContract {

    /**
     * 统一的内部日志处理方法
     * @param level 日志等级 (info / error)
     * @param logTag 日志标签，用于过滤
     * @param methodName 快捷方法名（如 "onCreate"）
     * @param format 日志格式化字符串或完整日志信息体（当 args 为空时）
     * @param args 日志格式化参数
     */
    private fun logInternal(
        level: Int,
        logTag: String,
        methodName: String,
        format: String?,
        vararg args: Any?
    ) {
        // 1. 本地日志输出
        if (enableLog) {
            try {
                // With no args, a non-null format is used verbatim, so a stray "%" cannot throw.
                // Otherwise "id=%d" with 5 gives "id=5", and a null format becomes "". A mismatch
                // such as "%d" with a string throws and is caught below.
                val msg = if (args.isEmpty() && format != null) format else String.format(format ?: "", *args)
                // For logTag "tag_x" and method "onCreate", this gives "tag_x-onCreate, id=5".
                val fullMsg = "$logTag-$methodName, $msg"

                // Other levels produce no local output; only ERROR and INFO arrive here, from er
                // and ir.
                when (level) {
                    Log.INFO -> {
                        Logz.tag(logTag).i(fullMsg)
                    }

                    Log.ERROR -> {
                        Logz.tag(logTag).e(fullMsg)
                    }
                }
            } catch (e: Throwable) {
                // 本地日志输出失败，不影响 RDS 上报
            }
        }

        // 2. RDS 数据上报（独立于本地日志）
        if (enableRds) {
            // Receives the unformatted inputs, so reporting is unaffected by a local formatting
            // failure or by enableLog being off.
            reportToRds(level, methodName, format, *args)
        }
    }

    /**
     * RDS 数据上报
     * 仅在 level == info 或 level == error 且 enableRds == true 时触发
     * @param level 日志等级
     * @param methodName 方法名
     * @param format 消息格式
     * @param args 消息参数
     */
    private fun reportToRds(
        level: Int,
        methodName: String,
        format: String?,
        vararg args: Any?
    ) {
        if (!enableRds) return
        if (level == Log.INFO || level == Log.ERROR) {
            // Reports under the constructor tag rather than logTag; the two are equal for every
            // shown call.
            CommonRdsAnalysisManager
                .get()
                .postAnalysisEvent(tag, methodName, format, false, *args)
        }
    }

    /**
     * 快速检查本地日志是否启用
     */
    fun isLogEnabled(): Boolean = enableLog

    /**
     * These overloads never report; the vararg versions hand msg and args to Logz unformatted.
     */
    override fun d(msg: String?) {
        if (enableLog) {
            Logz.tag(tag).d(msg)
        }
    }

    override fun e(msg: String?) {
        if (enableLog) {
            Logz.tag(tag).e(msg)
        }
    }

    override fun er(methodName: String, format: String?, vararg args: Any?) {
        logInternal(Log.ERROR, tag, methodName, format, *args)
    }

    override fun i(msg: String?) {
        if (enableLog) {
            Logz.tag(tag).i(msg)
        }
    }

    override fun ir(methodName: String, format: String?, vararg args: Any?) {
        logInternal(Log.INFO, tag, methodName, format, *args)
    }

    override fun w(msg: String?) {
        if (enableLog) {
            Logz.tag(tag).w(msg)
        }
    }

    override fun d(msg: String?, vararg args: Any?) {
        if (enableLog) {
            Logz.tag(tag).d(msg, *args)
        }
    }

    override fun e(msg: String?, vararg args: Any?) {
        if (enableLog) {
            Logz.tag(tag).e(msg, *args)
        }
    }

    override fun i(msg: String?, vararg args: Any?) {
        if (enableLog) {
            Logz.tag(tag).i(msg, *args)
        }
    }

    override fun w(msg: String?, vararg args: Any?) {
        if (enableLog) {
            Logz.tag(tag).w(msg, *args)
        }
    }

    override fun e(t: Throwable?, message: String?, vararg args: Any?) {
        if (enableLog) {
            Logz.tag(tag).e(t, message, *args)
        }
    }
}
