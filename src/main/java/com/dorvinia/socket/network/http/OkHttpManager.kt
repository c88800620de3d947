package com.dorvinia.socket.network.http

import okhttp3.OkHttpClient

/**
 * The network layer's shared OkHttp client; callers derive their own settings from it with
 * newBuilder(), so they share its connection pool and threads.
 */
object OkHttpManager {
    val okHttpClient: OkHttpClient by lazy { OkHttpClient.Builder().build() }
}
