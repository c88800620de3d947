/*
 * Defines the logging contract and a global entry point whose sink, out, can be replaced at
 * runtime. Before a sink is assigned, out is a fallback that writes each message to Android's log
 * and queues it. Assigning out replays the queue into the new sink in order and clears it. The d,
 * i, w and e helpers all route through out.
 */
package com.zentezo.component.basetool.common

import android.util.Log
import java.io.PrintWriter
import java.io.StringWriter
import java.net.UnknownHostException
import java.util.LinkedList

interface Logger {
    companion object {
        const val VERBOSE = 2
        const val DEBUG = 3
        const val INFO = 4
        const val WARN = 5
        const val ERROR = 6
        const val ASSERT = 7

        /**
         * Queued entries of level, tag and message; this list is also the lock shared by the
         * fallback and the out setter.
         */
        private val logList by lazy { LinkedList<Triple<Int, String, String?>>() }

        // Prints and buffers logs until a real logger is assigned to out
        private val backLogger: Logger = @Suppress("unused")
        object : ExtraLogger {
            override fun log(
                tenant: String,
                logLevel: Int,
                tag: String,
                message: String?
            ) {
                // The fallback folds the tenant into the tag, e.g. tenant "pay" and tag "Net"
                // become "pay:Net".
                log(logLevel, "$tenant:$tag", message)
            }

            override fun log(logLevel: Int, tag: String, message: String?) {
                synchronized(logList) {
                    // Checked under the lock because the fallback can still be reached after out
                    // is replaced; in that case it forwards rather than queues.
                    if (out === this) {
                        Log.println(logLevel, "logz初始化前日志：$tag", message ?: "")
                        logList.add(Triple(logLevel, tag, message))
                    } else {
                        out.log(logLevel, tag, message)
                    }
                }
            }
        }

        var out: Logger = backLogger
            set(value) {
                field = value
                synchronized(logList) {
                    logList.forEach {
                        value.log(it.first, it.second, it.third)
                    }
                    logList.clear()
                }
            }

        fun d(tag: String, message: String?) = out.log(DEBUG, tag, message)

        fun i(tag: String, message: String?) = out.log(INFO, tag, message)

        fun w(tag: String, message: String?) = out.log(WARN, tag, message)

        fun e(tag: String, message: String?) = out.log(ERROR, tag, message)

        fun newInDependLogger(name: String): Logger {
            return InDependLogger(name)
        }

        /**
         * Returns "" for null, "UnknownHost" if the throwable or any cause in its chain is an
         * UnknownHostException, and otherwise the full printed stack trace.
         */
        private fun getStackTraceString(tr: Throwable?): String {
            if (tr == null) {
                return ""
            }
            var t: Throwable? = tr
            while (t != null) {
                if (t is UnknownHostException) {
                    return "UnknownHost"
                }
                t = t.cause
            }

            val sw = StringWriter()
            val pw = PrintWriter(sw)
            tr.printStackTrace(pw)
            pw.flush()
            return sw.toString()
        }
    }

    fun log(logLevel: Int, tag: String, message: String?)
    fun log(logLevel: Int, tag: String, message: String?, tr: Throwable?) {
        val newMsg = "${message ?: ""} \n ${Log.getStackTraceString(tr)}"
        log(logLevel, tag, newMsg)
    }
}
