/*
 * Routes upload HTTP requests through one lazily built Dispatcher, tagging each with a requestType
 * header, and builds chain lists for them. getChain caches one ITNetContextChain per appId and
 * hostApp pair and puts it beside a shared timeout chain and a shared network-unavailable chain.
 * The timeout chain cancels a task's original request through the same dispatcher that execute and
 * cancel use.
 */
package com.zentezo.component.itnet.upload.transport

import com.zentezo.component.itnet.base.ITNet
import com.zentezo.component.itnet.base.ITNetIdentity
import com.zentezo.component.itnet.base.getPolicyTowerBridge
import com.zentezo.component.itnet.dispatch.Dispatcher
import com.zentezo.component.itnet.dispatch.strategy.identity.ITNetContextChain
import com.zentezo.component.itnet.dispatch.strategy.status.NetworkUnavailableChain
import com.zentezo.component.itnet.dispatch.strategy.timeout.TimeoutChain
import com.zentezo.component.itnet.transport.RealCall
import com.zentezo.component.itnet.transport.interfaces.chain.Chain
import com.zentezo.component.itnet.transport.interfaces.protocol.Request
import com.zentezo.component.itnet.transport.interfaces.protocol.Response
import com.zentezo.component.itnet.transport.interfaces.protocol.http.HttpRequest

/**
 * 提供uploader请求的调度
 *
 */
internal object UploadDispatcher {

    /**
     * Built on first use of dispatcher, so loading this object does not create a Dispatcher.
     */
    private val dispatcherDelegate = lazy { Dispatcher(RealCall.Config()) }
    private val dispatcher: Dispatcher
        get() = dispatcherDelegate.value

    fun cancel(request: Request) {
        dispatcher.cancel(request)
    }

    /**
     * HttpRequest传输
     * 会将请求类型封装为UPLOAD_HTTP
     */
    suspend fun execute(request: HttpRequest): Result<Response> {
        return dispatcher.execute(
            request = request.newBuilder()
                .addHeader("requestType", "UPLOAD_HTTP")
                .build()
        )
    }

    /**
     * Synchronized so concurrent callers share one cached context chain per key instead of each
     * creating and storing its own.
     */
    @Synchronized
    fun getChain(appId: String, hostApp: String?): List<Chain> {
        // The key joins both strings as text, so a null hostApp contributes the text null.
        val key = appId + hostApp
        var policy = itNetContextChainMap[key]
        if (policy == null) {
            policy = ITNetContextChain(
                itNetIdentity = ITNetIdentity(
                    appId = appId,
                    hostApp = hostApp
                ),
                policyTowerBridge = ITNet.get(appId, hostApp).getPolicyTowerBridge(),
            )
            itNetContextChainMap[key] = policy
        }
        // Returns a new list on each call, ordered context chain, timeout chain, then
        // network-unavailable chain.
        return mutableListOf<Chain>(
            policy,
            timeoutChain,
            networkUnavailableChain
        )
    }

    private val itNetContextChainMap = mutableMapOf<String, Chain>()


    private val networkUnavailableChain = NetworkUnavailableChain()
    private val timeoutChain = TimeoutChain { task ->
        dispatcher.cancel(task.originalRequest)
    }
}
