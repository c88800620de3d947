/*
 * Connects a MethodCallback to a CancellableContinuation: the response resumes the coroutine
 * directly, or an error is packed into an ITResponse first.
 */
package com.dordalio.protocol.activity.service

import com.zentezo.itnet.lthrift.service.ITException
import com.zentezo.itnet.lthrift.service.ITResponse
import com.zentezo.itnet.lthrift.service.MethodCallback
import com.dordalio.protocol.activity.response.ResponsePlayWayPolling
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

class PlayWayPollingCallback(private val continuation: CancellableContinuation<ITResponse<ResponsePlayWayPolling>>) : MethodCallback<ITResponse<ResponsePlayWayPolling>> {
        override fun onError(exception: Exception) {
            val resData = ITResponse<ResponsePlayWayPolling>()
            // For example, an ITException carrying code 500 yields code 500, while an IOException
            // yields -1; both keep their message in msg.
            resData.code = if (exception is ITException) {
                exception.code
            } else {
                -1
            }
            resData.msg = exception.message
            // Guarded by isActive so a continuation that was cancelled or already resumed is left
            // alone.
            if (continuation.isActive) continuation.resume(resData)
        }
        override fun onSuccess(result: ITResponse<ResponsePlayWayPolling>) {
            if (continuation.isActive) continuation.resume(result)
        }
}
