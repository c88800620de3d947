/*
 * Turns each log call into one line and hands it to a printer. log fills the message's
 * placeholders from its args and appends any throwable's stack trace. print then adds the time,
 * the thread and the tag. Each subclass picks its printer again on every line, so Builder follows
 * Logz.getDebug as it changes.
 */
package com.dorvinia.cylavik.lzlogan.base

import android.os.Looper
import android.util.Log
import com.dianping.logan.Logan
import com.dorvinia.cylavik.lzlogan.Logz
import com.dorvinia.cylavik.lzlogan.common.LogzConvert
import com.dorvinia.cylavik.lzlogan.tree.DebugPrinter
import com.dorvinia.cylavik.lzlogan.tree.Forest
import com.dorvinia.cylavik.lzlogan.tree.ITree
import com.dorvinia.cylavik.lzlogan.tree.Printer

/**
 * The trees that Logz.tag hands out: [Builder] once Logz is initialised (logcat while debugging,
 * and the Logan log file), [UnInitBuilder] before (logcat only).
 */
abstract class Logger : ITree {

    private var tag: String = "Lizhi_Logz"

    fun setTag(tag: String?): ITree {
        // A null or empty tag leaves the current one, so setTag("") keeps "Lizhi_Logz".
        if (!tag.isNullOrEmpty()) {
            this.tag = tag
        }
        return this
    }

    override fun getTag(): String = tag

    protected abstract fun printer(): Printer

    override fun log(level: Int, throwable: Throwable?, message: String?, args: Array<out Any?>) {
        var msg = if (message != null && args.isNotEmpty()) {
            // A format string that does not fit its args, such as "%d" with "x", makes
            // String.format throw, so the raw message is logged instead.
            try {
                String.format(message, *args)
            } catch (e: Exception) {
                message
            }
        } else {
            message ?: ""
        }
        if (throwable != null) {
            // The stack trace follows the message on its own line, or stands alone when the
            // message is empty.
            msg = if (msg.isEmpty()) Log.getStackTraceString(throwable) else msg + "\n" + Log.getStackTraceString(throwable)
        }
        print(level, msg)
    }

    override fun log(level: Int, message: String?, args: Array<out Any?>) {
        log(level, null, message, args)
    }

    override fun log(level: Int, any: Any?) {
        print(level, LogzConvert.objectToString(any))
    }

    private fun print(level: Int, msg: String) {
        val thread = Thread.currentThread()
        printer().printLog(
            level, System.currentTimeMillis(), Looper.getMainLooper()?.thread == thread,
            thread.id, thread.name, tag, msg
        )
    }

    /** writes to the Logan log file, and to logcat while Logz is in debug */
    class Builder : Logger() {
        /**
         * This is evaluated for every line, so turning Logz debug on or off changes the next
         * line's outputs.
         */
        override fun printer(): Printer = if (Logz.getDebug()) Forest(DebugPrinter(), FilePrinter) else FilePrinter
    }

    /** before Logz.init: logcat only */
    class UnInitBuilder : Logger() {
        override fun printer(): Printer = DebugPrinter()
    }

    private object FilePrinter : Printer {
        override fun printLog(priority: Int, timeStamp: Long, inMainThread: Boolean, threadId: Long, threadName: String, tag: String, msg: String) {
            // Each line reads as timestamp [thread name, with * when it is the main thread] tag:
            // message. The priority is passed to Logan as the second argument.
            Logan.w("$timeStamp [$threadName${if (inMainThread) "*" else ""}] $tag: $msg", priority)
        }
    }
}
