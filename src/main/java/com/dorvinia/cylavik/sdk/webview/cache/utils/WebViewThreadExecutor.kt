package com.dorvinia.cylavik.sdk.webview.cache.utils

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * One shared background thread that runs submitted tasks one at a time, in submission order.
 */
object WebViewThreadExecutor {
    private val executor: ExecutorService = Executors.newSingleThreadExecutor()

    fun getExecutor(): ExecutorService {
        return executor
    }

}
