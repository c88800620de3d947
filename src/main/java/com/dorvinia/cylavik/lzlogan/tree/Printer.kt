package com.dorvinia.cylavik.lzlogan.tree

/**
 * One output of formatted log lines (logcat, the log file, ...).
 */
interface Printer {
    fun printLog(
        priority: Int,
        timeStamp: Long,
        inMainThread: Boolean,
        threadId: Long,
        threadName: String,
        tag: String,
        msg: String
    )
}
