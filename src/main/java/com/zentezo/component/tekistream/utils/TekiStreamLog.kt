/*
 * Routes stream log messages at four levels to Logger.out, all under one fixed tag, folding the
 * caller's tag and the current thread into the message text.
 */
package com.zentezo.component.tekistream.utils

import android.util.Log
import com.zentezo.component.basetool.common.Logger

/**
 * Log output management tool
 */
object TekiStreamLog {

    /**
     * Fixed tag for every entry; the caller's tag becomes a message prefix instead.
     */
    private const val TAG = "TekiPlayer"

    /**
     * Debug level output
     */
    @JvmStatic
    fun d(tag: String, msg: String) {
        // Only debug output also appends the numeric thread id after the thread name.
        Logger.out.log(
            logLevel = Log.DEBUG,
            tag = TAG,
            message = "$tag: $msg on Thread:${Thread.currentThread().name} ${Thread.currentThread().id}"
        )
    }

    /**
     * Information level output
     */
    @JvmStatic
    fun i(tag: String, msg: String) {
        Logger.out.log(
            logLevel = Log.INFO,
            tag = TAG,
            message = "$tag: $msg on Thread:${Thread.currentThread().name}"
        )
    }

    /**
     * Warning level output
     */
    @JvmStatic
    fun w(tag: String, msg: String) {
        Logger.out.log(
            logLevel = Log.WARN,
            tag = TAG,
            message = "$tag: $msg Thread:${Thread.currentThread().name}"
        )
    }

    /**
     * Error level output
     */
    @JvmStatic
    fun e(tag: String, msg: String, exception: Throwable? = null) {
        // The optional throwable is passed through as tr; null logs the message alone.
        Logger.out.log(
            logLevel = Log.ERROR,
            tag = TAG,
            message = "$tag: $msg Thread:${Thread.currentThread().name}",
            tr = exception
        )
    }
}
