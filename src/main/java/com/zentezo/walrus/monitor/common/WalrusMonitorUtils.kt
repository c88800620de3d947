/*
 * Helpers for checking whether the caller is on the main looper's thread, for posting runnables to
 * that thread, and for Gson serialization.
 */
package com.zentezo.walrus.monitor.common

import android.os.Handler
import android.os.Looper

import com.google.gson.Gson

object WalrusMonitorUtils {

    private val mainHandler: Handler by lazy { Handler(Looper.getMainLooper()) }

    val isMainThread: Boolean get() = Thread.currentThread() == Looper.getMainLooper().thread

    fun runOnMainThread(runnable: Runnable) {
        mainHandler.post(runnable)
    }

    /**
     * Builds a new Gson instance on every call.
     */
    fun toJson(any: Any): String = Gson().toJson(any)
}
