/*
 * Adapts a callback-based call returning ITResponse<ResponseOperateUserConsumeLimit> to a
 * suspending caller: the constructor takes its CancellableContinuation, onSuccess forwards the
 * response, and onError builds a response holding the code and message, so the coroutine resumes
 * normally in both cases.
 */
package com.dordalio.protocol.common.service

import com.zentezo.itnet.lthrift.service.ITException
import com.zentezo.itnet.lthrift.service.ITResponse
import com.zentezo.itnet.lthrift.service.MethodCallback
import com.dordalio.protocol.common.response.ResponseOperateUserConsumeLimit
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

class OperateUserConsumeLimitFutureCallback(private val continuation: CancellableContinuation<ITResponse<ResponseOperateUserConsumeLimit>>) : MethodCallback<ITResponse<ResponseOperateUserConsumeLimit>> {
    override fun onError(e: Exception) {
        // Errors are delivered as a normal response carrying the error code and message
        val response = ITResponse<ResponseOperateUserConsumeLimit>()
        // ITException supplies its own code; every other exception type is reported as -1.
        response.code = (e as? ITException)?.code ?: -1
        response.msg = e.message
        // Guards against resuming a cancelled or already resumed continuation, which would throw.
        if (continuation.isActive) {
            continuation.resume(response)
        }
    }

    override fun onSuccess(result: ITResponse<ResponseOperateUserConsumeLimit>) {
        if (continuation.isActive) {
            continuation.resume(result)
        }
    }
}
