/*
 * Holds a process-wide OkHttpClient and hands out clients whose timeouts match a
 * DataSourceStrategy. Extension functions on TekiStreamManager register the OkHttp data source
 * factory and replace the shared client. get returns the shared client when both of its timeouts
 * already match the strategy; otherwise it derives an adjusted copy.
 */
package com.zentezo.component.tekistream.okhttp

import com.zentezo.component.tekiapm.http.okhttp.TekiOkHttp
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.component.tekistream.TekiStreamManager
import com.zentezo.component.tekistream.datasource.DataSourceStrategy
import com.zentezo.component.tekistream.datasource.HttpDataSourceFactoryProvider
import com.zentezo.component.tekistream.utils.TekiStreamLog
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient

object OkHttpClientProvider {

    private const val TAG = "OkHttpClientProvider"

    var okHttpClient: OkHttpClient =
        TekiOkHttp.newBuilder()
            .build()
        set(value) {
            MethodTracer.i(71056)
            field = value
            MethodTracer.o(71056)
        }


    /**
     * Example: with a shared client at 10000/10000 ms and a strategy asking for a 15000 ms connect
     * timeout, a new client is built on every call and is never stored. The copy comes from
     * newBuilder, so it shares the pool and dispatcher of the shared client.
     */
    fun get(strategy: DataSourceStrategy): OkHttpClient {
        MethodTracer.i(71057)
        var temp = okHttpClient
        if (temp.connectTimeoutMillis != strategy.connectTimeout || temp.readTimeoutMillis != strategy.readTimeout) {
            TekiStreamLog.d(TAG, "okHttpClient setConnectTimeout ${strategy.connectTimeout}")
            TekiStreamLog.d(TAG, "okHttpClient setReadTimeout ${strategy.readTimeout}")
            temp = okHttpClient.newBuilder()
                .connectTimeout(strategy.connectTimeout.toLong(), TimeUnit.MILLISECONDS)
                .readTimeout(strategy.readTimeout.toLong(), TimeUnit.MILLISECONDS)
                .build()
        }
        MethodTracer.o(71057)
        return temp
    }
}


/**
 * 初始化okhttp支持,如果需要使用okhttp套件,需要调用此方法初始化
 */
fun TekiStreamManager.initOkHttp() {
    MethodTracer.i(71100)
    // Registers a supplier lambda, and each call to it creates a fresh OkHttpDataSourceFactory.
    HttpDataSourceFactoryProvider.set {
        MethodTracer.i(71059)
        val factory = OkHttpDataSource.OkHttpDataSourceFactory()
        MethodTracer.o(71059)
        factory
    }
    MethodTracer.o(71100)
}


/**
 * 可以调用本接口，使用外部自定义的okhttp
 */
fun TekiStreamManager.setOkHttpClient(okHttpClient: OkHttpClient) {
    MethodTracer.i(71099)
    // Only later get calls pick up this client; clients already handed out keep the previous one.
    OkHttpClientProvider.okHttpClient = okHttpClient
    MethodTracer.o(71099)
}
