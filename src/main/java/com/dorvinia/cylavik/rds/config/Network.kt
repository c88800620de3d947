package com.dorvinia.cylavik.rds.config

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient

/**
 * The rds part's single worker thread (config requests, realtime posts).
 */
val executor: ExecutorService by lazy {
    Executors.newSingleThreadExecutor { runnable ->
        Thread(runnable, "RDSAgent-executor").apply { isDaemon = true }
    }
}

/**
 * HTTP client of the rds uploads and config requests.
 */
val okHttpClient: OkHttpClient by lazy {
    OkHttpClient.Builder()
        .connectTimeout(15, TimeUnit.SECONDS)
        .readTimeout(30, TimeUnit.SECONDS)
        .writeTimeout(30, TimeUnit.SECONDS)
        .build()
}

@JvmName("okHttpClientInstance")
fun getOkHttpClient(): OkHttpClient = okHttpClient
