/*
 * A RetryHandler that never retries, since shouldRetry always returns null and RetryRequestChain
 * then returns the first result; a maxRetryTimes of 0 would also keep the retry loop from running.
 */
package com.zentezo.component.itnet.dispatch.strategy.retry

import com.zentezo.component.itnet.transport.interfaces.Task
import com.zentezo.component.itnet.transport.interfaces.protocol.Request

public class NoRetryRequestHandler : RetryRequestChain.RetryHandler {
    override val maxRetryTimes: Int = 0

    override suspend fun shouldRetry(
        task: Task,
        throwable: Throwable?,
        stage: Task.Stage,
        retryTime: Int
    ): Request? = null
}
