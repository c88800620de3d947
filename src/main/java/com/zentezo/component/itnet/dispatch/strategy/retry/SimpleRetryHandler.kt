/*
 * Retries a failed request up to maxRetryCount times, first waiting delayRetryTime(retryTime)
 * milliseconds. Only an IOException qualifies, and only before the Sending stage unless
 * allowRetryWithReceiving is set.
 */
package com.zentezo.component.itnet.dispatch.strategy.retry

import com.zentezo.component.itnet.transport.interfaces.Task
import com.zentezo.component.itnet.transport.interfaces.protocol.Request
import java.io.IOException
import kotlinx.coroutines.delay

class SimpleRetryHandler(
    private val maxRetryCount: Int = 1,
    private val allowRetryWithReceiving: Boolean = false,
    private val delayRetryTime: (Int) -> Long = { 0 }, // 重试时间延迟，毫秒
) : RetryRequestChain.RetryHandler {

    override val maxRetryTimes: Int
        get() = maxRetryCount

    override suspend fun shouldRetry(task: Task, throwable: Throwable?, stage: Task.Stage, retryTime: Int): Request? =
        if (stage.value < Task.Stage.Sending.value || allowRetryWithReceiving) {
            if (throwable is IOException) {
                // The wait comes before the limit check, so it also runs when null follows.
                delayRetryTime(retryTime).let {
                    if (it > 0) {
                        delay(it)
                    }
                }

                // With the default count of 1, retryTime 0 yields a request and retryTime 1 yields
                // null.
                if (retryTime < maxRetryTimes) {
                    if (allowRetryWithReceiving) {
                        task.currentRequest
                    } else {
                        task.currentRequest.copy()
                    }
                } else {
                    null
                }
            } else {
                null
            }
        } else {
            null
        }
}
