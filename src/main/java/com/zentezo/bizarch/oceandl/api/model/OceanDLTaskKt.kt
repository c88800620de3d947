/*
 * Runs a callback on the Android main thread, at once when already there, otherwise by posting it
 * to the shared main-looper Handler.
 */
@file:JvmName("OceanDLTaskKt")

package com.zentezo.bizarch.oceandl.api.model

import android.os.Handler
import android.os.Looper

/**
 * 主线程Handler
 * 用于在主线程执行回调
 */
val mainHandler = Handler(Looper.getMainLooper())

/**
 * 在主线程执行回调
 * @param callback 要执行的回调代码块
 */
fun executeCallback(callback: () -> Unit) {
    // Posted callbacks run later, so values they read, such as task progress, may have changed
    // since posting.
    if (Looper.myLooper() == Looper.getMainLooper()) {
        // 当前已经在主线程，直接执行回调
        callback()
    } else {
        // 当前在子线程，切换到主线程执行回调
        mainHandler.post { callback() }
    }
}
