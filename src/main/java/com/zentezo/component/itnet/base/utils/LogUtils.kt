/*
 * Routes ITNet log calls to the shared Logger.out instance, prefixing every tag with "ITNet:" and
 * mapping each method to an android.util.Log priority. getLog reads Logger.out on every call
 * instead of caching it, so whatever Logger.out holds at call time receives the message. The
 * overloads that take a throwable pass the exception along. error(tag, throwable) delegates to the
 * three-argument error with an empty message.
 */
package com.zentezo.component.itnet.base.utils

import android.util.Log

import com.zentezo.component.basetool.common.Logger
import com.zentezo.component.tekiapm.tracer.block.MethodTracer

import kotlin.jvm.JvmStatic

object LogUtils {
    /**
     * Prepended by plain concatenation, so tag "Rds" becomes "ITNet:Rds"; no separator is added
     * after the colon.
     */
    private const val PUBLIC_TAG = "ITNet:"

    @JvmStatic
    fun verbose(tag: String, message: String?) {
        MethodTracer.i(79933)
        getLog().log(Log.VERBOSE, PUBLIC_TAG + tag, message)
        MethodTracer.o(79933)
    }

    @JvmStatic
    fun debug(tag: String, message: String?) {
        MethodTracer.i(79935)
        getLog().log(Log.DEBUG, PUBLIC_TAG + tag, message)
        MethodTracer.o(79935)
    }

    @JvmStatic
    fun info(tag: String, message: String?) {
        MethodTracer.i(79936)
        getLog().log(Log.INFO, PUBLIC_TAG + tag, message)
        MethodTracer.o(79936)
    }

    @JvmStatic
    fun warn(tag: String, message: String?) {
        MethodTracer.i(79937)
        getLog().log(Log.WARN, PUBLIC_TAG + tag, message)
        MethodTracer.o(79937)
    }

    @JvmStatic
    fun error(tag: String, message: String?) {
        MethodTracer.i(79939)
        getLog().log(Log.ERROR, PUBLIC_TAG + tag, message)
        MethodTracer.o(79939)
    }

    @JvmStatic
    fun error(tag: String, throwable: Throwable?) {
        MethodTracer.i(79940)
        error(tag, "", throwable)
        MethodTracer.o(79940)
    }

    @JvmStatic
    fun warn(tag: String, message: String?, throwable: Throwable?) {
        MethodTracer.i(79938)
        getLog().log(Log.WARN, PUBLIC_TAG + tag, message, throwable)
        MethodTracer.o(79938)
    }

    @JvmStatic
    fun error(tag: String, msg: String, throwable: Throwable?) {
        MethodTracer.i(79941)
        getLog().log(Log.ERROR, PUBLIC_TAG + tag, msg, throwable)
        MethodTracer.o(79941)
    }

    private fun getLog(): Logger {
        MethodTracer.i(79930)
        val out = Logger.out
        MethodTracer.o(79930)
        return out
    }
}
