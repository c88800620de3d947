/*
 * Runs the rest of the chain, and when it fails with an IOException while isNetAvailableBlock
 * reports no network, it replaces the failure with a NetworkUnavailableException that keeps the
 * original as its cause. Successes, other exceptions and IO failures with a working network pass
 * through unchanged.
 */
package com.zentezo.component.itnet.dispatch.strategy.status

import com.zentezo.component.itnet.base.isNetAvailable
import com.zentezo.component.itnet.dispatch.exception.NetworkUnavailableException
import com.zentezo.component.itnet.transport.interfaces.Task
import com.zentezo.component.itnet.transport.interfaces.chain.Chain
import com.zentezo.component.itnet.transport.interfaces.chain.NextChainHandler
import com.zentezo.component.itnet.transport.interfaces.protocol.Response
import java.io.IOException

class NetworkUnavailableChain(
    private val isNetAvailableBlock: () -> Boolean = { isNetAvailable() },
) : Chain() {

    override suspend fun requestToResponse(
        task: Task,
        nextChainHandler: NextChainHandler,
    ): Result<Response> {
        val result = super.requestToResponse(task, nextChainHandler)
        if (result.isSuccess) {
            return result
        }

        val throwable = result.exceptionOrNull()
        //只处理IOException 其他异常不算网络问题
        if (throwable is IOException && !isNetAvailableBlock()) {
            // Labels the task's metrics so the conversion shows up in its queue labels.
            task.metrics.queueLabels.add("ErrorConverter")
            return Result.failure(NetworkUnavailableException(cause = throwable))
        }
        return result
    }
}
