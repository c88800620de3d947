/*
 * Logging front that puts a shared prefix on every tag and forwards each call to Logger.out at a
 * fixed Android log level. The overloads differ only in level, in whether a sub-tag is joined
 * after a colon, and in whether the text is a message or a throwable's message.
 */
package com.zentezo.component.geetest.auth.utils

import android.util.Log
import com.zentezo.component.basetool.common.Logger
import com.zentezo.component.tekiapm.tracer.block.MethodTracer

internal object GTLogUtils {

    private const val commonTag = "GeeTest"

    /**
     * A getter rather than a stored value, so each log call uses whatever Logger.out holds at that
     * moment.
     */
    private val log: Logger
        get() {
            MethodTracer.i(103530)
            val out = Logger.out
            MethodTracer.o(103530)
            return out
        }

    fun verbose(tag: String, message: String?) {
        MethodTracer.i(103531)
        // A null message is logged as an empty string; tag "Init" gives commonTag followed by
        // ":Init".
        log.log(Log.VERBOSE, "$commonTag:$tag", message ?: "")
        MethodTracer.o(103531)
    }

    fun verbose(message: String?) {
        MethodTracer.i(103532)
        log.log(Log.VERBOSE, commonTag, message ?: "")
        MethodTracer.o(103532)
    }

    fun debug(tag: String, message: String?) {
        MethodTracer.i(103533)
        log.log(Log.DEBUG, "$commonTag:$tag", message ?: "")
        MethodTracer.o(103533)
    }

    fun debug(message: String?) {
        MethodTracer.i(103534)
        log.log(Log.DEBUG, commonTag, message ?: "")
        MethodTracer.o(103534)
    }

    fun info(tag: String, message: String?) {
        MethodTracer.i(103535)
        log.log(Log.INFO, "$commonTag:$tag", message ?: "")
        MethodTracer.o(103535)
    }

    fun info(message: String?) {
        MethodTracer.i(103536)
        log.log(Log.INFO, commonTag, message ?: "")
        MethodTracer.o(103536)
    }

    fun warn(tag: String, message: String?) {
        MethodTracer.i(103537)
        log.log(Log.WARN, "$commonTag:$tag", message ?: "")
        MethodTracer.o(103537)
    }

    fun warn(message: String?) {
        MethodTracer.i(103538)
        log.log(Log.WARN, "$commonTag:", message ?: "")
        MethodTracer.o(103538)
    }

    fun error(tag: String? = "", message: String?) {
        MethodTracer.i(103539)
        log.log(Log.ERROR, "$commonTag:$tag", message ?: "")
        MethodTracer.o(103539)
    }

    fun error(tag: String? = "", throwable: Throwable?) {
        MethodTracer.i(103542)
        // Only the throwable's message is logged, not its stack trace; a null throwable or a null
        // message logs an empty string.
        log.log(Log.ERROR, "$commonTag:$tag", throwable?.message ?: "")
        MethodTracer.o(103542)
    }

    fun error(message: String?) {
        MethodTracer.i(103541)
        log.log(Log.ERROR, commonTag, message ?: "")
        MethodTracer.o(103541)
    }

    fun error(throwable: Throwable?) {
        MethodTracer.i(103544)
        log.log(Log.ERROR, "$commonTag:", throwable?.message ?: "")
        MethodTracer.o(103544)
    }
}
