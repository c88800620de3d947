/*
 * Retries a failed request on the next address from a list of retry URLs, rebuilding the current
 * HTTP or WebSocket request with it. The constructor list takes precedence over the task's
 * retryUrls property. Only an IOException qualifies, and only before the Sending stage unless
 * allowRetryWithReceiving is set.
 */
package com.zentezo.component.itnet.dispatch.strategy.retry

import com.zentezo.component.itnet.dispatch.strategy.urldispatch.UrlCenterChain.UrlIteratorFormatter.RetryUrl
import com.zentezo.component.itnet.transport.interfaces.Task
import com.zentezo.component.itnet.transport.interfaces.protocol.Request
import com.zentezo.component.itnet.transport.interfaces.protocol.http.HttpRequest
import com.zentezo.component.itnet.transport.interfaces.protocol.ws.WebsocketRequest
import com.zentezo.component.itnet.transport.interfaces.protocol.ws.customAuthority
import java.io.IOException

class RetryWithUrlsHandler(
    private val allowRetryWithReceiving: Boolean = false,
    private val retryUrls: List<RetryUrl>? = null,
) : RetryRequestChain.RetryHandler {

    override val maxRetryTimes: Int? = null

    override suspend fun shouldRetry(
        task: Task,
        throwable: Throwable?,
        stage: Task.Stage,
        retryTime: Int,
    ): Request? {
        val retryRequest: Request? = when {
            // retryTime 从 0 重试，所以这里 +1 取
            stage.value < Task.Stage.Sending.value || allowRetryWithReceiving -> {
                if (throwable is IOException) {
                    // With three URLs, retryTime 0 takes index 1 and retryTime 1 takes index 2.
                    // retryTime 2 asks for index 3, which getOrNull turns into null, so no further
                    // retry is offered.
                    val url = (retryUrls ?: task.retryUrls)?.getOrNull(retryTime + 1)
                    url?.let {
                        // This return leaves shouldRetry directly with the rebuilt request, so
                        // only a missing URL falls through to a null retryRequest.
                        return when (val request = task.currentRequest) {
                            is HttpRequest -> {
                                request.newBuilder()
                                    .url(it.url)
                                    .apply {
                                        customAuthority = it.authority
                                    }
                                    .build()
                            }

                            is WebsocketRequest -> {
                                request.newBuilder().url(it.url).build()
                            }

                            else -> null
                        }
                    }
                } else {
                    null
                }
            }

            else -> null
        }

        return retryRequest
    }
}
