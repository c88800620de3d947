/*
 * Holds one OkHttpClient.Builder, set up once when the object is first used, from which
 * buildClient makes clients that share its connection pool, connection-failure retry,
 * HTTP/2-then-HTTP/1.1 protocols and TLS-or-cleartext specs. Each call rewrites the builder's
 * timeouts before building, so the method is synchronized to stop one caller's timeouts from
 * leaking into another caller's build.
 */
package com.zentezo.component.basetool.network

import com.zentezo.component.tekiapm.http.okhttp.TekiOkHttp
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import okhttp3.ConnectionPool
import okhttp3.ConnectionSpec
import okhttp3.OkHttpClient
import okhttp3.Protocol
import java.util.concurrent.TimeUnit

object OkManager {

    private var sConnectionPool: ConnectionPool? = null
    private var builder: OkHttpClient.Builder

    init {
        builder = TekiOkHttp.newBuilder()

        if (sConnectionPool == null) {
            sConnectionPool = ConnectionPool(6, 6L, TimeUnit.MINUTES)
        }
        builder.connectionPool(sConnectionPool!!)
        builder.retryOnConnectionFailure(true)

        val protocols = ArrayList<Protocol>()
        protocols.add(Protocol.HTTP_2)
        protocols.add(Protocol.HTTP_1_1)
        builder.protocols(protocols)

        val connectionSpecs = ArrayList<ConnectionSpec>()
        connectionSpecs.add(ConnectionSpec.MODERN_TLS)
        connectionSpecs.add(ConnectionSpec.CLEARTEXT)
        builder.connectionSpecs(connectionSpecs)
    }

    @Synchronized
    fun buildClient(timeout: Int = 60): OkHttpClient {
        MethodTracer.i(78130)
        // Each of the four timeouts gets a quarter of the given seconds by integer division: the
        // default 60 gives 15 seconds each, and any value below 4 gives 0, which OkHttp treats as
        // no timeout.
        val mTimeout = timeout / 4
        builder.connectTimeout(mTimeout.toLong(), TimeUnit.SECONDS)
        builder.readTimeout(mTimeout.toLong(), TimeUnit.SECONDS)
        builder.writeTimeout(mTimeout.toLong(), TimeUnit.SECONDS)
        builder.callTimeout(mTimeout.toLong(), TimeUnit.SECONDS)
        val client = builder.build()
        MethodTracer.o(78130)
        return client
    }
}
