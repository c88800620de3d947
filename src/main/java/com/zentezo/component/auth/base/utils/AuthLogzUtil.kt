/*
 * Routes auth log lines to Logger.Companion.out at debug, info, warn or error level, prefixing
 * every tag with "AuthKit:". Overloads take a tag, a message and a throwable in various
 * combinations. The throwable-only forms differ in what message they send, as noted on each.
 */
package com.zentezo.component.auth.base.utils

import android.util.Log
import com.zentezo.component.basetool.common.Logger
import com.zentezo.component.tekiapm.tracer.block.MethodTracer

internal object AuthLogzUtil {

    /**
     * The caller's tag is appended directly, so tag "Login" becomes "AuthKit:Login"; overloads
     * without a tag log under "AuthKit:" alone.
     */
    private const val TAG = "AuthKit:"

    /**
     * The logger is looked up on every call rather than cached, so whatever Logger.Companion.out
     * holds at that moment receives the line.
     */
    private fun getLogger(): Logger {
        MethodTracer.i(107564)
        val result = Logger.Companion.out
        MethodTracer.o(107564)
        return result
    }

    @JvmStatic
    fun logD(tag: String, t: Throwable?, message: String?) {
        MethodTracer.i(107576)
        getLogger().log(Log.DEBUG, TAG + tag, message, t)
        MethodTracer.o(107576)
    }

    @JvmStatic
    fun logE(tag: String, t: Throwable?, message: String?) {
        MethodTracer.i(107565)
        getLogger().log(Log.ERROR, TAG + tag, message, t)
        MethodTracer.o(107565)
    }

    @JvmStatic
    fun logI(tag: String, t: Throwable?, message: String?) {
        MethodTracer.i(107572)
        getLogger().log(Log.INFO, TAG + tag, message, t)
        MethodTracer.o(107572)
    }

    @JvmStatic
    fun logW(tag: String, t: Throwable?, message: String?) {
        MethodTracer.i(107580)
        getLogger().log(Log.WARN, TAG + tag, message, t)
        MethodTracer.o(107580)
    }

    @JvmStatic
    fun logD(tag: String, message: String?) {
        MethodTracer.i(107577)
        getLogger().log(Log.DEBUG, TAG + tag, message)
        MethodTracer.o(107577)
    }

    @JvmStatic
    fun logE(tag: String, message: String?) {
        MethodTracer.i(107566)
        getLogger().log(Log.ERROR, TAG + tag, message)
        MethodTracer.o(107566)
    }

    @JvmStatic
    fun logW(tag: String, message: String?) {
        MethodTracer.i(107581)
        getLogger().log(Log.WARN, TAG + tag, message)
        MethodTracer.o(107581)
    }

    fun logI(tag: String, message: String?) {
        MethodTracer.i(107574)
        getLogger().log(Log.INFO, TAG + tag, message)
        MethodTracer.o(107574)
    }

    @JvmStatic
    fun logD(tag: String, t: Throwable?) {
        MethodTracer.i(107578)
        // Delegates to the three-argument logD with a null message, so only the throwable carries
        // information.
        logD(tag, t, null)
        MethodTracer.o(107578)
    }

    @JvmStatic
    fun logE(message: String?) {
        MethodTracer.i(107567)
        getLogger().log(Log.ERROR, TAG, message)
        MethodTracer.o(107567)
    }

    @JvmStatic
    fun logI(tag: String, t: Throwable?) {
        MethodTracer.i(107575)
        // Sends an empty string as the message alongside the throwable; logW(tag, t) and logW(t)
        // do the same.
        getLogger().log(Log.INFO, TAG + tag, "", t)
        MethodTracer.o(107575)
    }

    @JvmStatic
    fun logW(tag: String, t: Throwable?) {
        MethodTracer.i(107582)
        getLogger().log(Log.WARN, TAG + tag, "", t)
        MethodTracer.o(107582)
    }

    @JvmStatic
    fun logD(message: String) {
        MethodTracer.i(107579)
        getLogger().log(Log.DEBUG, TAG, message)
        MethodTracer.o(107579)
    }

    @JvmStatic
    fun logE(tag: String, t: Throwable?) {
        MethodTracer.i(107568)
        // Unlike the other throwable forms, this one passes no throwable to the logger. t is
        // flattened to its toString text, or to "null" when t is null.
        getLogger().log(Log.ERROR, TAG + tag, "" + t)
        MethodTracer.o(107568)
    }

    @JvmStatic
    fun logW(t: Throwable?) {
        MethodTracer.i(107583)
        getLogger().log(Log.WARN, TAG, "", t)
        MethodTracer.o(107583)
    }

    @JvmStatic
    fun logE(t: Throwable?) {
        MethodTracer.i(107570)
        // Uses the throwable's own message, which is null when t or its message is null.
        getLogger().log(Log.ERROR, TAG, t?.message, t)
        MethodTracer.o(107570)
    }

    @JvmStatic
    fun logW(message: String) {
        MethodTracer.i(107584)
        getLogger().log(Log.WARN, TAG, message)
        MethodTracer.o(107584)
    }
}
