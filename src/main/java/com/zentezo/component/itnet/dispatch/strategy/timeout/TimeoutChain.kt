package com.zentezo.component.itnet.dispatch.strategy.timeout

import com.zentezo.component.itnet.base.utils.LogUtils
import com.zentezo.component.itnet.transport.interfaces.Task
import com.zentezo.component.itnet.transport.interfaces.TimeoutException
import com.zentezo.component.itnet.transport.interfaces.chain.Chain
import com.zentezo.component.itnet.transport.interfaces.chain.NextChainHandler
import com.zentezo.component.itnet.transport.interfaces.protocol.Response
import com.zentezo.component.itnet.transport.utils.itnetScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.withTimeoutOrNull

/**
 * Passes the task on to the next chain and, when the current request has a valid time interval,
 * cancels the task and fails with [TimeoutException] once that interval has elapsed.
 */
class TimeoutChain(
    private val cancelTaskBlock: (Task) -> Unit
) : Chain() {

    override suspend fun requestToResponse(
        task: Task,
        nextChainHandler: NextChainHandler
    ): Result<Response> {
        // Started in itnetScope rather than the caller's scope, so cancelling the caller does not
        // cancel this job by itself.
        val callJob = itnetScope.async(Dispatchers.Default) {
            nextChainHandler.toNextChain(
                task,
                task.currentRequest
            )
        }

        // Stored before the call can finish, so other code reading "callJob" can cancel the
        // in-flight request.
        task.addProperty("callJob", callJob)

        val validTimeInterval = task.currentRequest.validTimeInterval

        if (validTimeInterval != null) {

            LogUtils.debug(
                TAG,
                "task ${task.uuid}, request ${task.currentRequest.identifier}, timeout: $validTimeInterval"
            )

            // Runs independently of the caller's wait, so the task is cancelled through
            // cancelTaskBlock even though withTimeoutOrNull only stops waiting.
            val cancelJob = itnetScope.async(Dispatchers.Default) {
                delay(validTimeInterval)
                LogUtils.debug(
                    TAG,
                    "task ${task.uuid}, request ${task.currentRequest.identifier}, " +
                        "reach timeout $validTimeInterval"
                )
                cancelTaskBlock(task)
                callJob.cancel()
            }

            // Races the same interval as cancelJob. A normal return cancels the delayed job, so
            // cancelTaskBlock then runs only on expiry. If callJob fails or is cancelled, the
            // delayed job is cancelled as well.
            callJob.invokeOnCompletion { cause ->
                if (cause != null) cancelJob.cancel()
            }
            val response = withTimeoutOrNull(validTimeInterval) {
                callJob.await().also {
                    cancelJob.cancel()
                }
            }

            // A null result means the interval elapsed before callJob completed.
            return response ?: Result.failure(TimeoutException())
        } else {
            return callJob.await()
        }
    }

    companion object {
        private const val TAG = "TimeoutChain"
    }
}
